/*
 * A ConstraintLayout that shows one quiz answer as markdown text beside a selection icon, and
 * recolours both for selection and validation. A caller first calls one of the setData overloads,
 * which records the question type and resets the view to unmarked. toggleSelection then flips
 * answerSelected and draws the marked or unmarked state, and showValidation later reveals the hint
 * views for the result. The question type chooses radio-button or checkmark drawables, and
 * brandingColor, when set, replaces answer_correct wherever that colour is used.
 */
package de.elvetra.quiz.newquiz

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.widget.ImageViewCompat
import de.elvetra.R
import de.elvetra.databinding.ViewAnswerBinding
import de.elvetra.domain.Answer
import de.elvetra.domain.Question
import de.elvetra.util.lightenColor
import de.elvetra.util.markdown.MarkdownHelper

class AnswerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Draws the filled icon on a grey background, tinted with the branding colour; when locked,
     * that colour goes through lightenColor with 0.3 and the text turns selected_no. It does not
     * change answerSelected, so a direct caller must keep that flag in step.
     */
    fun markSelection(locked: Boolean) {

        if (singleSelection) {
            binding.answerSelection.setImageResource(R.drawable.ic_radiobuttom_filled_20dp)
        } else {
            binding.answerSelection.setImageResource(R.drawable.ic_checkmark_filled_20dp)
        }
        binding.answerSelection.setBackgroundColor(getColor(getContext(), R.color.background_grey))

        val brandingColor = brandingColor ?: getColor(getContext(), R.color.answer_correct)
        ImageViewCompat.setImageTintList(
            binding.answerSelection,
            ColorStateList.valueOf(if (locked) lightenColor(brandingColor, 0.3f) else brandingColor)
        )
        context?.let {
            binding.answerText.setTextColor(
                getColor(
                    getContext(), if (locked) R.color.selected_no else R.color.quiz_text_main
                )
            )
        }
    }

    /**
     * Counterpart of markSelection: the empty icon gets the fixed quiz_answer_check_circle tint,
     * and only the text colour depends on locked.
     */
    fun unmarkSelection(locked: Boolean) {

        if (singleSelection) {
            binding.answerSelection.setImageResource(R.drawable.ic_radiobuttom_empty_20dp)
        } else {
            binding.answerSelection.setImageResource(R.drawable.ic_checkmark_empty_20dp)
        }
        binding.answerSelection.setBackgroundColor(getColor(getContext(), R.color.background_grey))
        ImageViewCompat.setImageTintList(
            binding.answerSelection,
            ColorStateList.valueOf(getColor(getContext(), R.color.quiz_answer_check_circle))
        )
        context?.let {
            binding.answerText.setTextColor(
                getColor(
                    getContext(), if (locked) R.color.selected_no else R.color.quiz_text_main
                )
            )
        }
    }

    /**
     * Must run before any selection or validation method, because they read singleSelection and
     * questionType is lateinit; the view always ends unmarked, but answerSelected is not reset.
     */
    fun setData(answer: Answer, questionType: Question.Type) {
        this.questionType = questionType

        MarkdownHelper.setMarkdown(binding.answerText, answer.text)
        binding.answerSelection.setBackgroundColor(
            brandingColor ?: getColor(getContext(), R.color.answer_correct)
        )
        unmarkSelection(false)

        binding.answerHintWrong.text = "Falsche Antwort"
    }

    /**
     * Builds a true/false answer: correct picks the question_true or question_false label, and the
     * type is forced to TRUE_FALSE so radio-button icons are used.
     */
    fun setData(correct: Boolean) {
        questionType = Question.Type.TRUE_FALSE

        MarkdownHelper.setMarkdown(
            binding.answerText, if (correct) {
            context.getString(R.string.question_true)
        } else {
            context.getString(R.string.question_false)
        }
        )
        binding.answerSelection.setBackgroundColor(
            brandingColor ?: getColor(getContext(), R.color.answer_correct)
        )
        unmarkSelection(false)

        binding.answerHintWrong.text = "Falsche Antwort"
    }

    /**
     * The branch reads the old flag before flipping it, so starting from false this marks and then
     * sets true; locked is never passed as true here.
     */
    fun toggleSelection() {
        if (answerSelected) {
            unmarkSelection(false)
        } else {
            markSelection(false)
        }
        answerSelected = !answerSelected
    }

    /**
     * Both hints are hidden first, so repeated calls don't leave a stale hint. Four cases:
     * selected with wrongSelection, or neither, show answerHintWrong with a selected or
     * not-selected explanation and return early; selected without wrongSelection shows
     * answerHintRight with a filled icon; wrongSelection alone only turns the text selected_no.
     */
    fun showValidation(selected: Boolean, wrongSelection: Boolean) {
        binding.answerHintWrong.visibility = GONE
        binding.answerHintRight.visibility = GONE

        if ((selected && wrongSelection) || (!selected && !wrongSelection)) {
            binding.answerHintWrong.visibility = VISIBLE
            binding.answerHintWrong.text = resources.getString(
                if (selected) {
                    R.string.question_explanation_answer_selected
                } else {
                    R.string.question_explanation_answer_not_selected
                }
            )

            if (selected) {
                binding.answerSelection.setImageResource(if (singleSelection) R.drawable.ic_radiobuttom_filled_20dp else R.drawable.ic_checkmark_filled_20dp)
                binding.answerSelection.setBackgroundColor(
                    getColor(
                        getContext(), R.color.background_grey
                    )
                )
                // SRC_IN keeps the icon's shape but paints it entirely in the wrong-answer colour.
                binding.answerSelection.setColorFilter(
                    getColor(getContext()!!, R.color.answer_wrong_selector),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                binding.answerSelection.setImageResource(if (singleSelection) R.drawable.ic_radiobuttom_empty_20dp else R.drawable.ic_checkmark_empty_20dp)
                // The background uses the brand colour lightened by 0.1 and the icon by 0.3, the
                // same pair used for a right answer below.
                binding.answerSelection.setBackgroundColor(
                    brandingColor?.let { lightenColor(it, 0.1f) } ?: lightenColor(
                        getColor(getContext(), R.color.answer_correct),
                        0.1f
                    )
                )
                binding.answerSelection.setColorFilter(
                    brandingColor?.let { lightenColor(it, 0.3f) } ?: lightenColor(
                        getColor(getContext(), R.color.answer_correct),
                        0.3f
                    ), PorterDuff.Mode.SRC_IN
                )
            }
            return
        }

        if (wrongSelection) {
            context?.let {
                binding.answerText.setTextColor(getColor(it, R.color.selected_no))
            }
        } else {
            binding.answerHintRight.visibility = VISIBLE

            // The right-answer hint icon is painted in the plain branding colour, without
            // lightening.
            binding.answerHintRight.setColorFilter(
                brandingColor ?: getColor(getContext(), R.color.answer_correct),
                PorterDuff.Mode.SRC_IN
            )
            binding.answerSelection.setImageResource(
                if (singleSelection) R.drawable.ic_radiobuttom_filled_20dp else
                    R.drawable.ic_checkmark_filled_20dp
            )
            binding.answerSelection.setBackgroundColor(
                brandingColor?.let { lightenColor(it, 0.1f) } ?: lightenColor(
                    getColor(getContext(), R.color.answer_correct), 0.1f
                )
            )

            binding.answerSelection.setColorFilter(
                brandingColor?.let { lightenColor(it, 0.3f) } ?: lightenColor(
                    getColor(getContext(), R.color.answer_correct), 0.3f
                ), PorterDuff.Mode.SRC_IN
            )
            context?.let { binding.answerText.setTextColor(getColor(it, R.color.quiz_text_main)) }
        }
    }

    private lateinit var questionType: Question.Type

    val binding = ViewAnswerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null falls back to R.color.answer_correct; set it before setData or toggling for it to
     * appear in those draws.
     */
    var brandingColor: Int? = null

    /**
     * Registered on the root and on answerText so taps on the text also reach the listener;
     * assigning null clears both.
     */
    var clickListener: View.OnClickListener? = null
        set(value) {
            setOnClickListener(value)
            binding.answerText.setOnClickListener(value)
            field = value
        }

    /**
     * True for SINGLE_CHOICE and TRUE_FALSE, which get radio-button drawables; every other type
     * gets checkmarks. Reading it before setData throws, because questionType is lateinit.
     */
    private val singleSelection: Boolean
        get() {
            return questionType == Question.Type.SINGLE_CHOICE || questionType == Question.Type.TRUE_FALSE
        }

    /**
     * Within this class only toggleSelection changes this flag.
     */
    var answerSelected = false
}

/**
 * Lightens [color] by [value] with the Int extension from de.elvetra.util.
 */
private fun lightenColor(color: Int, value: Float) = color.lightenColor(value)

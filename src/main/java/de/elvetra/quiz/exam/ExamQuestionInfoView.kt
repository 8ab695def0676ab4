/*
 * Renders a single exam question row: a number, the question text and a status icon. At
 * construction the number is read from the XML attribute, and the row is drawn with empty text and
 * no icon. The text, number and state properties only feed that first draw, so later changes
 * appear only after update is called, which rewrites the number and text and picks the icon for
 * the given State. animateStateInfo briefly pulses the icon.
 */
package de.elvetra.quiz.exam

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import de.elvetra.R
import de.elvetra.databinding.ViewExamQuestionInfoBinding

class ExamQuestionInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * DEFAULT hides the status icon, and each other state maps to its own drawable in update.
     */
    enum class State {
        DEFAULT,
        MISSING_ANSWER,
        SUBMITTED_RIGHT,
        SUBMITTED_WRONG,
        OPEN_QUESTION
    }

    /**
     * Displayed text
     */
    var text: String = ""

    /**
     * Displayed question number.
     */
    var number: Int = 1

    /**
     * Current state
     *
     * @see State
     */
    var state: State = State.DEFAULT

    /**
     * Inflates with attachToRoot true, so the layout's children become children of this
     * ConstraintLayout. It is declared before init, so it already exists when init uses it.
     */
    private val binding: ViewExamQuestionInfoBinding = ViewExamQuestionInfoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Reads the attributes first so the number drawn below is the XML value and not the field
     * default.
     */
    init {
        readAttributesAndSetupFields(context, attrs)

        binding.number.text = number.toString()
        update(text, state)
    }

    private fun applyAttributes(context: Context, a: TypedArray) {
        // Falls back to 1 when the number attribute is not set.
        number = a.getInt(R.styleable.ExamQuestionInfoView_number, 1)
    }

    private fun readAttributesAndSetupFields(context: Context, attrs: AttributeSet?) {
        val a =  context.theme.obtainStyledAttributes(attrs, R.styleable.ExamQuestionInfoView, 0, 0)
        try {
            // We first apply the styleable attributes
            applyAttributes(context, a)
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            a.recycle()
        }
    }

    /**
     * Plays two 500 ms steps in a row: the icon scales up to 1.5x, then back to 1x, so one pulse
     * takes 1 second. Each animator gives only end values, so each step starts from the icon's
     * current scale.
     */
    fun animateStateInfo() {
        val set = AnimatorSet()
        val growX: ObjectAnimator

        growX = ObjectAnimator
            .ofPropertyValuesHolder(
                binding.status,
                PropertyValuesHolder.ofFloat("scaleX", 1.5f),
                PropertyValuesHolder.ofFloat("scaleY", 1.5f)
            )
        growX.duration = 500

        val shrinkX: ObjectAnimator
        shrinkX = ObjectAnimator
            .ofPropertyValuesHolder(
                binding.status,
                PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f)
            )
        shrinkX.duration = 500

        set.playSequentially(growX, shrinkX)
        set.start()
    }

    fun update(text: String, state: State) {
        // Writing the number on every call makes a number set after construction, as the view
        // holder does, show up here.
        binding.number.text = number.toString()
        binding.question.text = text

        // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when a
        // state icon appears.
        if (state == State.DEFAULT) {
            binding.status.visibility = View.INVISIBLE
            return
        }

        binding.status.visibility = View.VISIBLE

        // DEFAULT has already returned, so each remaining state picks its icon here.
        val stateIconId = when(state) {
            State.MISSING_ANSWER -> R.drawable.ic_submit_warning_24dp
            State.SUBMITTED_RIGHT -> R.drawable.ic_check_green_24dp
            State.SUBMITTED_WRONG -> R.drawable.ic_cross_red_24dp
            State.OPEN_QUESTION -> R.drawable.ic_open_question_24dp
            else -> -1
        }

        binding.status.setImageResource(stateIconId)
    }

}

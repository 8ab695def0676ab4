/*
 * Shows a question's answers as a vertical stack of AnswerView rows, tracks which rows are
 * selected, and later marks them right or wrong. setContent must run first, because it sets the
 * lateinit question type and rebuilds the children. Taps then notify the listener and go through
 * toggleSelection, which changes selectedItems and repaints through updateContent.
 * validateSelection shows the result on each row and sets validated, and clicks are ignored while
 * that flag is true. Selection positions are child indexes, so selectedItems, answers and child
 * views line up by index.
 */
package de.elvetra.quiz.newquiz

import android.content.Context
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import de.elvetra.R
import de.elvetra.domain.Answer
import de.elvetra.domain.Question
import de.elvetra.util.dpToPx

class AnswerListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface Listener {
        fun onItemClicked(position: Int)
    }

    init {
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.question_background))
    }

    var listener: Listener? = null
    var answers: List<Answer> = emptyList()
    /**
     * Set by validateSelection; while it is true, row clicks do nothing.
     */
    var validated = false
    var answerSelected = false
    /**
     * The setter repaints every row at once, so each row's mark reflects the new lock state.
     */
    var locked: Boolean = false
        set(value) {
            field = value
            updateContent()
        }

    /**
     * Read by singleSelection, so reading it before setContent or validateSelection throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var questionType: Question.Type
    var brandingColor: Int? = null
    /**
     * Maps a child index to its selected flag; a missing key reads as false.
     */
    private val selectedItems = SparseBooleanArray()
    var isRight: Boolean? = null

    /**
     * Single choice and true/false allow one selected row; any other type allows several.
     */
    private val singleSelection: Boolean
        get() {
            return questionType == Question.Type.SINGLE_CHOICE || questionType == Question.Type.TRUE_FALSE
        }

    fun clearSelection(position: Int) {
        selectedItems.delete(position)
    }

    fun clearSelections() {
        selectedItems.clear()
    }

    fun isItemSelected(position: Int): Boolean {
        return selectedItems.get(position, false)
    }

    fun setContent(
        answers: List<Answer>,
        questionType: Question.Type,
        isRight: Boolean?,
        brandingColor: Int?
    ) {
        this.brandingColor = brandingColor
        this.answers = answers
        this.isRight = isRight
        this.questionType = questionType
        removeAllViews()

        when (questionType) {
            Question.Type.TRUE_FALSE -> {
                // True/false ignores answers and always builds two rows: index 0 for true and
                // index 1 for false.
                for ((index) in listOf(true, false).withIndex()) {
                    val answerView = AnswerView(context)
                    answerView.brandingColor = brandingColor
                    answerView.setData(listOf(true, false)[index])

                    val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // A negative 12dp top margin on every row after the first makes neighbouring
                    // rows overlap.
                    val margin = if (index > 0) dpToPx(-12) else 0
                    params.setMargins(0, margin, 0, 0)
                    answerView.layoutParams = params

                    answerView.clickListener = View.OnClickListener {
                        // Also skips the tap when that row's own answerSelected is set.
                        if (!validated && !locked && !answerView.answerSelected) {
                            // The listener fires before the selection changes, so isItemSelected
                            // still returns the old state inside it.
                            listener?.onItemClicked(index)
                            toggleSelection(index)
                        }
                    }
                    addView(answerView)
                }
            }

            else -> {
                for ((index, answer) in answers.withIndex()) {
                    val answerView = AnswerView(context)
                    answerView.brandingColor = brandingColor
                    answerView.setData(answer, questionType)

                    val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val margin = if (index > 0) dpToPx(-12) else 0
                    params.setMargins(0, margin, 0, 0)
                    answerView.layoutParams = params

                    answerView.clickListener = View.OnClickListener {
                        if (!validated && !locked) {
                            listener?.onItemClicked(index)
                            toggleSelection(index)
                        }
                    }
                    addView(answerView)
                }
            }
        }

        invalidate()
    }

    /**
     * Replaces the whole selection without checking singleSelection, so several rows can be marked
     * even for a single-choice question.
     */
    fun setSelections(selectedItemsPositions: List<Int>) {
        selectedItems.clear()
        for (position in selectedItemsPositions) {
            selectedItems.put(position, true)
        }
        updateContent()
    }

    /**
     * Example: single choice with row 1 selected; tapping row 2 clears row 1 and selects row 2,
     * and tapping row 2 again keeps it selected. With multiple choice, the second tap would
     * deselect row 2.
     */
    fun toggleSelection(position: Int) {
        if (isItemSelected(position)) {
            if (!singleSelection) {
                clearSelection(position)
            }
        } else {
            if (singleSelection) {
                clearSelections()
            }
            selectedItems.put(position, true)
        }
        updateContent()
    }

    fun updateContent() {
        for (index in 0 until childCount) {
            val answerView = getChildAt(index) as AnswerView
            if (selectedItems.get(index)) {
                answerView.markSelection(locked)
            } else {
                answerView.unmarkSelection(locked)
            }
        }
    }

    /**
     * answerSelection is keyed by child index, and a missing index counts as not selected.
     */
    fun validateSelection(answerSelection: Map<Int, Boolean>, questionType: Question.Type, isRight: Boolean?) {
        this.questionType = questionType
        this.isRight = isRight
        when (questionType) {
            Question.Type.TRUE_FALSE -> {
                // isRight must be non-null here. The second argument flags the row that is wrong:
                // when isRight is true, row 1 ("false") is flagged, and otherwise row 0.
                for (index in 0 until childCount) {
                    val answerView = getChildAt(index) as AnswerView
                    // Child 0 is "true", child 1 is "false"
                    answerView.showValidation(
                        answerSelection[index] ?: false,
                        if (isRight!!) index == 1 else index == 0
                    )
                }
            }

            else -> {
                for (index in 0 until childCount) {
                    val answerView = getChildAt(index) as AnswerView
                    // Flags a row as wrong when its answer is not right, the same meaning as in
                    // the true/false branch; answers needs at least childCount entries.
                    answerView.showValidation(answerSelection[index] ?: false, !answers[index].right)
                }
            }
        }
        validated = true
    }
}

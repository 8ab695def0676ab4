/*
 * Stacks ExamQuestionInfoView children vertically. In portrait, onLayout ignores the children's
 * measured heights and gives each non-GONE child an equal row of the height. In landscape, the
 * normal LinearLayout layout is used. Both paths give the highlight color to children at odd
 * indexes.
 */
package de.elvetra.quiz.exam

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import de.elvetra.R

class ExamQuestionViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Casts the child at that raw index, GONE children included, so any other child type throws
     * ClassCastException.
     */
    fun getQuestionAt(index: Int): ExamQuestionInfoView {
        return getChildAt(index) as ExamQuestionInfoView
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val orientation = this.resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Counts down from the total so that only non-GONE children share the height.
            var visibleChildren = childCount

            // calculate visible children
            for (i in 0..<childCount) {
                if (getChildAt(i).visibility == View.GONE)
                    visibleChildren--
            }

            val pleft = l + paddingLeft
            // Only the bottom padding is subtracted, and rows are placed from y = 0 in this view's
            // own coordinates.
            val usableHeight = b - t - paddingBottom
            // Returning when no child is visible also avoids dividing by zero in the next line.
            if (visibleChildren == 0) return
            // Integer division drops the remainder: 1000 px over 3 visible children gives 333 px
            // rows, leaving 1 px unused at the bottom.
            val rowHeight = usableHeight / visibleChildren
            var lastBottom = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.visibility == View.GONE) continue
                val width = child.measuredWidth
                val height = child.measuredHeight
                // The layout params are changed to match the assigned row without requesting
                // another layout pass.
                child.layoutParams.run {
                    this.width = width
                    this.height = rowHeight
                }

                child.layout(0, lastBottom, (pleft + width), (lastBottom + rowHeight))
                // The index counts GONE children too, so the highlight follows the child index,
                // not the visible row order.
                if (i % 2 == 1) {
                    // highlight every even question
                    child.setBackgroundColor(ContextCompat.getColor(context, R.color.exam_submit_question))
                }
                lastBottom += rowHeight

            }
        } else {
            // In landscape, the children keep the positions LinearLayout derives from their
            // measured sizes.
            super.onLayout(changed, l, t, r, b)

            val childCount = childCount

            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (i % 2 == 1) {
                    // highlight every even question
                    child.setBackgroundColor(ContextCompat.getColor(context, R.color.exam_submit_question))
                }
            }
        }
    }

}

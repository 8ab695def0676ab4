/*
 * A ViewPager that filters drag gestures by the direction field. ALL passes every touch to the
 * pager and NONE blocks all of them. LEFT or RIGHT blocks a move whose horizontal offset from the
 * last ACTION_DOWN points the forbidden way, and lets all other events through.
 */
package de.elvetra.quiz

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class QuizViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    private var initialXValue = 0f

    var direction = SwipeDirection.NONE

    private fun isSwipeAllowed(event: MotionEvent): Boolean {
        if (direction == SwipeDirection.ALL) {
            return true
        }

        if (direction == SwipeDirection.NONE) {
            //disable any drag
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val diffX = event.x - initialXValue
                // For example, a down at x=300 and a move to x=250 give diffX=-50, so the move is
                // refused under LEFT.
                if (diffX > 0 && direction == SwipeDirection.RIGHT) {
                    // swipe from left to right detected
                    return false
                } else if (diffX < 0 && direction == SwipeDirection.LEFT) {
                    // swipe from right to left detected
                    return false
                }
            }
            // The down event itself passes through, so the pager still sees the touch begin.
            MotionEvent.ACTION_DOWN -> initialXValue = event.x
        }
        return true
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (isSwipeAllowed(event)) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (isSwipeAllowed(event)) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }


    enum class SwipeDirection {
        LEFT, RIGHT, ALL, NONE
    }
}

/*
 * Small Android helpers that work independently of each other: converting dp to pixels, walking
 * context wrappers to an Activity, clamping floats, a layout inflater shortcut, toggling view
 * visibility, and turning touches beside a centered pager into a page offset.
 */
package de.elvetra.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import kotlin.math.ceil

/**
 * convert Dp to pixels for the current device
 */
fun dpToPx(dp: Int): Int {
    // Uses the system display density and truncates the result, so 10 dp at density 2.625 gives 26
    // px, not 27.
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Recursively retrieves the activity from the received Context.
 *
 * @receiver the current active context.
 * @return the activity resolved from the received context or null if no activity was found.
 */
tailrec fun Context.getActivity(): Activity? {
    if (this is Activity) {
        return this
    }
    else if (this is ContextWrapper) {
        // Unwraps one ContextWrapper layer per call; tailrec turns the recursion into a loop, so
        // long wrapper chains cannot overflow the stack.
        return this.baseContext.getActivity()
    }
    return null
}

/**
 * Clamps value into [minValue, maxValue]: getFloat(1.5f, 0f, 1f) returns 1f and getFloat(-2f, 0f,
 * 1f) returns 0f.
 */
fun getFloat(value: Float, minValue: Float, maxValue: Float): Float {
    return maxValue.coerceAtMost(minValue.coerceAtLeast(value))
}

val Context.layoutInflater: LayoutInflater
    get() =  LayoutInflater.from(this)

/**
 * Determines if in a viewpager the first page or last page has been exceeded.
 * There may be cases where swiping of the viewpager has been chosen to travers through the
 * responses. In this case we would receive unintended clicks and select the wrong answer.
 */
fun isInNonTappableRegion(containerWidth: Int, pagerWidth: Int, oldX: Float, newX: Float): Int {
    // Width of the strip on each side of the centered pager; the right strip begins at
    // (containerWidth + pagerWidth) / 2, and both use integer division.
    val borderOffset = (containerWidth - pagerWidth) / 2
    if (oldX < borderOffset && newX < borderOffset) {
        // Both points left of the pager give a negative page count: with container 1000 and pager
        // 600 the border is 200, so newX 50 gives -ceil(150 / 600) = -1.
        return -ceil(((borderOffset-newX) / pagerWidth).toDouble()).toInt()
    }
    else if (oldX > (containerWidth+pagerWidth)/2 && newX > (containerWidth+pagerWidth)/2) {
        // With the same sizes the right edge is 800, so newX 1500 gives ceil(700 / 600) = 2; a
        // move that crosses a border or stays over the pager returns 0.
        return ceil(((newX - (containerWidth+pagerWidth)/2) / pagerWidth).toDouble()).toInt()
    }
    return 0
}

fun View.visible(visible: Boolean, hiddenVisibility: Int = View.GONE) {
    visibility = if (visible) View.VISIBLE else hiddenVisibility
}

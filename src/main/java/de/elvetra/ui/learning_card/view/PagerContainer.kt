/*
 * Frame that, once inflated, takes its first child as the ViewPager it exposes.
 */
package de.elvetra.ui.learning_card.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager

/**
 * Frame around the card pager. The layout puts the ViewPager inside as its child; it is narrower
 * than the frame, so the neighbouring cards show at the sides.
 */
class PagerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var viewPager: ViewPager
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The first child must be a ViewPager, or the cast throws; reading viewPager before
        // inflation finishes throws, since it is lateinit.
        viewPager = getChildAt(0) as ViewPager
    }
}

/*
 * Page transformer for a ViewPager that is set up through Builder. build() hands the builder's
 * values to the constructor, whose init applies the page margin and registers this transformer on
 * the pager. From then on the pager calls transformPage for each visible page as it scrolls,
 * scaling and shifting the page by its offset.
 */
package de.elvetra.ui.learning_card.view

import android.view.View
import androidx.viewpager.widget.ViewPager
import de.elvetra.util.getFloat
import kotlin.math.abs

/**
 * Cover-flow look for a ViewPager: pages away from the centre shrink by `scale` per page width
 * and move `spaceSize` pixels towards the centre; `pagerMargin` is the gap between pages.
 */
class CoverFlow private constructor(builder: Builder) : ViewPager.PageTransformer {

    private val scale = builder.scale
    private val spaceSize = builder.spaceSize

    init {
        // with() must be called before build(); without it this !! throws NullPointerException.
        val viewPager = builder.viewPager!!
        viewPager.pageMargin = builder.pagerMargin
        // Registering in init means building is enough; callers need no separate
        // setPageTransformer call.
        viewPager.setPageTransformer(false, this)
    }

    override fun transformPage(page: View, position: Float) {
        val offset = getFloat(position, -1f, 1f)
        // With scale 0.2, an offset of 0.5 gives 1 - 0.2 * 0.5 = 0.9, and an offset of 0 keeps the
        // page at full size.
        val pageScale = 1f - scale * abs(offset)
        page.scaleX = pageScale
        page.scaleY = pageScale
        // An offset of -1 gives translationX = +spaceSize, and an offset of 1 gives -spaceSize.
        page.translationX = -offset * spaceSize
    }

    class Builder {
        internal var viewPager: ViewPager? = null
        internal var scale = 0f
        internal var pagerMargin = 0
        internal var spaceSize = 0f

        fun with(viewPager: ViewPager) = apply { this.viewPager = viewPager }

        fun scale(scale: Float) = apply { this.scale = scale }

        fun pagerMargin(pagerMargin: Int) = apply { this.pagerMargin = pagerMargin }

        fun spaceSize(spaceSize: Float) = apply { this.spaceSize = spaceSize }

        fun build() = CoverFlow(this)
    }
}

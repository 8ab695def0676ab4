/*
 * Shows the learn-plan introduction as swipeable pages with a page counter and next and previous
 * buttons. The nested adapter builds one LPInfoPageView per LPInfoPage constant, in enum order,
 * and the pager's transformer animates those views' text and icon during swipes. A page change
 * listener keeps the binding's one-based counter and the next button in step with the selected
 * page. The buttons move the pager through the adapter's neighbour lookups, which stop at either
 * end. On Android 15 and later the content is padded by the system bar insets.
 */
package de.elvetra.ui.learn_plan.info

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import de.elvetra.R
import de.elvetra.databinding.LPInfoActivityBinding
import kotlin.math.abs

class LPInfoActivity: AppCompatActivity() {

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding: LPInfoActivityBinding by lazy {
        LPInfoActivityBinding.inflate(layoutInflater)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, LPInfoActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) { // Android 15
            WindowCompat.getInsetsController(window, window.decorView).apply {
                isAppearanceLightStatusBars = true
            }
            // Puts top and bottom padding on the content so it stays clear of the status and
            // navigation bars.
            ViewCompat.setOnApplyWindowInsetsListener(binding.content) { view, insets ->
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).let { bars ->
                    view.setPadding(0, bars.top, 0, bars.bottom)
                }
                // The insets are returned unchanged, so child views still receive them.
                insets
            }
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        val adapter = LPInfoPagerAdapter(this)
        // Position is a page's offset from the settled page, so only pages partly on screen are
        // changed. At 0.5 the text alpha is 0.5 and the icon moves by a quarter of the page width.
        // The cast holds because the adapter only adds LPInfoPageView instances.
        binding.pager.setPageTransformer(false) { page, position ->
            if(abs(position) < 1) {
                // (-1, 1)
                if (position == 0.0f) return@setPageTransformer

                val pageView = page as LPInfoPageView
                pageView.text.alpha = 1 - abs(position)
                pageView.icon.translationX = 0.5f * position * pageView.width
            }
        }
        binding.pager.adapter = adapter
        binding.pager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // The pager index starts at zero but the counter starts at one, so the last of
                // eight pages shows as 8.
                binding.currentPage = position + 1
                if(adapter.isLastPage(position)) {
                    binding.next.visibility = View.GONE
                } else {
                    binding.next.visibility = View.VISIBLE
                    binding.next.text = getString(R.string.learn_plan_info_next)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Sets the counter for the first page here because the listener only updates it when the
        // selection changes.
        binding.currentPage = 1
        binding.numberOfPages = adapter.count

        binding.next.setOnClickListener {
            // On the last page getNextPage returns the same index, so a tap leaves the pager where
            // it is.
            binding.pager.currentItem = adapter.getNextPage(binding.pager.currentItem)
        }

        binding.previous.setOnClickListener {
            binding.pager.currentItem = adapter.getPreviousPage(binding.pager.currentItem)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow closes the screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Pausing and resuming both apply the same slide animation pair.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(R.anim.onboarding_slide_in, R.anim.onboarding_slide_out)
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.onboarding_slide_in, R.anim.onboarding_slide_out)
    }

    /**
     * Creates page views on demand and uses each view as the key the pager tracks it by.
     */
    class LPInfoPagerAdapter(val context: Context): PagerAdapter() {

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removes the view that instantiateItem added for this position.
            container.removeView(obj as LPInfoPageView)
        }

        override fun getCount(): Int {
            // One page per enum constant, so eight pages.
            return LPInfoPage.values().size
        }

        /**
         * Builds a new view on every call. A position outside 0 to count minus 1 makes the enum
         * lookup throw.
         */
        fun getItem(position: Int): LPInfoPageView {
            return LPInfoPageView(context).apply {
                setInfoPage(LPInfoPage.values()[position])
            }
        }

        fun getNextPage(position: Int): Int {
            // Position 3 gives 4, and the last position, 7, gives 7 again.
            return if(!isLastPage(position)) position + 1 else position
        }

        fun getPreviousPage(position: Int): Int {
            return if(!isFirstPage(position)) position - 1 else position
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = getItem(position)
            // The page has to be added to the container before it is returned, as the pager
            // expects.
            container.addView(item)
            return item
        }

        fun isFirstPage(position: Int): Boolean {
            return position == 0
        }

        fun isLastPage(position: Int): Boolean {
            // With eight pages this is true only for position 7.
            return position == count - 1
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Matches by identity, because instantiateItem returns the view itself.
            return view == obj
        }
    }

}

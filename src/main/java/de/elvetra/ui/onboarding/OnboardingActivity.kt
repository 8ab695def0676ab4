/*
 * Runs the first-start walkthrough: a ViewPager shows one fragment per OnboardingPagePaid entry,
 * and a page listener keeps the page counter, the next label and the skip button in step with the
 * current position. PagerAdapter supplies the pages and the clamped next and previous positions
 * the buttons use. Skip, or next on the last page, opens HomeActivity and finishes this activity.
 */
package de.elvetra.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import de.elvetra.R
import de.elvetra.databinding.OnboardingActivityBinding
import de.elvetra.ui.home.HomeActivity

class OnboardingActivity : AppCompatActivity() {

    companion object {

        @JvmStatic
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, OnboardingActivity::class.java)
            return intent
        }
    }

    private val binding by lazy {
        OnboardingActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Only from API 35 up, the status bar icons are set dark for a light background and the
        // content is padded by the system bar insets; older versions get neither.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.isAppearanceLightStatusBars = true

            ViewCompat.setOnApplyWindowInsetsListener(binding.content) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only top and bottom are padded; returning the insets unchanged lets child views
                // still receive them.
                v.setPadding(0, systemBars.top, 0, systemBars.bottom)
                insets
            }
        }

        val adapter = PagerAdapter(supportFragmentManager)
        binding.pager.adapter = adapter
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // NOP
            }

            override fun onPageSelected(position: Int) {
                // The counter is one-based: position 0 shows page 1.
                binding.currentPage = position + 1

                // With four pages, position 3 switches next to the start label and hides skip,
                // since next already leaves the onboarding there.
                if (adapter.isLastPage(position)) {
                    binding.next.text = getString(R.string.onboarding_start)
                    binding.skip.visibility = View.GONE
                } else {
                    binding.next.text = getString(R.string.onboarding_next)
                    binding.skip.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // NOP
            }
        })
        // These are the start values before any page change: page 1 of adapter.count, which is
        // four with OnboardingPagePaid.
        binding.currentPage = 1
        binding.numberOfPages = adapter.count

        binding.skip.setOnClickListener { view ->
            openHomePage()
        }
        binding.next.setOnClickListener { view ->
            if (adapter.isLastPage(binding.pager.currentItem)) {
                openHomePage()
            } else {
                binding.pager.currentItem = adapter.getNextPage(binding.pager.currentItem)
            }
        }
        // On the first page getPreviousPage returns 0 again, so the pager stays put.
        binding.previous.setOnClickListener { view ->
            binding.pager.currentItem = adapter.getPreviousPage(binding.pager.currentItem)
        }
    }

    override fun onPause() {
        super.onPause()
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.onboarding_slide_in, R.anim.onboarding_slide_out)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * finish removes onboarding from the back stack, so going back from home does not return here.
     */
    private fun openHomePage() {
        startActivity(HomeActivity.newIntent(this))
        finish()
    }

    /**
     * Pages and their order come from OnboardingPagePaid, and a page's position equals its entry's
     * ordinal.
     */
    class PagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

        override fun getCount(): Int {
            return OnboardingPagePaid.entries.size
        }

        override fun getItem(position: Int): Fragment {
            return OnboardingPageFragment.newInstance(OnboardingPagePaid.entries[position])
        }

        fun isFirstPage(position: Int): Boolean {
            return position == 0
        }

        fun isLastPage(position: Int): Boolean {
            return position == count - 1
        }

        /**
         * Both ends are clamped: for count 4, getNextPage(3) is 3 and getPreviousPage(0) is 0.
         */
        fun getNextPage(position: Int): Int {
            return if (!isLastPage(position)) {
                position + 1
            } else {
                position
            }
        }

        fun getPreviousPage(position: Int): Int {
            return if (!isFirstPage(position)) {
                position - 1
            } else {
                position
            }
        }
    }
}

/*
 * Shows a learning plan for one unit as two swipeable tabs, one for quizzes and one for
 * flashcards. onCreate reads the unit pcode, the content type and an optional color string from
 * the intent extras into fields, then applies the color to the screen. It then attaches a
 * ViewPager2 adapter whose fragments read those same fields, so the extras must be read before the
 * adapter is set. TabContent declaration order sets the tab positions, which are used for the
 * first page, the tab labels and the fragment choice.
 */
package de.elvetra.ui.learn_plan

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.databinding.ActivityLearnPlanBinding
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnUnit
import de.elvetra.ui.BaseActivity
import de.elvetra.ui.learn_plan.info.LPInfoActivity
import de.elvetra.util.hexColor

@AndroidEntryPoint
class LearnPlanActivity : BaseActivity() {
    companion object {
        const val EXTRAS_CONTENT_TYPE = "extras_content_type"
        const val EXTRAS_LEARN_UNIT_PCODE = "extras_learn_unit_pcode"
        const val EXTRAS_BRANDING_COLOR = "extras_branding_color"

        /**
         * brandingColor is a color string that onCreate parses with Color.parseColor; passing null
         * makes the screen use R.color.primary.
         */
        fun newIntent(
            context: Context,
            pcode: String,
            contentType: LearnSession.ContentType,
            brandingColor: String? = null,
        ) = Intent(context, LearnPlanActivity::class.java)
            .putExtra(EXTRAS_LEARN_UNIT_PCODE, pcode)
            .putExtra(EXTRAS_CONTENT_TYPE, contentType)
            .putExtra(EXTRAS_BRANDING_COLOR, brandingColor)
    }

    override fun screenId() = null

    private val binding by lazy { ActivityLearnPlanBinding.inflate(layoutInflater) }
    private lateinit var pcode: String
    private lateinit var contentType: LearnSession.ContentType
    private var unitType: LearnUnit.Type? = null
    private var brandingColor: Int? = null

    /**
     * Only the selected tab text takes the branding color; the unselected text keeps the default
     * color from the tab layout's current color state list.
     */
    private fun setBrandingColor(color: Int) {
        binding.coordinator.setBackgroundColor(color)
        window.statusBarColor = color
        binding.tabs.setSelectedTabIndicatorColor(color)
        binding.tabs.setTabTextColors(
            binding.tabs.tabTextColors!!.defaultColor, color
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Status bar icons stay light so they remain visible on the colored status bar set in
        // setBrandingColor.
        WindowCompat.getInsetsController(window, window.decorView).run {
            isAppearanceLightStatusBars = false
        }

        // Pads the coordinator by the system bar heights so content clears the status and
        // navigation bars; the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator) { v, insets ->
            val combinedInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, combinedInsets.top, 0, combinedInsets.bottom)
            insets
        }

        intent.extras?.let {
            pcode = it.getString(EXTRAS_LEARN_UNIT_PCODE, "")
            contentType = it.getSerializable(EXTRAS_CONTENT_TYPE) as LearnSession.ContentType
            // A string such as "#FF5722" becomes an ARGB Int; Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            brandingColor = it.getString(EXTRAS_BRANDING_COLOR)?.let {
                Color.parseColor(it)
            }
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // setBrandingColor returns Unit, not null, so the Elvis branch runs only when no branding
        // color was passed.
        brandingColor?.let { setBrandingColor(it) }
            ?: setBrandingColor(ContextCompat.getColor(this, R.color.primary))
        binding.run {
            pager.adapter = ViewPagerAdapter(this@LearnPlanActivity)
            // Opens directly on the tab matching the requested content type without a scroll
            // animation, e.g. FLASHCARD selects position 1.
            pager.setCurrentItem(
                when (contentType) {
                    LearnSession.ContentType.QUIZ -> {
                        TabContent.QUIZ.ordinal
                    }
                    LearnSession.ContentType.FLASHCARD -> {
                        TabContent.FLASHCARD.ordinal
                    }
                },
                false
            )
            TabLayoutMediator(tabs, pager) { tab, position ->
                when (TabContent.values()[position]) {
                    TabContent.QUIZ -> {
                        tab.text = getString(R.string.learn_unit_header_quizzes)
                    }
                    TabContent.FLASHCARD -> {
                        tab.text = getString(R.string.learn_unit_header_flashcards)
                    }
                }
            }.attach()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_learn_plan, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The info action is consumed here; other items, such as the up arrow, go to the base
        // class.
        if (item.itemId == R.id.action_info) {
            startActivity(LPInfoActivity.newIntent(this))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Position in this enum is the tab position: QUIZ is 0 and FLASHCARD is 1.
     */
    enum class TabContent {
        QUIZ,
        FLASHCARD,
    }

    /**
     * Inner so that fragment creation reads the activity's pcode and brandingColor fields at the
     * time each page is created.
     */
    inner class ViewPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = TabContent.values().size

        /**
         * The parsed Int color is turned back into a hex string with hexColor before it is passed
         * to the fragment.
         */
        override fun createFragment(position: Int): Fragment = when (TabContent.values()[position]) {
            TabContent.QUIZ -> {
                LearnPlanFragment.newInstance(
                    pcode, LearnSession.ContentType.QUIZ,
                    brandingColor?.let { it.hexColor() })
            }
            TabContent.FLASHCARD -> {
                LearnPlanFragment.newInstance(
                    pcode,
                    LearnSession.ContentType.FLASHCARD,
                    brandingColor?.let(Int::hexColor)
                )
            }
        }
    }
}

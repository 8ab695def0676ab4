/*
 * Shows a statistics screen in one of three modes: a learn unit, a learn session or a content
 * unit. The companion factories pack the mode, the unit code, the stats and an optional colour
 * into intent extras. onCreate reads them back into fields, applies the colour, starts or restores
 * the visit clock and attaches the pager. ViewPagerAdapter reads those fields to build its
 * StatsFragment pages, so they must be filled before the adapter is set. Leaving through Up or
 * back runs closeStats, which reports the visit length in seconds and finishes.
 */
package de.elvetra.ui.stats

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem

import androidx.annotation.ColorInt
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
import de.elvetra.data.structures.LearnPlanStats
import de.elvetra.databinding.ActivityStatsBinding
import de.elvetra.domain.LearnSession
import de.elvetra.tracking.ScreenId
import de.elvetra.ui.learn_unit.overview.LearnUnitActivity
import de.elvetra.util.visible

import java.lang.System.currentTimeMillis

@AndroidEntryPoint
class StatsActivity : Hilt_StatsActivity() {

    companion object {
        const val EXTRAS_MODE = "extras_mode"
        const val EXTRAS_LEARN_UNIT_PCODE = "extras_learn_unit_pcode"
        const val EXTRAS_LEARN_UNIT_STATS_INITIAL = "extras_learn_unit_stats_initial"
        const val EXTRAS_LEARN_SESSION = "extras_learn_session"
        const val EXTRAS_CONTENT_UNIT_ID = "extras_content_unit_id"
        /**
         * Holds a colour string that onCreate passes to Color.parseColor, so it must be a format
         * that method accepts, such as "#FF0000".
         */
        const val EXTRAS_BRANDING_COLOR = "extras_branding_color"

        /**
         * Bundle key for visitStart, so the visit clock survives recreation.
         */
        private const val STATE_DURATION = "state_duration"

        fun newIntentForLearnUnit(
                context: Context,
                pcode: String,
                unitStats: LearnPlanStats,
                brandingColor: String? = null,
        ): Intent {

            // FLAG_ACTIVITY_CLEAR_TOP closes any activities stacked above an existing
            // StatsActivity in the task, so the user does not pile up several stats screens.
            return Intent(context, StatsActivity::class.java)
                    .addFlags(FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra(EXTRAS_MODE, StatsMode.LEARN_UNIT)
                    .putExtra(EXTRAS_LEARN_UNIT_PCODE, pcode)
                    .putExtra(EXTRAS_LEARN_UNIT_STATS_INITIAL, unitStats)
                    .putExtra(EXTRAS_BRANDING_COLOR, brandingColor)
        }

        /**
         * The unit code is taken from the session's configuration id rather than passed in, and
         * unitStats may be null here, unlike the other two factories.
         */
        fun newIntentForLearnSession(
                context: Context,
                unitStats: LearnPlanStats?,
                learnSession: LearnSession,
                brandingColor: String? = null,
        ): Intent {

            return Intent(context, StatsActivity::class.java)
                    .addFlags(FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra(EXTRAS_MODE, StatsMode.LEARN_SESSION)
                    .putExtra(EXTRAS_LEARN_UNIT_PCODE, learnSession.configuration.id)
                    .putExtra(EXTRAS_LEARN_SESSION, learnSession)
                    .putExtra(EXTRAS_LEARN_UNIT_STATS_INITIAL, unitStats)
                    .putExtra(EXTRAS_BRANDING_COLOR, brandingColor)
        }

        /**
         * Carries the same extras as the session variant, plus the content unit id that
         * StatsFragment receives.
         */
        fun newIntentForContentUnit(
                context: Context,
                unitStats: LearnPlanStats,
                learnSession: LearnSession,
                contentUnitId: Long,
                brandingColor: String? = null,
        ): Intent {

            return Intent(context, StatsActivity::class.java)
                    .addFlags(FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra(EXTRAS_MODE, StatsMode.CONTENT_UNIT)
                    .putExtra(EXTRAS_LEARN_UNIT_PCODE, learnSession.configuration.id)
                    .putExtra(EXTRAS_CONTENT_UNIT_ID, contentUnitId)
                    .putExtra(EXTRAS_LEARN_SESSION, learnSession)
                    .putExtra(EXTRAS_LEARN_UNIT_STATS_INITIAL, unitStats)
                    .putExtra(EXTRAS_BRANDING_COLOR, brandingColor)
        }
    }

    /**
     * Declaration order fixes the tab order, because both the tab labels and the pages look
     * entries up by pager position.
     */
    enum class TabContent {
        QUIZ,
        FLASHCARD
    }

    private lateinit var mode: StatsMode
    private lateinit var pcode: String
    private var contentUnitType: LearnSession.ContentType? = null
    private lateinit var initialLpStats: LearnPlanStats
    /**
     * -1 means no content unit and matches the default used when the extra is read, so modes
     * without an id stay at -1.
     */
    private var contentUnitId: Long = -1L
    private var learnSession: LearnSession? = null

    /**
     * Wall-clock milliseconds at which the visit began, from currentTimeMillis or from saved
     * state.
     */
    private var visitStart: Long = 0L
    /**
     * Inflated lazily on first access, which happens at setContentView, so every later use shares
     * the same view tree.
     */
    private val binding by lazy { ActivityStatsBinding.inflate(layoutInflater) }

    override fun screenId(): ScreenId? = null

    private fun setBrandingColor(@ColorInt color: Int) {
        binding.coordinator.setBackgroundColor(color)
        window.statusBarColor = color
        binding.tabs.setSelectedTabIndicatorColor(color)
        // The first argument keeps the current unselected text colour and the second gives the
        // selected tab the branding colour.
        binding.tabs.setTabTextColors(binding.tabs.tabTextColors!!.defaultColor, color)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Only on Android 15 and above does the code take over the system bar area itself: status
        // bar icons are forced light and the bars' insets are applied as padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {

            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.isAppearanceLightStatusBars = false

            ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator) { view, insets ->
                val systemBars =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Apply the insets as padding to the view.
                view.setPadding(0, systemBars.top, 0, systemBars.bottom)

                // The pager also gets bottom padding so its pages clear the navigation bar.
                binding.pager.setPadding(0, 0, 0, systemBars.bottom)
                return@setOnApplyWindowInsetsListener insets
            }
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")

        // Without extras there is no mode to show, so the screen finishes.
        intent.extras?.also { bundle ->
            mode = bundle.get(EXTRAS_MODE) as StatsMode
            // Falls back to an empty string when the code is missing.
            pcode = bundle.getString(EXTRAS_LEARN_UNIT_PCODE, "")
            initialLpStats = bundle.get(EXTRAS_LEARN_UNIT_STATS_INITIAL) as LearnPlanStats
            contentUnitId = bundle.getLong(EXTRAS_CONTENT_UNIT_ID, -1L)
            learnSession = bundle.get(EXTRAS_LEARN_SESSION) as LearnSession?
            bundle.get(EXTRAS_BRANDING_COLOR)?.let { color ->
                Color.parseColor(color as String)
            }.also { color: Int? ->
                color?.let {
                    // A parsed colour such as "#FF0000" becomes 0xFFFF0000 and tints the
                    // background, status bar and tabs.
                    setBrandingColor(it)
                } ?: run {
                    // With no colour extra, the app's primary colour is used instead.
                    setBrandingColor(ContextCompat.getColor(this, R.color.primary))
                }
            }
        } ?: run {
            finish()
        }

        savedInstanceState?.apply {
            // Restoring the visit's start time after recreation, such as rotation, keeps the clock
            // running from the first open, so closeStats measures the whole visit.
            visitStart = get(STATE_DURATION) as Long
        } ?: apply {
            // Only a fresh start begins a new clock.
            visitStart = currentTimeMillis()
        }

        // This must come after the extras are read, because the adapter reads mode and the other
        // fields when it counts and builds pages.
        binding.pager.adapter = ViewPagerAdapter(this)

        when (mode) {
            StatsMode.LEARN_UNIT -> {
                // Only learn unit mode has several pages, so only there are tabs linked to the
                // pager and labelled per TabContent.
                TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
                    when (TabContent.entries.toTypedArray()[position]) {
                        TabContent.QUIZ -> tab.text = getString(R.string.learn_unit_header_quizzes)
                        TabContent.FLASHCARD -> tab.text =
                                getString(R.string.learn_unit_header_flashcards)
                    }
                }.attach()
            }

            else -> {
                // The single-page modes hide the tab strip.
                binding.tabs.visible(false)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the original start time, not the elapsed time, so the restore in onCreate
        // continues the same visit.
        outState.putLong(STATE_DURATION, visitStart)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Runs before super, so the visit is tracked and the activity finished; the result
                // of super is still returned.
                closeStats()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        closeStats()
    }

    private fun closeStats() {
        // Integer division drops partial seconds: a start at 10000 ms and a close at 75500 ms
        // report 65.
        tracker.trackStatsClose((currentTimeMillis() - visitStart) / 1000)
        finish()
    }

    private fun openLeanUnitPage() {
        startActivity(
                Intent(this, LearnUnitActivity::class.java)
                        .addFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP)
        )
    }

    inner class ViewPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        /**
         * Session and content unit modes show a single page; learn unit mode shows one page per
         * tab.
         */
        override fun getItemCount(): Int = when (mode) {
            StatsMode.CONTENT_UNIT, StatsMode.LEARN_SESSION -> 1
            else -> LearnUnitActivity.TabContent.entries.size
        }

        override fun createFragment(position: Int): Fragment = when (mode) {
            StatsMode.CONTENT_UNIT, StatsMode.LEARN_SESSION -> {
                // The single page gets the fields as read from the intent, with contentUnitType as
                // stored in the field.
                StatsFragment.newInstance(mode, pcode, contentUnitId, contentUnitType, initialLpStats, learnSession)
            }

            else -> {
                // Each tab's page is a StatsFragment filtered to that tab's content type, quiz or
                // flashcard.
                when (TabContent.entries.toTypedArray()[position]) {
                    TabContent.QUIZ -> StatsFragment.newInstance(
                            mode,
                            pcode,
                            contentUnitId,
                            LearnSession.ContentType.QUIZ,
                            initialLpStats,
                            learnSession
                    )

                    TabContent.FLASHCARD -> StatsFragment.newInstance(
                            mode,
                            pcode,
                            contentUnitId,
                            LearnSession.ContentType.FLASHCARD,
                            initialLpStats,
                            learnSession

                    )
                }
            }
        }
    }
}

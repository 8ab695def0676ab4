/*
 * Shows one learn unit, handed over in the launching intent, as two swipeable tabs of quiz and
 * flashcard lists, with a floating button that unfolds into actions for a learn plan, a learn
 * session and a quick exam. onCreate reads the unit from the extras first, because the view model
 * factory, title, branding colors and pager pages all read it. The pager's current page picks the
 * content type passed to the plan, session and stats screens, and decides whether the exam action
 * appears. isFABOpen is shared by the open and close animations so that a late animation end
 * cannot hide a menu that was just reopened.
 */
package de.elvetra.ui.learn_unit.overview

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.data.structures.LearnPlanStats
import de.elvetra.databinding.LearnUnitActivityBinding
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnSessionFactory
import de.elvetra.domain.LearnUnit
import de.elvetra.quiz.QuizActivity
import de.elvetra.tracking.ScreenId
import de.elvetra.ui.AppSections
import de.elvetra.ui.learn_plan.LearnPlanActivity
import de.elvetra.ui.learn_session.LearnSessionActivity
import de.elvetra.ui.learn_unit.content.ContentUnitListFragment
import de.elvetra.ui.learn_unit.details.LearnUnitDetailsActivity
import de.elvetra.ui.stats.StatsActivity
import de.elvetra.ui.stats.StatsMode
import de.elvetra.util.dpToPx
import de.elvetra.util.visible
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LearnUnitActivity: Hilt_LearnUnitActivity() {

    /**
     * Must be assigned from the intent extras before any other member reads it; newIntent is the
     * way callers supply it.
     */
    private lateinit var unit: LearnUnit
    /**
     * Never reassigned here, so stats tracking always reports COURSE.
     */
    private var unitType = LearnUnit.Type.COURSE

    /**
     * Binds to the already inflated drawer_layout instead of inflating a new tree, so it is first
     * read only after super.onCreate in onCreate.
     */
    private val binding by lazy { LearnUnitActivityBinding.bind(findViewById<ViewGroup>(R.id.drawer_layout)) }
    override val contentView = R.layout.activity_learn_unit
    override val section: AppSections = AppSections.NONE
    override fun onNavigationOpened() {}
    override fun setupDrawerToggle() {}
    override fun screenId(): ScreenId? = null

    private var isFABOpen = false
    /**
     * Ordinals double as pager positions: QUIZ is page 0 and FLASHCARD page 1, and
     * values()[currentItem] relies on this order.
     */
    enum class TabContent {
        QUIZ, FLASHCARD
    }

    @Inject lateinit var viewModelFactory: LearnUnitViewModel.Factory
    @Inject lateinit var unitRepo: LearnUnitRepository
    /**
     * The factory reads unit.pcode, so the view model must not be touched before unit is set; its
     * first use is the observer at the end of onCreate.
     */
    private val viewModel: LearnUnitViewModel by viewModels() {
        LearnUnitViewModel.provideFactory(viewModelFactory, unit.pcode)
    }

    /**
     * Fades the labels and small buttons out and the main button text back in, then slides all
     * three action containers back to their resting position.
     */
    private fun closeFABMenu() {
        isFABOpen = false
        with(binding) {
            fabText.animate().alpha(1f)
            learnPlanLabel.animate().alpha(0f)
            learnSessionLabel.animate().alpha(0f)
            examLabel.animate().alpha(0f)
            learnPlanFab.animate().alpha(0f)
            learnSessionFab.animate().alpha(0f)
            examFab.animate().alpha(0f)

            learnPlan.animate().translationY(0f)
            learnSession.animate().translationY(0f)
            exam.animate().translationY(0f).setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    // A ViewPropertyAnimator keeps its listener for later animations, so this also
                    // fires when the exam slide of openFABMenu ends; the isFABOpen check stops it
                    // from hiding a menu that is open again.
                    if (!isFABOpen) {
                        // learnPlan stays visible; its button and label are faded to zero alpha
                        // above rather than removed.
                        learnPlan.visibility = View.VISIBLE
                        learnSession.visibility = View.GONE
                        exam.visibility = View.GONE
                    }
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
            })
        }
    }

    /**
     * Containers are made visible before the slide so the movement is seen.
     */
    private fun openFABMenu() {
        isFABOpen = true
        with(binding) {
            learnPlan.visibility = View.VISIBLE
            learnSession.visibility = View.VISIBLE
            // The exam action exists only for quizzes: on the flashcard page exam stays GONE while
            // its label still fades in unseen.
            exam.visibility = if (pager.currentItem == TabContent.QUIZ.ordinal) View.VISIBLE else View.GONE

            fabText.animate().alpha(0f)

            learnPlanLabel.animate().alpha(1f)
            learnSessionLabel.animate().alpha(1f)
            examLabel.animate().alpha(1f)

            // Negative translation moves each container up by its own dimension, stacking the
            // three actions above the main button.
            learnPlan.animate().translationY(-resources.getDimension(R.dimen.fab_learn_plan_v_offset))
            learnSession.animate().translationY(-resources.getDimension(R.dimen.fab_learn_session_v_offset))
            exam.animate().translationY(-resources.getDimension(R.dimen.fab_exam_v_offset))

            learnPlanFab.animate().alpha(1f)
            learnSessionFab.animate().alpha(1f)
            examFab.animate().alpha(1f)
        }
    }

    private fun openLearnPlan() {
        val pcode = unit.pcode
        // Page 0 maps to QUIZ and page 1 to FLASHCARD through toModelContentType.
        val contentType = TabContent.values()[binding.pager.currentItem]
                .toModelContentType()
        startActivity(LearnPlanActivity.newIntent(this, pcode, contentType, unit.brandingColor))
    }

    /**
     * Only the quiz page sends a tracking event; both pages open the same screen with the matching
     * content type.
     */
    private fun openLearnSession() {
        if (binding.pager.currentItem == TabContent.QUIZ.ordinal) {
            tracker.trackLearnSessionConfiguration(
                    unit.id,
                    LearnUnit.Type.valueOf(unit.type.uppercase()),
                    unit.name)

            startActivity(LearnSessionActivity.newIntent(this, unit.pcode,
                LearnSession.ContentType.QUIZ,
                unit.brandingColor
            ))
        } else {
            startActivity(LearnSessionActivity.newIntent(this, unit.pcode,
                LearnSession.ContentType.FLASHCARD,
                unit.brandingColor
            ))
        }
    }

    private fun openQuickExam() {
        // Runs in lifecycleScope, so if the activity is destroyed before the session is built the
        // coroutine is cancelled and no quiz is started.
        lifecycleScope.launch {
            val session = LearnSessionFactory(unitRepo).createForQuickExam(
                    viewModel.pcode)
            val intent = QuizActivity.newIntent(this@LearnUnitActivity,
                    session, unit.brandingColor)
            startActivity(intent)
        }
    }

    private fun setBrandingColor(color: Int) {
        binding.tabs.setSelectedTabIndicatorColor(color)
        // Keeps the existing default color for unselected tabs and uses the branding color only
        // for the selected one; the !! throws if the tab layout has no text colors.
        binding.tabs.setTabTextColors(binding.tabs.tabTextColors!!.defaultColor, color)

        // branding
        binding.coordinator.setBackgroundColor(color)
        window.statusBarColor = color
        binding.fab.backgroundTintList = ColorStateList.valueOf(color)
        binding.learnPlanFab.backgroundTintList = ColorStateList.valueOf(color)
        binding.learnPlanLabel.backgroundTintList = ColorStateList.valueOf(color)
        binding.learnSessionFab.backgroundTintList = ColorStateList.valueOf(color)
        binding.learnSessionLabel.backgroundTintList = ColorStateList.valueOf(color)
        binding.examFab.backgroundTintList = ColorStateList.valueOf(color)
        binding.examLabel.backgroundTintList = ColorStateList.valueOf(color)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.getInsetsController(window, window.decorView).apply {
            // Status bar icons stay light because the bar is filled with the branding color.
            isAppearanceLightStatusBars = false
        }

        // Pads the coordinator by the top and bottom system bars and lifts the main button above
        // the bottom bar; for a bottom inset of 48 px and a right inset of 0 the margins become 48
        // px and 16 dp.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, insets.top, 0, insets.bottom)
            binding.fab.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = insets.bottom
                rightMargin = insets.right + dpToPx(16)
            }

            // Insets are returned unconsumed so child views still receive them.
            windowInsets
        }

        intent.extras?.let { extras ->
            unit = extras.getSerializable(EXTRAS_UNIT) as LearnUnit
        }

        supportActionBar?.title = unit.name
        binding.ribbonUpdateAvailable.visible(unit.outdated)

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; a null
        // branding color falls back to the app primary color.
        unit.brandingColor?.let { brandingColor ->
            setBrandingColor(Color.parseColor(brandingColor))
        } ?: run {
            setBrandingColor(ContextCompat.getColor(this, R.color.primary))
        }

        // tabs
        binding.pager.adapter = ViewPagerAdapter(supportFragmentManager)
        binding.pager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int){}
            override fun onPageScrollStateChanged(state: Int) {}
            // Closing on every page change keeps exam visibility in step with the page, since only
            // the quiz page shows it.
            override fun onPageSelected(position: Int) { closeFABMenu() }
        })
        binding.tabs.setupWithViewPager(binding.pager)

        // fab
        binding.fab.setOnClickListener { if (isFABOpen) closeFABMenu() else openFABMenu() }

        // Label and small button share one handler; the menu collapses before the next screen
        // starts.
        val onLearnPlanLabelClick = { _: View -> closeFABMenu(); openLearnPlan() }
        binding.learnPlanLabel.setOnClickListener(onLearnPlanLabelClick)
        binding.learnPlanFab.setOnClickListener(onLearnPlanLabelClick)

        val onLearnSessionLabelClick = { _: View -> closeFABMenu(); openLearnSession() }
        binding.learnSessionLabel.setOnClickListener(onLearnSessionLabelClick)
        binding.learnSessionFab.setOnClickListener(onLearnSessionLabelClick)

        val onExamLabelClick = { _: View -> closeFABMenu(); openQuickExam() }
        binding.examLabel.setOnClickListener(onExamLabelClick)
        binding.examFab.setOnClickListener(onExamLabelClick)

        // animation of fab
        if (savedInstanceState == null) {
            // Only on first creation, so a recreated activity does not replay the entrance; the
            // spring starts one screen width to the left, and damping 0.2 with stiffness 200 lets
            // the button overshoot and bounce before settling at 0.
            val translationXAnimation = SpringAnimation(binding.fab, DynamicAnimation.TRANSLATION_X, 0f)
            translationXAnimation.setStartValue(-resources.displayMetrics.widthPixels.toFloat())
            translationXAnimation.spring.stiffness = 200f
            translationXAnimation.spring.dampingRatio = 0.2f
            translationXAnimation.setStartVelocity(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics))
            // The start is posted 500 ms later on the root view so the button enters after the
            // screen appears.
            binding.root.postDelayed({
                translationXAnimation.start()
            }, 500)
        }

        // Keeps the unit's flag, the update ribbon and the details icon in step with the view
        // model; invalidateOptionsMenu makes onCreateOptionsMenu pick the new icon and tint.
        viewModel.learnUnitOutdated.observe(this) { outdated ->
            unit.outdated = outdated
            binding.ribbonUpdateAvailable.visible(outdated)

            // refresh menu
            invalidateOptionsMenu()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_learn_unit, menu)

        menu.findItem(R.id.action_details).apply {
            // An outdated unit gets the black icon tinted with the outdated color, otherwise the
            // gray icon with the normal menu color.
            setIcon(if (unit.outdated) R.drawable.icon_info_black_24dp else R.drawable.icon_info_gray_24dp)

            // BlendModeColorFilter exists only from API 29; older devices use the PorterDuff form,
            // and SRC_IN in both keeps the icon shape while replacing its color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                icon?.colorFilter = BlendModeColorFilter(
                    ContextCompat.getColor(this@LearnUnitActivity,
                        if (unit.outdated) R.color.learn_unit_outdated_icn else R.color.menu_icon_color,),
                    BlendMode.SRC_IN)
            } else {
                icon?.setColorFilter(
                    ContextCompat.getColor(
                        this@LearnUnitActivity,
                        if (unit.outdated) R.color.learn_unit_outdated_icn else R.color.menu_icon_color),
                    PorterDuff.Mode.SRC_IN)
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            R.id.action_stats -> {
                tracker.trackStatsShow(unit.id, unitType, unit.name, StatsMode.LEARN_UNIT)
                // Stats are built for the content type of the visible page.
                val contentType = TabContent.values()[binding.pager.currentItem].toModelContentType()
                val stats = LearnPlanStats.fromLearnUnit(unit, contentType)
                startActivity(StatsActivity.newIntentForLearnUnit(
                        this,
                        unit.pcode,
                        stats,
                        unit.brandingColor))
                true
            }

            R.id.action_learn_session -> {
                openLearnSession()
                true
            }

            R.id.action_learn_plan -> {
                openLearnPlan()
                true
            }

            R.id.action_details -> {
                startActivity(LearnUnitDetailsActivity.newIntent(this, unit))
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Inner class so pages can read unit; FragmentPagerAdapter asks getItem only for positions
     * with no fragment already held by the fragment manager.
     */
    inner class ViewPagerAdapter(fragmentManager: FragmentManager): FragmentPagerAdapter(fragmentManager) {
        override fun getCount(): Int = TabContent.values().size

        override fun getItem(position: Int): Fragment {
            return when (TabContent.values()[position]) {
                TabContent.QUIZ -> ContentUnitListFragment.newInstance(unit, LearnSession.ContentType.QUIZ)
                TabContent.FLASHCARD -> ContentUnitListFragment.newInstance(unit, LearnSession.ContentType.FLASHCARD)
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (TabContent.values()[position]) {
                TabContent.QUIZ -> getString(R.string.learn_unit_header_quizzes)
                TabContent.FLASHCARD -> getString(R.string.learn_unit_header_flashcards)
            }
        }
    }

    /**
     * Collapsing on pause means the activity shows the closed menu when the user returns from a
     * launched screen.
     */
    override fun onPause() {
        super.onPause()

        // close FAB menu
        closeFABMenu()
    }

    override fun onStart() {
        super.onStart()
    }

    private fun TabContent.toModelContentType() =
        when (this) {
            TabContent.QUIZ -> LearnSession.ContentType.QUIZ
            TabContent.FLASHCARD -> LearnSession.ContentType.FLASHCARD
        }

    companion object {
        /**
         * Shared key between newIntent and the extras read in onCreate.
         */
        const val EXTRAS_UNIT = "extras_unit"
        /**
         * CLEAR_TOP removes any activities above an existing instance of this activity in the
         * task; the unit travels as a Serializable extra, matching getSerializable in onCreate.
         */
        @JvmStatic
        fun newIntent(context: Context, unit: LearnUnit): Intent = Intent(context, LearnUnitActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(EXTRAS_UNIT, unit)
    }
}

/*
 * Runs the home screen around an activity-scoped LearnUnitListViewModel that the list fragment
 * shares. onCreate pads for system bars, creates that view model, adds the list fragment on first
 * creation only, wires the speed dial, and collects the view model's click, selection and badge
 * flows while the screen is started. It also registers a local receiver for due learn plans and
 * starts billing, job offer, category, course and learn plan work. isFABOpen and actionMode are
 * shared UI state that the speed dial handlers, flow collectors and action mode callback all read
 * and reset. onDestroy disposes the category request and unregisters the receiver.
 */
package de.elvetra.ui.home

import android.animation.Animator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.backend.QuizServiceClient
import de.elvetra.billing.BillingHandler
import de.elvetra.data.CourseManager
import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.databinding.HomeActivityBinding
import de.elvetra.dialogs.AnnouncementDialog
import de.elvetra.paid.jobs.JobOfferHandler
import de.elvetra.service.LPService
import de.elvetra.tracking.ScreenId
import de.elvetra.ui.AppSections
import de.elvetra.ui.learn_unit.LearnUnitListFragment
import de.elvetra.ui.learn_unit.LearnUnitListMode
import de.elvetra.ui.learn_unit.LearnUnitListViewModel
import de.elvetra.ui.learn_unit.details.LearnUnitDetailsActivity
import de.elvetra.ui.share.ShareAppDialog
import de.elvetra.util.CategoryResolver
import de.elvetra.util.dpToPx
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The root screen: the library of saved learn units, with the drawer and a speed dial to the PIN
 * input, the scanner and the search.
 */
@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {

    @Inject lateinit var billingHanlder: BillingHandler
    @Inject lateinit var quizClient: QuizServiceClient
    @Inject lateinit var jobOfferHandler: JobOfferHandler
    @Inject lateinit var unitRepo: LearnUnitRepository
    @Inject lateinit var courseManager: CourseManager
    @Inject lateinit var listViewModelFactory: LearnUnitListViewModel.Factory

    override val contentView = R.layout.activity_home
    override val section = AppSections.HOME

    /**
     * Lazy, so the view is looked up only after super.onCreate, once the layout exists.
     */
    private val binding by lazy { HomeActivityBinding.bind(findViewById(R.id.drawer_layout)) }

    /**
     * Activity-scoped, so the list fragment (activityViewModels) gets this instance.
     */
    internal val listViewModel by viewModels<LearnUnitListViewModel> {
        // This lambda runs when listViewModel is first read; prefs.categoryTree is read then, and
        // a view model kept across recreation keeps the resolver it was made with.
        LearnUnitListViewModel.provideFactory(
            listViewModelFactory,
            LearnUnitListMode.HOME,
            CategoryResolver(this, prefs.categoryTree),
        )
    }

    /**
     * Shared by the speed dial, onNavigationOpened, the flow collectors and the animation listener
     * that hides the groups.
     */
    private var isFABOpen = false
    /**
     * Non-null while the contextual bar is shown; onDestroyActionMode resets it.
     */
    private var actionMode: ActionMode? = null
    /**
     * Kept so onDestroy can dispose a request still running.
     */
    private var categoriesRequest: Disposable? = null

    /**
     * LPService announces due learn plans, so the list shows the reminders.
     */
    private val learnPlanDueReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            listViewModel.reload()
        }
    }

    override fun screenId() = ScreenId.HOME

    override fun onNavigationOpened() {
        if (isFABOpen) closeFABMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // False gives light status bar icons.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false

        // The coordinator is padded for the system bars; the FAB keeps 16dp from the right inset.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Left and right stay unpadded.
            view.setPadding(0, insets.top, 0, insets.bottom)
            binding.fab.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                rightMargin = insets.right + dpToPx(16)
            }

            // Returned unconsumed, so child views still receive the insets.
            windowInsets
        }

        // The view model is created here, with the factory it needs, before the list fragment
        // asks for it.
        val viewModel = listViewModel

        // On recreation the fragment manager restores the list fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.content_frame, LearnUnitListFragment.newInstance(LearnUnitListMode.HOME))
                .commit()
        }

        // speed dial
        binding.fab.setOnClickListener { if (isFABOpen) closeFABMenu() else openFABMenu() }

        // Label and small button share one handler; each closes the dial before opening its
        // target.
        val onPinClick = { _: View -> closeFABMenu(); openPinInput() }
        binding.pinLabel.setOnClickListener(onPinClick)
        binding.pinFab.setOnClickListener(onPinClick)

        val onScannerClick = { _: View -> closeFABMenu(); openScanner() }
        binding.scannerLabel.setOnClickListener(onScannerClick)
        binding.scannerFab.setOnClickListener(onScannerClick)

        val onSearchClick = { _: View -> closeFABMenu(); openSearch() }
        binding.searchLabel.setOnClickListener(onSearchClick)
        binding.searchFab.setOnClickListener(onSearchClick)

        // Collection runs only while the activity is at least started and is restarted after each
        // stop; each launch is its own child, so one collector never blocks the others.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // The pair's second part is not used here.
                    viewModel.learnUnitClicked.collect { (learnUnit, _) ->
                        // A unit that is neither free, purchased nor unlocked opens its details,
                        // where it can be bought.
                        if (!learnUnit.billingFree && !learnUnit.billingPurchased && !learnUnit.billingUnlocked) {
                            startActivity(LearnUnitDetailsActivity.newIntent(this@HomeActivity, learnUnit))
                        } else {
                            openLearnUnitPage(learnUnit)
                        }
                    }
                }

                // The empty state names search, code and QR code: the speed dial offers them.
                launch {
                    viewModel.stateTextClicked.collect {
                        if (!isFABOpen) openFABMenu()
                    }
                }

                launch {
                    viewModel.contentFrameClicked.collect {
                        if (isFABOpen) closeFABMenu()
                    }
                }

                // The count of selected units: above 0 action mode is on.
                launch {
                    viewModel.actionMode.collect { count ->
                        if (count > 0) {
                            if (actionMode == null) {
                                // If startSupportActionMode returns null, the ?. calls skip the
                                // title and a later count tries again.
                                actionMode = startSupportActionMode(actionModeCallback)
                            }
                            actionMode?.title = count.toString()
                        } else {
                            // finish leads to onDestroyActionMode, which clears actionMode and
                            // sends 0 back to the view model; a repeated 0 then finds actionMode
                            // null and does nothing.
                            actionMode?.finish()
                        }
                    }
                }

                launch {
                    // The award manager is handed this activity as its context.
                    viewModel.badgeEarned.collect { badge ->
                        viewModel.awardManager.awardBadge(this@HomeActivity, badge)
                    }
                }
            }
        }

        // Registered in onCreate and removed in onDestroy, so broadcasts reach it even while the
        // screen is stopped.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(learnPlanDueReceiver, IntentFilter(ACTION_LEARN_PLAN_DUE))

        lifecycleScope.launch {
            // Runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
            billingHanlder.queryBillingData()
        }
        jobOfferHandler.fetchJobOffers()
        updateCategories()
        courseManager.checkOutdated(this)
        // Learn plan work is queued on each creation unless notifications are turned off in prefs.
        if (!prefs.lpNotificationsDisabled) {
            LPService.enqueueWork(this, Intent(this, LPService::class.java))
        }

        // First creation only, not after recreation. The flag is stored before the announcement
        // shows, so it appears once; the share dialog is offered only on starts after that, never
        // together with it.
        if (savedInstanceState == null) {
            if (!prefs.announcementShown) {
                prefs.announcementShown = true
                AnnouncementDialog().show(this)
            } else if (prefs.showShareApp) {
                ShareAppDialog.show(this)
            }
        }

        // onCreate handles the launching intent; onNewIntent handles one delivered to this
        // instance through the SINGLE_TOP flag set by newIntent.
        showKickedFromLiveQuiz(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showKickedFromLiveQuiz(intent)
    }

    override fun onResume() {
        super.onResume()
        // Awards are checked on every resume, including returns from other screens.
        listViewModel.checkAwards()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed so the subscriber no longer writes prefs after the screen is gone.
        categoriesRequest?.dispose()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(learnPlanDueReceiver)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)

        // Filters the saved units as the user types.
        (menu.findItem(R.id.action_search).actionView as SearchView).setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                // Submit and each text change both filter; returning true marks the event handled,
                // and a null query is passed on as is.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    listViewModel.searchLearnUnits(query)
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    listViewModel.searchLearnUnits(newText)
                    return true
                }
            })
        return super.onCreateOptionsMenu(menu)
    }

    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.menu_home_edit, menu)
            return true
        }

        // Returns false: the menu is not changed after creation.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.action_delete -> {
                    // The list fragment deletes the selection and offers undo.
                    listViewModel.onDelete()
                    true
                }
                R.id.action_refresh -> {
                    // Read before onRefresh, so the message counts the units selected at the
                    // click; the count both picks the plural form and fills it in.
                    val count = listViewModel.actionMode.value
                    listViewModel.onRefresh()
                    courseManager.updateOutdated(this@HomeActivity)
                    Snackbar.make(
                        binding.coordinator,
                        resources.getQuantityString(R.plurals.learn_unit_update_confirmation_batch, count, count),
                        Snackbar.LENGTH_SHORT
                    ).show()
                    true
                }
                else -> false
            }
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Cleared so the next positive count starts a new action mode.
            actionMode = null
            // Closing action mode by the back button ends the selection too.
            listViewModel.toggleActionMode(0)
        }
    }

    /**
     * Loads the category tree from the backend at most once a day; the list reads it on resume.
     */
    private fun updateCategories() {
        // Example: a tree fetched 23 hours ago returns here; after 25 hours the request is sent. A
        // failed request is only logged at debug level and leaves prefs unchanged until the next
        // onCreate.
        if (System.currentTimeMillis() - prefs.lastCategoryTreeUpdate < DateUtils.DAY_IN_MILLIS) return

        // Fetched on the IO scheduler and delivered on the main thread, where the tree is stored
        // in prefs.
        categoriesRequest = quizClient.getCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ categoryTree ->
                prefs.categoryTree = categoryTree
            }, { t ->
                Timber.d(t)
            })
    }

    private fun showKickedFromLiveQuiz(intent: Intent?) {
        // The comparison with true also covers a null intent and a missing extra.
        if (intent?.getBooleanExtra(EXTRAS_KICKED_FROM_LIVE_QUIZ, false) == true) {
            // Removed so a later read of the same intent doesn't show the message again.
            intent.removeExtra(EXTRAS_KICKED_FROM_LIVE_QUIZ)
            Snackbar.make(binding.coordinator, R.string.live_kicked_from_quiz, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Reverses openFABMenu: the main text returns, labels and small buttons fade out and the
     * groups slide back to 0.
     */
    private fun closeFABMenu() {
        isFABOpen = false
        with(binding) {
            fabText.animate().alpha(1f)
            searchLabel.animate().alpha(0f)
            pinLabel.animate().alpha(0f)
            scannerLabel.animate().alpha(0f)
            searchFab.animate().alpha(0f)
            pinFab.animate().alpha(0f)
            scannerFab.animate().alpha(0f)

            pin.animate().translationY(0f)
            scanner.animate().translationY(0f)
            search.animate().translationY(0f).setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    // The listener stays attached and also fires after opening; only a closed
                    // menu hides the groups.
                    if (!isFABOpen) {
                        pin.visibility = View.GONE
                        scanner.visibility = View.GONE
                        search.visibility = View.GONE
                    }
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
            })
        }
    }

    private fun openFABMenu() {
        isFABOpen = true
        with(binding) {
            // Made visible first, since a closed menu leaves the groups GONE.
            pin.visibility = View.VISIBLE
            scanner.visibility = View.VISIBLE
            search.visibility = View.VISIBLE

            fabText.animate().alpha(0f)

            pinLabel.animate().alpha(1f)
            scannerLabel.animate().alpha(1f)
            searchLabel.animate().alpha(1f)

            // Negative translation moves each group up by its own offset, stacking them above the
            // FAB.
            pin.animate().translationY(-resources.getDimension(R.dimen.fab_pin_v_offset))
            scanner.animate().translationY(-resources.getDimension(R.dimen.fab_scanner_v_offset))
            search.animate().translationY(-resources.getDimension(R.dimen.fab_search_v_offset))

            pinFab.animate().alpha(1f)
            scannerFab.animate().alpha(1f)
            searchFab.animate().alpha(1f)
        }
    }

    companion object {
        /**
         * newIntent sets it; its CLEAR_TOP and SINGLE_TOP flags bring back the Home instance in
         * the task, which then gets the intent in onNewIntent.
         */
        const val EXTRAS_KICKED_FROM_LIVE_QUIZ = "extras_kicked_from_live_quiz"
        /**
         * Local broadcast action the learn plan receiver listens for.
         */
        const val ACTION_LEARN_PLAN_DUE = "action_learn_plan_due"

        /**
         * Returns to the Home screen already in the task, if any.
         */
        @JvmStatic
        fun newIntent(context: Context, kickedFromLiveQuiz: Boolean = false): Intent =
            Intent(context, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRAS_KICKED_FROM_LIVE_QUIZ, kickedFromLiveQuiz)
    }
}

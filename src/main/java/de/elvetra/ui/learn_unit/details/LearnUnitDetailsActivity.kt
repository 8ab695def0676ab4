/*
 * Shows the details screen for one learn unit passed in through the launching Intent, and handles
 * saving, deleting, resetting, sharing and downloading it. onCreate reads the unit, works out
 * whether it is stored locally and owned, and copies those flags into Compose state that the
 * screen content reads. The user actions change the plain flags and their Compose mirrors
 * together. actionInProgressState is shared by deletion and downloading, so only one of these runs
 * at a time.
 */
package de.elvetra.ui.learn_unit.details

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.speech.tts.TextToSpeech
import androidx.activity.viewModels
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.example.compose.AppTheme
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.billing.BillingHandler
import de.elvetra.data.CourseManager
import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.data.repository.QuizRepository
import de.elvetra.databinding.ActivityLearnUnitDetailsBinding
import de.elvetra.domain.LearnUnit
import de.elvetra.tracking.ScreenId
import de.elvetra.ui.AppSections
import de.elvetra.util.CategoryResolver
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LearnUnitDetailsActivity : Hilt_LearnUnitDetailsActivity() {

    @Inject
    lateinit var courseManager: CourseManager
    @Inject
    lateinit var repo: QuizRepository
    @Inject
    lateinit var unitRepo: LearnUnitRepository
    @Inject
    lateinit var billingHandler: BillingHandler

    override val section: AppSections = AppSections.NONE

    override val contentView: Int = R.layout.activity_learn_unit_details

    /**
     * Lazy, so the view lookup waits until first use, when the layout is already in the window.
     */
    val binding by lazy {
        ActivityLearnUnitDetailsBinding.bind(findViewById(R.id.drawer_layout))
    }

    /**
     * The factory passes the injected repositories to the view model, so it must not be read
     * before injection has run.
     */
    private val viewModel by viewModels<LearnUnitDetailsViewModel> { viewModelFactory { initializer { LearnUnitDetailsViewModel(unitRepo, courseManager) } } }

    lateinit var unit: LearnUnit
    lateinit var unitType: LearnUnit.Type

    /**
     * Each plain flag is used by the logic and paired with a Compose state that the UI reads; both
     * are written together so they stay in step.
     */
    private var saved: Boolean = false
    var savedState: MutableState<Boolean> = mutableStateOf(false)
    private var owned: Boolean = false
    var ownedState: MutableState<Boolean> = mutableStateOf(false)
    var actionInProgressState: MutableState<Boolean> = mutableStateOf(false)

    lateinit var unitState: MutableState<LearnUnit>

    var brandingColor: Int? = null
    private var tts: TextToSpeech? = null

    override fun setupDrawerToggle() {
        // Not used on this screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Extract unit from Intent
        intent.extras?.let { extras ->
            unit = extras.get(EXTRAS_LEARN_UNIT) as LearnUnit
            unitType = LearnUnit.Type.from(unit.type)
            saved = unitRepo.hasLearnUnitInLocalStorage(unit.pcode)
            // A unit with billingFree counts as owned even without a purchase recorded in the
            // repository.
            owned = unit.billingFree || unitRepo.ownsLearnUnit(unit.pcode)
            brandingColor = unit.brandingColor?.let { brandingColor ->
                Color.parseColor(brandingColor)
            }
        }
        val categoryResolver = CategoryResolver(this, prefs.categoryTree)
        // A unit with no category name is resolved with an empty string.
        val category = categoryResolver.getCategoryData(unit.categoryName ?: "")

        // Init state vars
        unitState = mutableStateOf(unit)
        savedState.value = saved
        ownedState.value = owned

        // Init view
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            AppTheme(false) {
                LearnUnitDetailsScreen(this, category)()
            }
        }

        // Listen for billing updates while paid course is shown and still unowned
        if (!owned) {
            // Only units that start out unowned get this observer, so a purchase made while the
            // screen is open unlocks it without leaving.
            billingHandler.billingInfoUpdate.observe(this) {
                owned = unitRepo.ownsLearnUnit(unit.pcode)
                ownedState.value = owned
            }
        }

        // A non-null bundle means the activity is being recreated, for example after rotation, so
        // the page view is tracked only once.
        if (savedInstanceState == null) {
            tracker.trackLearnUnitDetailsPage(unit.id, unitType, unit.name)
        }
        brandingColor?.let {
            setBrandingColor(it)
        } ?: run {
            // Units without a branding colour fall back to the app's primary colour for the status
            // bar.
            setBrandingColor(ContextCompat.getColor(this, R.color.primary))
        }
        tts = TextToSpeech(applicationContext) {
            tts?.language = Locale.GERMANY
        }
    }

    override fun onStart() {
        super.onStart()
    }

    fun onDelete() {
        if (actionInProgressState.value) {
            // Only allow to start one delete operation at a time (and the user might hit the button multiple times)
            return
        }
        // The flag is cleared only when the snackbar is dismissed, which blocks a second delete or
        // a download while the undo window is open.
        actionInProgressState.value = true
        saved = false
        savedState.value = false
        // Deletion is optimistic: the UI shows the unit as not saved at once, and the real removal
        // waits until the snackbar goes away.
        Snackbar.make(
            binding.root,
            getString(R.string.learn_unit_delete_confirmation, unit.name),
            Snackbar.LENGTH_SHORT
        ).setAction(R.string.item_undo) {
            // Undo
            saved = true
            // Tapping undo sets saved back to true, so the dismiss callback then sees saved and
            // skips the deletion.
            savedState.value = true
        }.setActionTextColor(ContextCompat.getColor(this, R.color.controls))
            .addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    // If the activity is finishing when the snackbar closes, no deletion coroutine
                    // is started.
                    if (!isFinishing) {
                        if (!saved) {
                            // Delete course
                            lifecycleScope.launch {
                                deleteUnitOnDismissed()
                            }
                        }
                    }
                    // This runs on every dismissal, whether or not a deletion was started.
                    actionInProgressState.value = false
                }
            }).show()
    }

    fun onReset() {
        MaterialAlertDialogBuilder(this, R.style.DeleteDialogTheme)
            .setTitle(getString(R.string.learn_unit_reset_title))
            .setMessage(getString(R.string.learn_unit_reset_message))
            .setPositiveButton(
                getString(R.string.learn_unit_reset_yes)
            ) { _, _ ->
                lifecycleScope.launch(Dispatchers.IO) {
                    resetUnitAndNotify()
                }
            }
            .setNegativeButton(
                getString(R.string.item_cancel),
                null
            )
            .show()
    }

    fun onShare() {
        // The share link is built from the unit's pin code, not from its id.
        val shareUrl = getString(R.string.link_share_course, unit.pinCode)
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.share_course_intent_text, unit.name, shareUrl)
            )
        }
        startActivity(Intent.createChooser(shareIntent, getString(R.string.item_share)))
    }

    override fun onNavigationOpened() {
        // Not used on this screen
    }

    override fun screenId(): ScreenId = ScreenId.LEARN_UNIT_DETAILS

    companion object {
        const val EXTRAS_LEARN_UNIT = "extras_learn_unit"

        @JvmStatic
        fun newIntent(context: Context, course: LearnUnit): Intent {
            // onCreate reads the unit back under this same key.
            return Intent(context, LearnUnitDetailsActivity::class.java)
                .putExtra(EXTRAS_LEARN_UNIT, course)
        }
    }

    private fun setBrandingColor(brandingColor: Int) {
        window.statusBarColor = brandingColor
    }

    /**
     * Synchronized on the activity, so the check and set of actionInProgressState are not
     * interleaved between calls.
     */
    @Synchronized
    fun startDownload(
        unit: LearnUnit,
        password: String? = null,
        wrongPassword: Boolean = false,
        preventDownload: Boolean = false,
        jsonBytes: ByteArray? = null,
        eTag: String? = null
    ) {
        // A retry after a wrong password gets through even while the flag is set, so the retry is
        // not blocked by the download it belongs to.
        if (actionInProgressState.value && !wrongPassword) {
            return
        }
        actionInProgressState.value = true
        lifecycleScope.launch {
            courseManager.download(
                this@LearnUnitDetailsActivity,
                binding.root,
                unit.edition,
                unit.pinCode,
                unit.name,
                password,
                wrongPassword,
                saved,
                preventDownload,
                jsonBytes,
                eTag,
                { unit ->
                    unit?.let {
                        // Success
                        if (!saved) {
                            // saved still holds the value from before this download, so a first
                            // save is tracked as a download and a later one as an update.
                            tracker.trackLearnUnitDownload(it.id, de.elvetra.domain.LearnUnit.Type.COURSE, it.name)
                        } else {
                            tracker.trackLearnUnitUpdate(it.id, de.elvetra.domain.LearnUnit.Type.COURSE, it.name)

                        }
                        saved = true
                        savedState.value = true
                        // Replacing unitState with the returned unit lets the screen show the
                        // freshly downloaded data.
                        unitState.value = unit
                        // The flag stays set for two seconds after success, which keeps the action
                        // disabled for a short time.
                        binding.root.postDelayed({
                            actionInProgressState.value = false
                        }, 2000)
                    } ?: run {
                        // A null unit means nothing was stored, so the flag is cleared right away
                        // to allow another attempt.
                        actionInProgressState.value = false
                    }
                },
                { unit: LearnUnit? ->
                    unit?.let { openLearnUnitPage(it) }
                },
                {
                },
                { password ->
                    actionInProgressState.value = false
                    // The flag is cleared first; otherwise the guard at the top would reject this
                    // call, because wrongPassword defaults to false.
                    startDownload(unit, password)
                },
                { jsonBytes, eTag, password, wrongPassword ->
                    startDownload(unit, password, wrongPassword, true, jsonBytes, eTag)
                }
            )
        }
    }

}

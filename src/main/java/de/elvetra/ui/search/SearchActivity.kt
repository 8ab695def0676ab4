/*
 * Runs a search screen for learn units. It adds a search-mode list fragment and sends typed or
 * spoken text to an activity-scoped list view model. Clicks on list items open a unit already in
 * local storage or start its download. Text reaches the view model in two ways: a debounced live
 * stream for empty text or text of 3 or more characters, and the keyboard Done action for 1 or 2
 * characters. Downloads go through the course manager, whose callbacks call startDownload again
 * with a new password or with data and etag that were already fetched.
 */
package de.elvetra.ui.search

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup.MarginLayoutParams
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat.Type.systemBars
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jakewharton.rxbinding2.widget.RxTextView
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.backend.QuizServiceClient
import de.elvetra.data.CourseManager
import de.elvetra.data.repository.QuizRepository
import de.elvetra.databinding.SearchActivityBinding
import de.elvetra.domain.LearnUnit
import de.elvetra.domain.LearnUnit.Type
import de.elvetra.tracking.ScreenId
import de.elvetra.ui.AppSections
import de.elvetra.ui.learn_unit.LearnUnitListFragment
import de.elvetra.ui.learn_unit.LearnUnitListMode
import de.elvetra.ui.learn_unit.LearnUnitListViewModel
import de.elvetra.ui.scanner.ScannerActivity
import de.elvetra.util.CategoryResolver
import de.elvetra.util.dpToPx
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {

    @Inject lateinit var courseManager: CourseManager
    @Inject lateinit var repo: QuizRepository
    @Inject lateinit var listViewModelFactory: LearnUnitListViewModel.Factory
    @Inject lateinit var quizClient: QuizServiceClient

    override val contentView = R.layout.activity_search
    override val section = AppSections.SEARCH

    /**
     * findViewById only finds drawer_layout once the content view is inflated, so this must not be
     * read before super.onCreate has run.
     */
    private val binding by lazy { SearchActivityBinding.bind(findViewById(R.id.drawer_layout)) }

    /**
     * The factory lambda runs only when no instance exists yet. The delegate keeps the instance
     * across configuration changes, so mode and resolver are fixed at first creation.
     */
    internal val listViewModel by viewModels<LearnUnitListViewModel> {
        LearnUnitListViewModel.provideFactory(
            listViewModelFactory,
            LearnUnitListMode.SEARCH,
            CategoryResolver(this, null),
        )
    }

    override fun screenId() = ScreenId.SEARCH

    override fun setupDrawerToggle() { /* no drawer toggle */ }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // false asks for light status bar icons, meant for a dark bar behind them.
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = false

        // The listener sets padding and margins instead of adding to them, so repeated inset
        // passes do not stack. For example, a bottom inset of 48 px and a right inset of 0 give
        // the FAB bottomMargin 48 and rightMargin dpToPx(16). Returning the insets unconsumed lets
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator) { view, insets ->
            val stableInsets = insets.getInsets(systemBars())

            view.setPadding(0, stableInsets.top, 0, stableInsets.bottom)
            binding.fab.layoutParams =
                (binding.fab.layoutParams as MarginLayoutParams).apply {
                    bottomMargin = stableInsets.bottom
                    rightMargin = stableInsets.right + dpToPx(16)
                }

            insets
        }

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second list.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.content_frame,
                    LearnUnitListFragment.newInstance(LearnUnitListMode.SEARCH)
                )
                .commit()
        }

        lifecycleScope.launch {
            // Both collectors are cancelled when the activity leaves RESUMED and are relaunched on
            // the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // The position is passed on so the view model can flag that row while its
                    // download runs.
                    listViewModel.learnUnitClicked.collect { (learnUnit, position) ->
                        if (listViewModel.isInLocalStorage(learnUnit)) {
                            openLearnUnitPage(learnUnit)
                        } else {
                            startDownload(learnUnit, position)
                        }
                    }
                }

                launch {
                    listViewModel.contentFrameClicked.collect {
                        clearSearchEditFocus()
                    }
                }
            }
        }

        // Returning true consumes Done. For example, "ab" plus Done runs one search for "ab",
        // while "abcd" plus Done only hides the keyboard, because the live stream already handled
        // it.
        binding.searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                clearSearchEditFocus()
                binding.searchEdit.text.toString().let { s ->
                    // Short queries are skipped by the live search below, so run them on demand
                    if (s.length in 1..2) {
                        listViewModel.searchLearnUnits(s)
                    }
                }
                true
            } else {
                false
            }
        }

        // Only empty text or at least 3 characters reach the live search. Empty text resets the
        // results. Typing pauses of 500 ms are required. distinctUntilChanged compares the texts,
        // as the change events all hold the same edited text.
        RxTextView.textChangeEvents(binding.searchEdit)
            .filter { it.text().length >= 3 || it.text().isEmpty() }
            .debounce(500, TimeUnit.MILLISECONDS)
            .map { it.text().toString() }
            .distinctUntilChanged()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Typing "kot" and then "kotl" within 500 ms emits only "kotl". Deleting back to
                // "ko" is filtered out, so the "kotl" results stay until Done is pressed or 3
                // characters are reached again.
                listViewModel.searchLearnUnits(it)
            }, {
                // Under Rx rules an error ends this subscription, so live search stops for the
                // rest of the activity's life.
                Timber.d(it)
            })

        binding.fab.setOnClickListener { startActivity(ScannerActivity.newIntent(this)) }
    }

    public override fun onResume() {
        super.onResume()
        // Posting the call with a 100 ms delay runs it after the current resume pass instead of
        // inside it. reload runs on every resume, including the first one after onCreate.
        binding.root.postDelayed({ clearSearchEditFocus() }, 100L)
        listViewModel.reload()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home closes this screen, and the voice item starts speech input. Every other item goes to
     * the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        R.id.action_voice -> {
            startSpeechRecognition()
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Dropping focus when the drawer opens hides the keyboard behind it.
     */
    override fun onNavigationOpened() {
        clearSearchEditFocus()
    }

    private fun clearSearchEditFocus() {
        binding.searchEdit.clearFocus()
        hideKeyboard()
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchEdit.windowToken, 0)
    }

    /**
     * The defaults describe a first attempt. The password callback calls this again with only the
     * new password. The data callback calls it with skipDownload = true plus the returned data,
     * etag, password and wrong-password flag.
     */
    private fun startDownload(
        learnUnit: LearnUnit,
        position: Int,
        password: String? = null,
        wrongPassword: Boolean = false,
        skipDownload: Boolean = false,
        data: ByteArray? = null,
        etag: String? = null,
    ) {
        // The row is marked before the coroutine starts, and every retry marks it again.
        listViewModel.onLearnUnitDownloadStarted(position)

        // The launch is tied to lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            courseManager.download(
                this@SearchActivity,
                binding.root,
                prefs.selectedEdition,
                learnUnit.pinCode,
                learnUnit.name,
                password,
                wrongPassword,
                update = false,
                skipDownload,
                data,
                etag,
                { unit ->
                    unit?.let {
                        // Tracking happens only when the callback supplies a unit, but the finish
                        // signal below is sent either way.
                        tracker.trackLearnUnitDownload(
                            unitId = it.id,
                            unitType = Type.from(it.type),
                            unitName = it.name,
                        )
                    }
                    listViewModel.onLearnUnitDownloadFinished(position)
                },
                { openLearnUnitPage(it) },
                {
                    // We ignore the opening of a category here.
                },
                { newPassword -> startDownload(learnUnit, position, newPassword) },
                { newData, newEtag, newPassword, passwordWrong ->
                    startDownload(learnUnit, position, newPassword, passwordWrong, true, newData, newEtag)
                },
            )
        }
    }

    /**
     * The fallback chain is: the speech recognizer, then the store app page for the search app,
     * then the same page on the web.
     */
    private fun startSpeechRecognition() {
        try {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.search_voice_hint))

            // The result comes back through onActivityResult with request code 1.
            startActivityForResult(intent, REQUEST_SPEECH_RECOGNITION)
        } catch (ex: ActivityNotFoundException) {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "market://details?id=com.google.android.googlequicksearchbox".toUri()
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox".toUri()
                    )
                )
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Cancelled or failed recognition leaves the search text unchanged.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // Only the first candidate is used. Null data gives empty text, which the live stream
        // turns into a results reset. Text of 3 or more characters is searched like typed text
        // after the 500 ms pause.
        val result = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
        binding.searchEdit.setText(result?.get(0) ?: "")
    }

    companion object {
        /**
         * This is the request code for the speech recognizer launch and its result.
         */
        const val REQUEST_SPEECH_RECOGNITION = 1

        /**
         * With FLAG_ACTIVITY_CLEAR_TOP, an existing SearchActivity in the task has the activities
         * above it closed instead of a second copy being stacked.
         */
        @JvmStatic
        fun newIntent(context: Context) =
            Intent(context, SearchActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}

/*
 * Shows a screen where the user types a pin into six single-character fields, or receives one from
 * a VIEW link or an intent extra, and then fetches the matching content. PinDownloadHandler, bound
 * to the layout, reads the first character of the pin and chooses a learning unit through
 * CourseManager, an exam through QuizServiceClient, or a live quiz that is first looked up locally
 * and then refreshed from the server. The pinCode property is shared state: warningRunnable
 * rebuilds it from the fields after each edit, handleIntent sets it from incoming intents, and
 * onSaveInstanceState stores it for recreation. The edition field is set in onDownloadClicked
 * before any download path reads it. Paths that open content start the next activity and finish
 * this one.
 */
package de.elvetra.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.App
import de.elvetra.R
import de.elvetra.backend.QuizServiceClient
import de.elvetra.data.CourseManager
import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.data.repository.QuizRepository
import de.elvetra.databinding.PinActivityBinding
import de.elvetra.dialogs.EnterPasswordDialog
import de.elvetra.domain.Edition
import de.elvetra.domain.LiveQuiz
import de.elvetra.quiz.exam.ExamUserDataActivity
import de.elvetra.quiz.live.LiveQuizUserDataActivity
import de.elvetra.tracking.ScreenId
import de.elvetra.ui.home.HomeActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.HttpException
import timber.log.Timber

@AndroidEntryPoint
class PinActivity : Hilt_PinActivity() {

    override val contentView = R.layout.activity_pin

    override val section = AppSections.PIN_INPUT

    @Inject lateinit var courseManager: CourseManager

    @Inject lateinit var repo: QuizRepository

    /**
     * Its database is queried directly for a 'C' pin to decide between opening a stored learning
     * unit and downloading one.
     */
    @Inject lateinit var unitRepo: LearnUnitRepository

    @Inject lateinit var httpClient: OkHttpClient

    @Inject lateinit var quizClient: QuizServiceClient

    /**
     * Binds to the view tree already in the window, found by the drawer_layout id, instead of
     * inflating a new one; lazy delays the lookup until first use, which in onCreate comes after
     * super.onCreate.
     */
    private val binding: PinActivityBinding by lazy {
        PinActivityBinding.bind(findViewById(R.id.drawer_layout))
    }

    /**
     * Read from prefs on each download click. It is lateinit, so reading it in a download path
     * before onDownloadClicked has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var edition: Edition
    /**
     * Holds the pin as last assembled. warningRunnable writes prefix, dash, then the field
     * characters: an empty prefix with fields C,1,2,3,4,5 gives "-C12345". handleIntent writes the
     * uppercased link segment or the newIntent extra.
     */
    var pinCode: String = ""

    /**
     * Inner class so it can reach the activity's repositories, binding and download methods;
     * onCreate hands one instance to the layout as downloadHandler.
     */
    inner class PinDownloadHandler {

        /**
         * Kotlin's Regex.matches tests the whole string, prefix and dash included; warningRunnable
         * uses the same test to show or hide the warning.
         */
        fun isPinCodeValid(pinCode: String): Boolean =
            App.PIN_REGEX.matches(pinCode)

        /**
         * Hides the keyboard, reloads edition, keeps the part after the dash and dispatches on its
         * first character: 'C' learning units, 'E' exams, 'L' live quizzes; any other character
         * does nothing. Example: "-L4X9QZ" splits into "" and "L4X9QZ", so the live quiz branch
         * runs.
         */
        fun onDownloadClicked(pinCode: String) {
            var realPinCode = pinCode
            hideKeyboard()

            // Set before any branch because startDownload, saveExam and saveLiveQuiz all read it,
            // including on later retries.
            edition = prefs.selectedEdition

            if (pinCode.contains("-")) {
                // With "D-C12345" split gives ["D", "C12345"], so realPinCode is "C12345". With
                // more than one dash only the second piece is kept.
                realPinCode = pinCode.split("-")[1]
            }
            // the first character of the pin selects the kind of download
            when (realPinCode[0]) {
                'C' -> {
                    // runBlocking waits for the DAO check on the calling thread, so the choice
                    // between opening a stored unit and downloading is settled before the branch
                    // goes on.
                    if (runBlocking { unitRepo.database.learnUnitDao().checkCourseByPin(realPinCode) }) {
                        // The stored unit is loaded on the io scheduler and opened on the main
                        // thread; this screen finishes only after the unit page has been started.
                        unitRepo.localLearnUnitByPin(realPinCode)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { learnUnit ->
                                openLearnUnitPage(learnUnit)
                                finish()
                            }
                    } else {
                        // No stored unit for this pin, so CourseManager downloads it with no
                        // password yet.
                        startDownload(realPinCode)
                    }
                }

                'E' -> {
                    startExamDownload(realPinCode)
                }

                'L' -> {
                    // lifecycleScope ties this coroutine to the activity and cancels it when the
                    // activity is destroyed.
                    lifecycleScope.launch {
                        // A restricted pin shows a short message and never reaches the repository
                        // or the network.
                        if (repo.checkLiveQuizRestriction(realPinCode)) {
                            // The message shows the pin as passed in, prefix and dash included,
                            // not the shortened realPinCode.
                            Snackbar.make(binding.root,
                                getString(R.string.live_kicked_from_quiz_with_pin, pinCode),
                                Snackbar.LENGTH_SHORT)
                                    .show()
                        } else {
                            // Success of this local lookup means a saved quiz exists; any error
                            // from it is treated as no saved quiz and leads to a full live event
                            // download.
                            repo.loadLiveQuizByPin(realPinCode)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ saved ->
                                    // Local quiz exists. Refresh it from the server,
                                    // fall back to the saved one on error.
                                    quizClient.getLiveEventByPin(realPinCode)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({ quiz ->
                                            lifecycleScope.launch {
                                                // Copies the saved user name and uuid onto the fresh
                                                // server copy so the stored quiz keeps them after
                                                // updateLiveQuiz.
                                                quiz.userName = saved.userName
                                                quiz.userUuid = saved.userUuid
                                                repo.updateLiveQuiz(quiz)
                                                // Runs after updateLiveQuiz in the same coroutine,
                                                // so the update is started before the next screen
                                                // opens.
                                                openLiveEventUserInput(quiz.id, quiz.brandingColor, quiz.brandingLogoUrl)
                                            }
                                        }, {
                                            // Any refresh error falls back to the id and branding
                                            // of the saved quiz, so a stored quiz can still be
                                            // opened.
                                            openLiveEventUserInput(saved.id, saved.brandingColor, saved.brandingLogoUrl)
                                        })
                                }, {
                                    // startLiveEventDownload also checks the quiz state and
                                    // handles HTTP and IO errors.
                                    startLiveEventDownload(realPinCode)
                            })
                        }
                    }
                }
                else -> {
                    // invalid pin code
                }
            }
        }
    }
    /**
     * Keeps each field at one uppercase character: after any edit it rewrites the field, moves
     * focus right when the field is not blank, and posts warningRunnable to check the whole pin
     * again.
     */
    class PinCharTextWatcher(private val pinChar: EditText, private val warningRunnable: Runnable) : TextWatcher {

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            // Removed before setText and added back afterwards, because setText calls
            // afterTextChanged again and would otherwise recurse.
            pinChar.removeTextChangedListener(this)

            // Empty or one-character content is only uppercased: "a" becomes "A".
            if (editable.isNullOrBlank() || editable.length <= 1) {
                pinChar.setText(editable.toString().uppercase())
            } else {
                // With two or more characters the one just before the cursor is kept. Example:
                // field holds "A", user types "b" after it, text is "Ab", selectionStart is 2,
                // index 1, field becomes "B". With the cursor at 0, max clamps the index to 0.
                pinChar.setText(editable[max(pinChar.selectionStart - 1, 0)].toString().uppercase())
            }
            pinChar.addTextChangedListener(this)

            // Focus moves right only when the field still has text, so clearing a field does not
            // jump ahead.
            if (!pinChar.text.isBlank()) {
                pinChar.focusSearch(View.FOCUS_RIGHT)?.requestFocus()
            }

            // Posted rather than run directly, so the pin is rebuilt on a later main-thread pass
            // after this field's text and focus changes; all six watchers post the same runnable.
            pinChar.post(warningRunnable)
        }

    }

    /**
     * Rebuilds pinCode from the prefix and the six fields and shows the warning view whenever it
     * fails App.PIN_REGEX. With an empty prefix and fields A, B, C filled and the rest empty,
     * pinCode is "-ABC".
     */
    val warningRunnable = Runnable {
        with (binding) {
            pinCode = "${editionPrefix.text}-${pinChar1.text}${pinChar2.text}${pinChar3.text}${pinChar4.text}${pinChar5.text}${pinChar6.text}"
            if (!pinCode!!.matches(App.PIN_REGEX)) {
                warning.visibility = View.VISIBLE
            } else {
                warning.visibility = View.GONE
            }
        }
    }

    /**
     * Sets up insets, binds the handler and pin, gives each field a filter, a watcher and delete
     * handling, then fills the fields from the saved state or the starting intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // false keeps the status bar icons in their light appearance instead of the dark icons
        // used for a light bar.
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.contentRoot) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the content root by the system bar insets so content is not drawn under the
            // status or navigation bar; the insets are returned unchanged.
            v.setPadding(0, systemBars.top, 0, systemBars.bottom)
            insets
        }

        binding.downloadHandler = PinDownloadHandler()

        // Passes the value pinCode has at this moment, the initial empty string on a fresh
        // instance; the restore and handleIntent below change pinCode after this binding.
        binding.pinCode = pinCode

        // Returning null accepts the inserted text as typed. If any inserted character is not an
        // ASCII letter or digit, the filter returns dest instead.
        val pinCharFilter = InputFilter { source, start, end, dest, _, _ ->
            for (i in start until end) {
                if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".contains(source[i])) {
                    return@InputFilter dest
                }
            }
            null
        }
        val editionPrefixFilter = InputFilter { source, start, end, dest, _, _ ->
            for (i in start until end) {
                if (!"DSUBdsub".contains(source[i])) {
                    return@InputFilter dest
                }
            }
            null
        }

        // The prefix starts empty, so the pin assembled by warningRunnable begins with a dash
        // until the prefix is filled.
        binding.editionPrefix.setText("")
        with (binding.pinChar1) {
            filters += pinCharFilter
            addTextChangedListener(PinCharTextWatcher(this, warningRunnable))
            // Delete on the first field only clears it, since there is no field to its left.
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    binding.pinChar1.setText("")
                    return@setOnKeyListener true
                }
                false
            }
        }
        with (binding.pinChar2) {
            filters += pinCharFilter
            addTextChangedListener(PinCharTextWatcher(this, warningRunnable))
            // Delete clears this field and moves focus one field left; returning true consumes the
            // key so the EditText does not handle it as well. Fields three to six repeat this with
            // their own left neighbour.
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    binding.pinChar2.setText("")
                    binding.pinChar1.requestFocus()
                    return@setOnKeyListener true
                }
                false
            }
        }
        with (binding.pinChar3) {
            filters += pinCharFilter
            addTextChangedListener(PinCharTextWatcher(this, warningRunnable))
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    binding.pinChar3.setText("")
                    binding.pinChar2.requestFocus()
                    return@setOnKeyListener true
                }
                false
            }
        }
        with (binding.pinChar4) {
            filters += pinCharFilter
            addTextChangedListener(PinCharTextWatcher(this, warningRunnable))
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    binding.pinChar4.setText("")
                    binding.pinChar3.requestFocus()
                    return@setOnKeyListener true
                }
                false
            }
        }
        with (binding.pinChar5) {
            filters += pinCharFilter
            addTextChangedListener(PinCharTextWatcher(this, warningRunnable))
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    binding.pinChar5.setText("")
                    binding.pinChar4.requestFocus()
                    return@setOnKeyListener true
                }
                false
            }
        }
        with (binding.pinChar6) {
            filters += pinCharFilter
            addTextChangedListener(PinCharTextWatcher(this, warningRunnable))
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    binding.pinChar6.setText("")
                    binding.pinChar5.requestFocus()
                    return@setOnKeyListener true
                }
                false
            }
        }

        // Initial focus; setPinCodeChars below can move it to the field of the last filled
        // character.
        binding.pinChar1.requestFocus()




        // On recreation pinCode comes back from the bundle and the intent is not handled again, so
        // the link or extra is not applied a second time.
        if (savedInstanceState != null) {
            pinCode = savedInstanceState.getString(STATE_PIN_CODE)!!
        } else {
            handleIntent(intent)
        }
    }

    /**
     * Clears focus from all six fields, then asks the input method to hide using the first field's
     * window token; all fields are in one window, so that token covers them.
     */
    private fun hideKeyboard() {
        binding.pinChar1.clearFocus()
        binding.pinChar2.clearFocus()
        binding.pinChar3.clearFocus()
        binding.pinChar4.clearFocus()
        binding.pinChar5.clearFocus()
        binding.pinChar6.clearFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.pinChar1.windowToken, 0)
    }

    override fun onNavigationOpened() {
        // Hides the keyboard whenever the base class reports that the navigation drawer opened.
        hideKeyboard()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // When this activity receives a new intent without being recreated, onCreate does not run,
        // so the new pin is handled here.
        handleIntent(intent)
    }

    /**
     * A VIEW intent takes the uppercased last path segment of its URI as the pin; any other intent
     * reads the STATE_PIN_CODE extra and uses "" when it is absent. Example: a link ending in
     * "/c12345" gives "C12345".
     */
    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val data: Uri? = intent.data

        if (Intent.ACTION_VIEW == action) {
            if (data != null) {
                val lastPathSegment = data.lastPathSegment
                if (lastPathSegment != null) {
                    pinCode = lastPathSegment.uppercase()
                    setPinCodeChars(pinCode)
                }
            }
        } else {
            val extras: Bundle? = intent.extras
            if (extras != null) {
                pinCode = extras.getString(STATE_PIN_CODE) ?: ""
                setPinCodeChars(pinCode)
            }
        }
    }

    /**
     * Writes the part after the dash into the fields one character each and ignores characters
     * after the sixth, then focuses the field of the last written character.
     */
    private fun setPinCodeChars(pinCode: String) {
        var realPinCode = pinCode
        if (pinCode.contains("-")) {
            val parts = pinCode.split("-")
            realPinCode = parts[1]
        }
        // Each setText runs that field's watcher, which uppercases, may move focus right and posts
        // warningRunnable, so pinCode is afterwards rebuilt from the prefix and the fields.
        var field = 0
        for (c in realPinCode) {
            when (field++) {
                0 -> binding.pinChar1.setText(c.toString())
                1 -> binding.pinChar2.setText(c.toString())
                2 -> binding.pinChar3.setText(c.toString())
                3 -> binding.pinChar4.setText(c.toString())
                4 -> binding.pinChar5.setText(c.toString())
                5 -> binding.pinChar6.setText(c.toString())
            }
        }

        // Examples: "D-C123" fills four fields and min(3, 5) = 3 focuses pinChar4; "ABCDEFGH"
        // fills six and min(7, 5) = 5 focuses pinChar6. An empty pin gives -1, which matches no
        // branch, so focus stays where it is.
        when (min(realPinCode.length-1, 5)) {
            0 -> binding.pinChar1.requestFocus()
            1 -> binding.pinChar2.requestFocus()
            2 -> binding.pinChar3.requestFocus()
            3 -> binding.pinChar4.requestFocus()
            4 -> binding.pinChar5.requestFocus()
            5 -> binding.pinChar6.requestFocus()
        }
    }

    /**
     * Both open helpers finish this screen right after starting the next one, so going back from
     * there does not return to pin entry.
     */
    private fun openExamUserInput(examId: Long, brandingColor: String?, brandingLogoUrl: String?) {
        startActivity(ExamUserDataActivity.newIntent(this, examId, brandingColor, brandingLogoUrl))
        finish()
    }

    private fun openLiveEventUserInput(liveQuizId: Long, brandingColor: String?, brandingLogoUrl: String?) {
        startActivity(LiveQuizUserDataActivity.newIntent(this, liveQuizId, brandingColor, brandingLogoUrl))
        finish()
    }

    /**
     * Hands the whole download to CourseManager in lifecycleScope and comes back through its
     * callbacks: onOpen opens the unit and finishes, onRepeat retries with only the new password
     * so wrongPassword falls back to false, and onDecrypt restarts with skipDownload true plus the
     * already fetched data, etag and password state.
     */
    fun startDownload(pinCode: String,
                      password: String? = null,
                      wrongPassword: Boolean = false,
                      skipDownload: Boolean = false,
                      data: ByteArray? = null,
                      etag: String? = null
    ) {
        lifecycleScope.launch {
            courseManager.download(this@PinActivity,
                binding.root,
                edition,
                pinCode,
                null,
                password,
                wrongPassword,
                false,
                skipDownload = skipDownload,
                etag = etag,
                data = data,
                onDownloadFinished = {},
                onOpen = { learnUnit ->
                    openLearnUnitPage(learnUnit)
                    finish()
                },
                onDismiss = {},
                onRepeat = { newPassword ->
                    startDownload(pinCode, newPassword)
                },
                onDecrypt = { newData, newEtag, newPassword, passwordWrong ->
                    startDownload(pinCode, newPassword, passwordWrong, true, newData, newEtag)
                })
        }
    }

        /**
         * Fetches the exam by pin and password, saves it with the current edition and opens its
         * user data screen. Errors: payment required shows the limit message, forbidden asks for a
         * password, not found says so, other HTTP codes and IOExceptions offer a retry with the
         * same password. Other error types are only logged.
         */
        fun startExamDownload(pinCode: String, password: String? = null, secondTry: Boolean = false) {
            quizClient.getExamByPin(pinCode, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ exam ->
                    repo.saveExam(exam, edition)
                    openExamUserInput(exam.id, exam.colorCode, exam.logoUrl)
                }, { error ->
                    Timber.d(error)
                    if (error is HttpException) {
                        when (error.code()) {
                            HttpURLConnection.HTTP_PAYMENT_REQUIRED -> {
                                Snackbar.make(binding.root,
                                    getString(R.string.cms_limit_reached),
                                    Snackbar.LENGTH_SHORT)
                                        .setActionTextColor(
                                            ContextCompat.getColor(this,
                                                R.color.controls))
                                        .show()
                            }
                            HttpURLConnection.HTTP_FORBIDDEN -> {
                                // wrongPassword takes secondTry: false on the first attempt, true
                                // when this call came from the dialog or a retry action, so a
                                // forbidden reply after an entered password is shown as a wrong
                                // one.
                                EnterPasswordDialog().show(this,
                                    getString(R.string.dialog_password_text_scanner),
                                    ok = { newPassword ->
                                        startExamDownload(pinCode, newPassword, true)
                                    },
                                    {},
                                    wrongPassword = secondTry)
                            }
                            HttpURLConnection.HTTP_NOT_FOUND -> {
                                Snackbar.make(binding.root,
                                    getString(R.string.search_download_not_found),
                                    Snackbar.LENGTH_SHORT)
                                        .setActionTextColor(
                                            ContextCompat.getColor(this,
                                                R.color.controls))
                                        .show()
                            }
                            else -> {
                                Snackbar.make(binding.root,
                                    getString(R.string.search_download_failure),
                                    Snackbar.LENGTH_SHORT)
                                        .setAction(
                                            R.string.search_download_retry) { startExamDownload(pinCode, password, true) }
                                        .setActionTextColor(
                                            ContextCompat.getColor(this,
                                                R.color.controls))
                                        .show()
                            }
                        }
                    } else if (error is IOException) {
                        Snackbar.make(binding.root,
                            getString(R.string.search_download_failure),
                            Snackbar.LENGTH_SHORT)
                                .setAction(R.string.search_download_retry) { startExamDownload(pinCode, password, true) }
                                .setActionTextColor(
                                    ContextCompat.getColor(this,
                                        R.color.controls))
                                .show()
                    }
                })
        }

        /**
         * Works like startExamDownload, except that the request is built from the pin alone; the
         * password parameter is only carried into retries. A canceled or ended quiz is reported
         * and not saved.
         */
        fun startLiveEventDownload(pinCode: String, password: String? = null, secondTry: Boolean = false) {
            quizClient.getLiveEventByPin(pinCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ quiz ->
                    when (quiz.state) {
                        // The quiz name goes into the message, and the screen stays open for
                        // another pin.
                        LiveQuiz.State.CANCELED, LiveQuiz.State.END -> {
                            Snackbar.make(binding.root,
                                getString(R.string.live_end_already, quiz.name),
                                Snackbar.LENGTH_SHORT)
                                    .show()
                        }
                        else -> {
                            // Saved with the current edition before the user data screen opens, in
                            // one coroutine so that order holds.
                            lifecycleScope.launch {
                                repo.saveLiveQuiz(quiz, edition)
                                openLiveEventUserInput(quiz.id, quiz.brandingColor, quiz.brandingLogoUrl)
                            }
                        }
                    }
                }, { error ->
                    Timber.d(error)
                    if (error is HttpException) {
                        when (error.code()) {
                            HttpURLConnection.HTTP_PAYMENT_REQUIRED -> {
                                Snackbar.make(binding.root,
                                    getString(R.string.cms_limit_reached),
                                    Snackbar.LENGTH_SHORT)
                                        .setActionTextColor(
                                            ContextCompat.getColor(this,
                                                R.color.controls))
                                        .show()
                            }
                            HttpURLConnection.HTTP_FORBIDDEN -> {
                                EnterPasswordDialog().show(this,
                                    getString(R.string.dialog_password_text_scanner),
                                    ok = { newPassword ->
                                        startLiveEventDownload(pinCode, newPassword, true)
                                    },
                                    {},
                                    wrongPassword = secondTry)
                            }
                            HttpURLConnection.HTTP_NOT_FOUND -> {
                                Snackbar.make(binding.root,
                                    getString(R.string.search_download_not_found),
                                    Snackbar.LENGTH_SHORT)
                                        .setActionTextColor(
                                            ContextCompat.getColor(this,
                                                R.color.controls))
                                        .show()
                            }
                            else -> {
                                Snackbar.make(binding.root,
                                    getString(R.string.search_download_failure),
                                    Snackbar.LENGTH_SHORT)
                                        .setAction(
                                            R.string.search_download_retry) { startLiveEventDownload(pinCode, password, true) }
                                        .setActionTextColor(
                                            ContextCompat.getColor(this,
                                                R.color.controls))
                                        .show()
                            }
                        }
                    } else if (error is IOException) {
                        Snackbar.make(binding.root,
                            getString(R.string.search_download_failure),
                            Snackbar.LENGTH_SHORT)
                                .setAction(R.string.search_download_retry) { startLiveEventDownload(pinCode, password, true) }
                                .setActionTextColor(
                                    ContextCompat.getColor(this,
                                        R.color.controls))
                                .show()
                    }
                })
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Uses the same key as newIntent, so onCreate can read it back on recreation.
        outState.putString(STATE_PIN_CODE, pinCode)
    }

    override fun setupDrawerToggle() {
        // no drawer toggle on this screen
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_pin, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Up goes through onBackPressed so it gets the same task-root handling as the back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_scan -> {
                openScanner()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun screenId(): ScreenId = ScreenId.PIN_INPUT

    override fun onResume() {
        super.onResume()

        // each time the user returns to this activity, drop live quiz
        // restrictions that have expired
        repo.clearExpiredLiveQuizRestrictions()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The scanner's RESULT_OK closes this screen as well. Other results leave it open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SCANNER) {
            // close this activity once the started activity reports success
            finish()
        }
        // super runs after the optional finish, so the base class still receives every result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * onBackPressed is deprecated on newer Android APIs; the annotation silences that warning for
     * this override.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (isTaskRoot) {
            // no activity below this one in the task: open the HomeActivity instead

            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            // With activities below this one, back behaves as usual and returns to the previous
            // screen.
            super.onBackPressed()
        }
    }

    companion object {
        const val STATE_PIN_CODE = "state_pin_code"

        /**
         * Puts the pin, possibly null, under STATE_PIN_CODE, the key handleIntent reads; a null
         * pin arrives there as "". FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
         * PinActivity in the task when one is present.
         */
        fun newIntent(context: Context, pinCode: String? = null) : Intent {
            val intent = Intent(context, PinActivity::class.java)
            intent.putExtra(STATE_PIN_CODE, pinCode)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }
    }

}

/*
 * Turns a scanned QR code or a typed pin into an open course, exam or live quiz. The camera runs
 * between onResume and onPause. handleResult and the search field's Done action both feed
 * processInputData. That method strips a known link prefix, checks the pin format and the edition
 * prefix, then dispatches on the pin's first letter to a local lookup or to startDownloadByPin,
 * startExamDownload or startLiveEventDownload. The edition field is shared state that
 * processInputData assigns before any download method reads it. Failure paths that should allow
 * another scan call resumeCameraPreview, while successful openings start the next activity, set
 * RESULT_OK and finish.
 */
package de.elvetra.ui.scanner

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.App
import de.elvetra.R
import de.elvetra.backend.QuizServiceClient
import de.elvetra.data.CourseManager
import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.data.repository.QuizRepository
import de.elvetra.databinding.ActivityScannerBinding
import de.elvetra.dialogs.EnterPasswordDialog
import de.elvetra.domain.Edition
import de.elvetra.domain.LiveQuiz
import de.elvetra.quiz.exam.ExamUserDataActivity
import de.elvetra.quiz.live.LiveQuizUserDataActivity
import de.elvetra.tracking.ScreenId
import de.elvetra.ui.AppSections
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.dm7.barcodescanner.zxing.ZXingScannerView
import okhttp3.OkHttpClient
import retrofit2.HttpException
import timber.log.Timber

@AndroidEntryPoint
class ScannerActivity : Hilt_ScannerActivity(),
    ZXingScannerView.ResultHandler {
    companion object {
        /**
         * Request code passed to requestPermissions; onRequestPermissionsResult only reacts to
         * results carrying this value.
         */
        private const val PERMISSIONS_REQUEST_CAMERA = 1
        
        /**
         * With FLAG_ACTIVITY_CLEAR_TOP, if a scanner instance already sits in the task, the
         * activities above it are removed instead of a second scanner being stacked on top.
         */
        fun newIntent(context: Context) = Intent(context, ScannerActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    override val contentView = R.layout.activity_scanner
    override val section = AppSections.SCANNER

    /**
     * Bound lazily from the drawer layout found by id, so it can only be read once the activity's
     * layout has been set.
     */
    private val binding by lazy { ActivityScannerBinding.bind(findViewById(R.id.drawer_layout)) }

    /**
     * Edition the pin is handled under, copied from prefs.selectedEdition in processInputData and
     * handed to the save and download calls; reading it before that assignment throws because it
     * is lateinit.
     */
    lateinit var edition: Edition
    
    @Inject lateinit var courseManager: CourseManager
    @Inject lateinit var repo: QuizRepository
    @Inject lateinit var quizClient: QuizServiceClient
    @Inject lateinit var httpClient: OkHttpClient
    @Inject lateinit var unitRepo: LearnUnitRepository
    
    /**
     * Starts the camera only when permission is already granted; otherwise it shows the settings
     * snackbar or asks for permission, and onRequestPermissionsResult starts the camera once
     * granted. The result handler is set again on every resume so decoded codes reach
     * handleResult.
     */
    override fun onResume() {
        super.onResume()
        binding.scannerView.setResultHandler(this)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showPermissionRationale()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), PERMISSIONS_REQUEST_CAMERA)
            }
        } else {
            binding.scannerView.startCamera()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSIONS_REQUEST_CAMERA -> {
                // An empty grantResults means the request was interrupted, which is treated like a
                // denial and shows the settings snackbar.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    binding.scannerView.startCamera()
                } else {
                    showPermissionRationale()
                }
            }
        }
    }

    /**
     * Releases the camera whenever the activity leaves the foreground; onResume starts it again,
     * so the two must stay paired.
     */
    override fun onPause() {
        super.onPause()
        binding.scannerView.stopCamera()
    }

    /**
     * The scanner view stops its preview after handing over a result, so every branch that should
     * keep scanning calls resumeCameraPreview; the QR branch leaves that to processInputData and
     * the download methods.
     */
    override fun handleResult(rawResult: Result) {
        when (rawResult.barcodeFormat) {
            BarcodeFormat.QR_CODE -> {
                processInputData(rawResult.text)
            }

            BarcodeFormat.EAN_13 -> {
                // EAN-13 codes are decoded because onCreate enables the format, but they are
                // ignored and scanning simply continues.
                binding.scannerView.resumeCameraPreview(this)
            }

            else -> {
                // Only reachable for formats other than the two enabled in onCreate.
                Toast.makeText(this, "Codeformat nicht unterstützt.", Toast.LENGTH_SHORT).show()
                binding.scannerView.resumeCameraPreview(this)
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun isValidIsbn(isbn: String): Boolean {
        when(isbn.length) {
            10 -> {
                val sum = isbn.foldIndexed(0) { index, acc, c ->
                    acc + c.code * index
                }
                return isbn[9].code == sum%11
            }
            13 -> {
                val sum = isbn.take(12).foldIndexed(0) { index, acc, c ->
                    if (index%2 == 0)
                        acc + c.code
                    else
                        acc + 3*c.code
                }
                return isbn[12].code == 10 - sum%10
            }
            else -> return false
        }
    }

    private fun showKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.searchEdit, 0)
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchEdit.windowToken, 0)
    }

    private fun clearSearchEditFocus() {
        binding.searchEdit.clearFocus()
        hideKeyboard()
    }

    private fun getPinCodeFromLink(link: String): String {
        val baseUrls = resources.getStringArray(R.array.base_urls).map {
            it.removePrefix("https://")
        }
        val tempLink = link.removePrefix("https://")
        // The first matching entry wins, so when one base URL is a prefix of another, array order
        // decides which one is stripped.
        val baseUrl = baseUrls.firstOrNull {
            tempLink.startsWith(it)
        }
        var pinCode = baseUrl?.let {
            tempLink.removePrefix(it)
        }
        pinCode?.let {
            // Only the segment right after the first slash is kept; anything after a second slash
            // is dropped.
            if (it.contains("/")) {
                val split = it.split("/")
                pinCode = split[1]
            }
            // Reached only when a base URL matched; returns the remainder or the segment picked
            // above.
            return pinCode ?: tempLink
        } ?: return tempLink
    }

    /**
     * Runs on the main thread in lifecycleScope, so it is cancelled with the activity, and its
     * toasts, snackbars and camera calls happen on the UI thread.
     */
    private fun processInputData(inputData: String): Job = lifecycleScope.launch {
        // Fix QR codes containing the full URL with pin code.
        var code = getPinCodeFromLink(inputData)

        // A code failing both pin patterns is rejected, and scanning resumes only after 2000 ms,
        // so a code still in view is not decoded again at once.
        if (!isPinCodeValid(code)) {
            Toast.makeText(this@ScannerActivity, "Kein Kurs, Live-Event oder Examen code", Toast.LENGTH_SHORT).show()
            binding.scannerView.postDelayed({
                binding.scannerView.resumeCameraPreview(this@ScannerActivity)
            }, 2000L)
        } else {
            // Both branches assign edition from prefs, so it is always set before any download
            // method below runs; the first-character comparison is case-sensitive.
            if (code.contains("-")) {
                        edition = prefs.selectedEdition
                        // The prefix letter is the selected edition's initial (D, B, S or U);
                        // a pin of another edition is rejected.
                        if (code[0] != edition.name[0]) {
                            Snackbar.make(
                                binding.root,
                                getString(R.string.pin_wrong_edition, code), Snackbar.LENGTH_SHORT
                            ).show()
                            binding.scannerView.postDelayed({
                                binding.scannerView.resumeCameraPreview(this@ScannerActivity)
                            }, 2000L)
                            return@launch
                        }
                        // Drops the prefix letter and the character after it, e.g. 'D-C1234'
                        // becomes 'C1234'.
                        code = code.substring(2)
                    } else {
                        edition = prefs.selectedEdition
                    }

                    // If a dash still remains, the segment after the first dash is used as the
                    // pin; with none, the whole code is the pin.
                    val pin = if (code.contains("-")) code.split("-")[1] else code
                    // The pin's first letter selects the target: C for a course, E for an exam, L
                    // for a live quiz; any other letter matches no branch and nothing further
                    // happens.
                    when (pin[0]) {
                        'C' -> {
                            // A course already in the local database is opened from storage
                            // instead of being downloaded again.
                            if (unitRepo.database.learnUnitDao().checkCourseByPin(pin)) {
                                unitRepo.localLearnUnitByPin(pin)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        openLearnUnitPage(it)
                                        setResult(Activity.RESULT_OK)
                                        finish()
                                    }
                            } else {
                                // Not stored locally, so the course is fetched through
                                // courseManager.
                                startDownloadByPin(pin)
                            }
                        }
                        'E' -> startExamDownload(pin)
                        'L' -> {
                            // A pin for which checkLiveQuizRestriction reports true is refused
                            // with a snackbar naming the code and is not loaded.
                            if (!repo.checkLiveQuizRestriction(pin)) {
                                // A local copy is refreshed from the server; if loading the local
                                // copy fails, the error callback falls back to a full download.
                                repo.loadLiveQuizByPin(pin)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ localQuiz ->
                                        // Already downloaded, sync with CMS.
                                        quizClient.getLiveEventByPin(code)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe({ serverQuiz ->
                                                lifecycleScope.launch {
                                                    // The name and uuid from the local copy are written
                                                    // onto the server copy before it replaces the local
                                                    // record, so the stored identity survives the sync.
                                                    serverQuiz.userName = localQuiz.userName
                                                    serverQuiz.userUuid = localQuiz.userUuid
                                                    repo.updateLiveQuiz(serverQuiz)
                                                    openLiveQuizUserInput(serverQuiz.id, serverQuiz.brandingColor, serverQuiz.brandingLogoUrl)
                                                }
                                            }, {
                                                // Sync failed, use the local copy.
                                                openLiveQuizUserInput(localQuiz.id, localQuiz.brandingColor, localQuiz.brandingLogoUrl)
                                            })
                                    }, {
                                        // Loading the local copy failed, so the event is treated
                                        // as not yet downloaded and fetched from the server.
                                        startLiveEventDownload(pin)
                                    })
                            } else {
                                Snackbar.make(
                                    binding.root,
                                    getString(
                                        R.string.live_kicked_from_quiz_with_pin,
                                        code
                                    ), Snackbar.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
    }

    /**
     * Fetches a live event and saves it under the current edition unless it has ended or been
     * cancelled. Errors are split by HTTP status: 403 asks for a password and calls this method
     * again with secondTry set, 402 and 404 only inform, and other HTTP or IO failures offer a
     * retry. Any other throwable is only logged.
     */
    fun startLiveEventDownload(pinCode: String, password: String? = null, secondTry: Boolean = false) {
        quizClient.getLiveEventByPin(pinCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when (it.state) {
                    // An ended or cancelled event is not saved; scanning resumes when the snackbar
                    // goes away.
                    LiveQuiz.State.CANCELED, LiveQuiz.State.END -> {
                        Snackbar.make(binding.root, getString(R.string.live_end_already, it.name), Snackbar.LENGTH_SHORT)
                            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                    binding.scannerView.resumeCameraPreview(this@ScannerActivity)
                                }
                            })
                            .show()
                    }
                    else -> {
                        // Saving runs in a coroutine, and the user-data screen opens only after
                        // saveLiveQuiz has returned.
                        lifecycleScope.launch {
                            repo.saveLiveQuiz(it, edition)
                            openLiveQuizUserInput(it.id, it.brandingColor, it.brandingLogoUrl)
                        }
                    }
                }
            }, {
                Timber.d(it)
                when (it) {
                    is HttpException -> {
                        when (it.code()) {
                            // Status 402 shows the limit message with no retry action.
                            402 -> {
                                Snackbar.make(binding.root, getString(R.string.cms_limit_reached),
                                    Snackbar.LENGTH_SHORT)
                                    .setActionTextColor(ContextCompat.getColor(this, R.color.controls))
                                    .show()
                            }
                            // Confirming the dialog repeats the fetch with the entered password
                            // and secondTry true; cancelling resumes scanning. This call's own
                            // secondTry is handed to the dialog.
                            403 -> EnterPasswordDialog().show(this, getString(R.string.dialog_password_text_scanner),
                                { s -> startLiveEventDownload(pinCode, s, true) },
                                { binding.scannerView.resumeCameraPreview(this) },
                                secondTry)
                            // Not found: no retry is offered, and scanning resumes once the
                            // snackbar is dismissed.
                            404 -> {
                                Snackbar.make(
                                    binding.root, getString(R.string.search_download_not_found),
                                    Snackbar.LENGTH_SHORT
                                )
                                    .setActionTextColor(ContextCompat.getColor(this, R.color.controls))
                                    .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                            binding.scannerView.resumeCameraPreview(this@ScannerActivity)
                                        }
                                    })
                                    .show()
                            } else -> {
                                Snackbar.make(binding.root, getString(R.string.search_download_failure), Snackbar.LENGTH_SHORT)
                                    .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                            binding.scannerView.resumeCameraPreview(this@ScannerActivity)
                                        }
                                    })
                                    .setAction(R.string.search_download_retry) {
                                        // Retry keeps the same pin and password and marks the
                                        // attempt as a second try.
                                        startLiveEventDownload(pinCode, password, true)
                                    }
                                    .setActionTextColor(ContextCompat.getColor(this, R.color.controls))
                                    .show()
                            }
                        }
                    }
                    is IOException -> {
                        Snackbar.make(binding.root, getString(R.string.search_download_failure), Snackbar.LENGTH_SHORT)
                            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                    binding.scannerView.resumeCameraPreview(this@ScannerActivity)
                                }
                            })
                            .setAction(R.string.search_download_retry) {
                                startLiveEventDownload(pinCode, password, true)
                            }
                            .setActionTextColor(ContextCompat.getColor(this, R.color.controls))
                            .show()
                    }
                }
            })
    }

    /**
     * Lets courseManager download and open the course for this pin, reacting through callbacks.
     * onOpen opens the learn unit and finishes, onDismiss resumes scanning, and onRepeat starts
     * over with the password it receives. onDecrypt re-enters with skipDownload set, passing back
     * the received bytes and etag together with the new password and its wrong-password flag.
     */
    fun startDownloadByPin(pinCode: String, password: String? = null,
                           wrongPassword: Boolean = false, skipDownload: Boolean = false,
                           data: ByteArray? = null, etag: String? = null) {
        lifecycleScope.launch {
            courseManager.download(
                this@ScannerActivity, binding.root, edition, pinCode,
                password = password, wrongPassword = wrongPassword, update = false,
                skipDownload = skipDownload, data = data, etag = etag,
                onDownloadFinished = {
                    // NOP
                },
                onOpen = {
                    openLearnUnitPage(it)
                    setResult(Activity.RESULT_OK)
                    finish()
                },
                onDismiss = {
                    binding.scannerView.resumeCameraPreview(this@ScannerActivity)
                },
                onRepeat = { startDownloadByPin(pinCode, it) },
                onDecrypt = { zipResponse, newEtag, newPassword, passwordWrong ->
                    startDownloadByPin(pinCode, newPassword, passwordWrong,
                        skipDownload = true,
                        data = zipResponse,
                        etag = newEtag
                    )
                }
            )
        }
    }

    /**
     * A pin is accepted if it matches either the legacy or the current pattern held by App.
     */
    fun isPinCodeValid(pinCode: String): Boolean
            = App.PIN_REGEX_LEGACY.matches(pinCode) || App.PIN_REGEX.matches(pinCode)

    /**
     * Fetches an exam with the optional password, saves it under the current edition and opens the
     * user-data screen. On failure, 403 opens the password dialog and retries with secondTry true,
     * 402 and 404 only inform, other HTTP and IO failures offer a retry, and anything else is only
     * logged.
     */
    fun startExamDownload(pinCode: String, password: String? = null, secondTry: Boolean = false) {
        quizClient.getExamByPin(pinCode, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // saveExam is called before the screen opens; openExamUserInput then finishes this
                // activity.
                repo.saveExam(it, edition)
                openExamUserInput(it.id)
            }, {
                Timber.d(it)
                when (it) {
                    is HttpException -> {
                        when (it.code()) {
                            402 -> {
                                Snackbar.make(binding.root, getString(R.string.cms_limit_reached),
                                    Snackbar.LENGTH_SHORT)
                                    .setActionTextColor(ContextCompat.getColor(this, R.color.controls))
                                    .show()
                            }
                            // Confirming retries with the entered password; cancelling runs an
                            // empty callback.
                            403 -> EnterPasswordDialog().show(this, getString(R.string.dialog_password_text_scanner),
                                            { s -> startExamDownload(pinCode, s, true) },
                                            {},
                                            secondTry)
                            404 -> {
                                Snackbar.make(
                                    binding.root, getString(R.string.search_download_not_found),
                                    Snackbar.LENGTH_SHORT
                                )
                                    .setActionTextColor(ContextCompat.getColor(this, R.color.controls))
                                    .show()
                            }
                            else -> {
                                Snackbar.make(
                                    binding.root, getString(R.string.search_download_failure),
                                    Snackbar.LENGTH_SHORT
                                )
                                    .setAction(R.string.search_download_retry) {
                                        // Retry keeps the same pin and password and marks the
                                        // attempt as a second try.
                                        startExamDownload(pinCode, password, true)
                                    }
                                    .setActionTextColor(ContextCompat.getColor(this, R.color.controls))
                                    .show()
                            }
                        }
                    }
                    is IOException -> {
                        Snackbar.make(binding.root, getString(R.string.search_download_failure),
                            Snackbar.LENGTH_SHORT)
                            .setAction(R.string.search_download_retry) {
                                startExamDownload(pinCode, password, true)
                            }
                            .setActionTextColor(ContextCompat.getColor(this, R.color.controls))
                            .show()
                    }
                }
            })
    }

    /**
     * Opening the drawer drops focus from the search field and hides the keyboard.
     */
    override fun onNavigationOpened() {
        clearSearchEditFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // False requests light status bar icons, suited to a dark area behind the status bar.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        // The content root is padded by the system bar heights at top and bottom, and the insets
        // are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentRoot) { v, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, systemBars.top, 0, systemBars.bottom)
            windowInsets
        }
        // Tracking fires only on first creation, not when the activity is recreated from saved
        // state, for example after rotation.
        if (savedInstanceState == null) {
            tracker.trackScanner()
        }
        // Only these two formats are decoded; handleResult gives each its own branch.
        val formats: MutableList<BarcodeFormat> = ArrayList()
        formats.add(BarcodeFormat.QR_CODE)
        formats.add(BarcodeFormat.EAN_13)
        binding.scannerView.setFormats(formats)

        // Done on the keyboard submits the typed pin; returning true marks the action as handled,
        // while false leaves other actions to default handling.
        binding.searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                clearSearchEditFocus()
                // Scanning pauses while the typed pin is processed; the failure paths of
                // processInputData resume it.
                binding.scannerView.stopCameraPreview()
                // Uppercasing lets typed lowercase letters pass the case-sensitive first-letter
                // checks in processInputData.
                val pinCode = binding.searchEdit.text.toString().uppercase()
                processInputData(pinCode)
                true
            } else {
                false
            }
        }
        // Tapping the camera view leaves the search field and hides the keyboard.
        binding.scannerView.setOnClickListener {
            clearSearchEditFocus()
        }
    }

    /**
     * Used both when a rationale is due and after a denial: an indefinite snackbar with an empty
     * message whose action opens this app's details screen in system settings, where camera
     * permission can be granted; onResume checks the permission again on return.
     */
    private fun showPermissionRationale() {
        Snackbar.make(
            binding.scannerView,
            "", Snackbar.LENGTH_INDEFINITE
        )
            .setAction(getString(R.string.permission_rationale_camera)) {
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri: Uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
            .setActionTextColor(ContextCompat.getColor(this, R.color.controls))
            .show()
    }

    /**
     * The toolbar home button closes the scanner.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            finish()
            return true
        } else return super.onOptionsItemSelected(item)
    }

    /**
     * Left empty, so no drawer toggle is set up for this screen.
     */
    override fun setupDrawerToggle() {}

    private fun openExamInBrowser(examLink: String) {
        val starBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(examLink))
        try {
            startActivity(starBrowserIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.error_no_browser, Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * Starts the exam user-data screen, reports RESULT_OK to the caller and finishes, so Back does
     * not return to the scanner.
     */
    private fun openExamUserInput(examId: Long) {
        startActivity(ExamUserDataActivity.newIntent(this, examId))
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Same pattern for live quizzes; the branding colour and logo URL are passed through
     * unchanged, and either may be null.
     */
    fun openLiveQuizUserInput(liveQuizId: Long, brandingColor: String?, brandingLogoUrl: String?) {
        startActivity(LiveQuizUserDataActivity.newIntent(this, liveQuizId, brandingColor, brandingLogoUrl))
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun screenId() = ScreenId.SCANNER
}

/*
 * Robolectric tests of ScannerActivity, fed codes in two ways: a QR code handed straight to the
 * scanner view's result handler, and text typed into the search field and confirmed with the IME
 * done action. Each test starts a local backend and shuts it down in a finally block, so download
 * assertions run against it and the server is gone afterwards. The tests check what the screen
 * does with each code: snackbar or toast text, the next started activity, the result code, whether
 * it finishes, and the course stored in QuizDatabase.
 */
package de.elvetra.ui.scanner

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeWriter
import de.elvetra.R
import de.elvetra.data.Prefs
import de.elvetra.data.QuizDatabase
import de.elvetra.domain.Edition
import de.elvetra.nextActivity
import de.elvetra.quiz.exam.ExamUserDataActivity
import de.elvetra.quiz.live.LiveQuizUserDataActivity
import de.elvetra.shownSnackbar
import de.elvetra.startBackend
import de.elvetra.ui.home.HomeActivity
import de.elvetra.ui.learn_unit.overview.LearnUnitActivity
import de.elvetra.waitFor
import kotlinx.coroutines.runBlocking
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScannerActivityTest {

    /**
     * The application context shared by all helpers; camera permission is granted on its shadow.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** A QR code of [text], drawn by zxing and decoded as the scanner view decodes a camera frame. */
    private fun qrCode(text: String): Result {
        // Each index i of the 300x300 matrix maps to x = i % width and y = i / width, so i = 301
        // is module (1, 1); set modules become opaque black and the rest opaque white.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
        }
        // The pixels go through a real zxing decode, so the Result carries the text and format
        // just as a decoded camera frame would.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(matrix.width, matrix.height, pixels))))
    }

    /** Hands [text] as a QR code to the scanner view's result handler, as the camera would. */
    private fun scan(scanner: ScannerActivity, text: String) {
        val view = scanner.findViewById<ZXingScannerView>(R.id.scannerView)
        // The view keeps its handler in a private field, so it is read by reflection; if the
        // library renames the field, getDeclaredField throws NoSuchFieldException.
        val handler = ZXingScannerView::class.java.getDeclaredField("mResultHandler")
            .apply { isAccessible = true }.get(view) as ZXingScannerView.ResultHandler
        // Calling the handler directly skips the camera and preview frames entirely.
        handler.handleResult(qrCode(text))
    }

    /**
     * Builds a fresh ScannerActivity for each call, so one typed code cannot leave state on the
     * screen that reads the next one.
     */
    private fun typeCode(code: String): ScannerActivity {
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, ScannerActivity.newIntent(app)).setup().get()
        // IME_ACTION_DONE runs the field's editor action listener, the same path as pressing done
        // on the keyboard.
        scanner.findViewById<TextView>(R.id.search_edit).apply { text = code; onEditorAction(EditorInfo.IME_ACTION_DONE) }
        return scanner
    }

    @Test
    fun scannedCourseCodeDownloadsAndOpensTheCourse() {
        val server = startBackend()
        try {
            // Granted before the activity is built, so the scanner has camera permission from its
            // first frame.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            // Going through the home screen's two buttons means the scanner is started with the
            // intent home really builds.
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            home.findViewById<View>(R.id.fab).performClick()
            home.findViewById<View>(R.id.scanner_fab).performClick()
            val scanner = Robolectric.buildActivity(ScannerActivity::class.java, nextActivity(home)).setup().get()
            // A full URL made of the first configured base URL plus the code; the assertions below
            // show it is stored under "c201".
            scan(scanner, app.resources.getStringArray(R.array.base_urls)[0] + "/C20101")

            assertEquals(scanner.getString(R.string.search_download_success, "Grundlagen der BWL"), shownSnackbar(scanner))
            assertEquals("Grundlagen der BWL", runBlocking { QuizDatabase.getInstance(app).learnUnitDao().getCourse("c201") }?.name)
            // The snackbar's action is looked up by the material library's id; clicking it opens
            // the course, and the scanner finishes with RESULT_OK.
            scanner.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
            assertEquals(LearnUnitActivity::class.java.name, nextActivity(scanner)?.component?.className)
            assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
            assertTrue(scanner.isFinishing)
        } finally {
            server.shutdown()
        }
        // Stored now: its code opens it at once, with no backend to download from.
        val again = Robolectric.buildActivity(ScannerActivity::class.java, ScannerActivity.newIntent(app)).setup().get()
        // A bare code this time, not a URL, and the server is already shut down.
        scan(again, "C20101")
        assertEquals(LearnUnitActivity::class.java.name, nextActivity(again)?.component?.className)
    }

    /** Typed codes: PIN_REGEX_LEGACY or PIN_REGEX must match, another edition's prefix is refused, E and L open their screens. */
    @Test
    fun typedCodesAreCheckedAndDispatchedByTheirFirstLetter() {
        val server = startBackend()
        try {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            // One character short of the six-character codes below, so it is refused with a toast;
            // waitFor polls for up to 5000 ms.
            typeCode("C2010")
            assertEquals("Kein Kurs, Live-Event oder Examen code", waitFor(5000) { ShadowToast.getTextOfLatestToast() })

            val prefixed = typeCode("D-C20101")
            assertEquals(prefixed.getString(R.string.pin_wrong_edition, "D-C20101"), shownSnackbar(prefixed))
            // A refused edition prefix starts no activity at all.
            assertNull(shadowOf(prefixed).nextStartedActivity)
            // The prefix of the selected edition is taken off, and the code goes on.
            Prefs(app).selectedEdition = Edition.BUSINESS
            val ownEdition = typeCode("B-C20101")
            assertEquals(ownEdition.getString(R.string.search_download_success, "Grundlagen der BWL"), shownSnackbar(ownEdition))

            // A lowercase e still dispatches to the exam screen.
            val exam = typeCode("e30101")
            assertEquals(ExamUserDataActivity::class.java.name, nextActivity(exam)?.component?.className)
            assertEquals(Activity.RESULT_OK, shadowOf(exam).resultCode)

            val live = typeCode("L40101")
            assertEquals(LiveQuizUserDataActivity::class.java.name, nextActivity(live)?.component?.className)
            assertEquals(Activity.RESULT_OK, shadowOf(live).resultCode)
        } finally {
            server.shutdown()
        }
    }
}

/*
 * Checks how the scanner screen handles download failures, against a MockWebServer that acts as
 * both the quiz API and the file storage. The dispatcher refuses code C40301 at the API itself.
 * For C40302 it returns a download link on the same server, whose path falls to the else branch: a
 * 403 marked as sent by AmazonS3. After each failure the test clicks the snackbar action and
 * counts the requests that follow.
 */
package de.elvetra.data

import android.Manifest
import android.app.Application
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import de.elvetra.R
import de.elvetra.setRemoteConfig
import de.elvetra.shownSnackbar
import de.elvetra.ui.scanner.ScannerActivity
import de.elvetra.waitFor
import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CourseManagerTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Types [code] on the scanner screen and returns the failure snackbar's text once shown. */
    private fun download(code: String): Pair<ScannerActivity, String?> {
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, ScannerActivity.newIntent(app)).setup().get()
        // IME_ACTION_DONE starts the search as the keyboard's done key would. The snackbar is
        // awaited for at most 5 seconds.
        scanner.findViewById<TextView>(R.id.search_edit).apply { text = code; onEditorAction(EditorInfo.IME_ACTION_DONE) }
        return scanner to shownSnackbar(scanner, 5000)
    }

    /**
     * A 403 offers a retry that downloads again; a 403 from the file storage (AmazonS3) offers
     * none that does anything.
     */
    @Test
    fun forbiddenDownloadIsRetriedUnlessTheStorageRefusedIt() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/pins/course/C40301" -> MockResponse().setResponseCode(403)
                "/pins/course/C40302" -> MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("{\"public_download_link\": \"${server.url("files/c40302.json")}\"}")
                else -> MockResponse().setResponseCode(403).setHeader("Server", "AmazonS3")
            }
        }
        // Port 0 lets the system choose a free port on loopback.
        server.start(InetAddress.getLoopbackAddress(), 0)
        try {
            // The quiz API base is the server root, under which the dispatcher's /pins/course/
            // paths lie.
            setRemoteConfig("quiz_api" to server.url("/").toString())
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

            val (retried, message) = download("C40301")
            assertEquals(retried.getString(R.string.search_download_failure), message)
            val before = server.requestCount
            retried.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
            // waitFor returns the count once it has grown; the equality then shows the retry sent
            // exactly one request by that point.
            assertEquals(before + 1, waitFor(5000) { server.requestCount.takeIf { it > before } })

            val (refused, storageMessage) = download("C40302")
            assertEquals(refused.getString(R.string.search_download_failure), storageMessage)
            val count = server.requestCount
            refused.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
            // Waits out about a second of looper time and returns null, so any retry would have
            // reached the server before the count is compared.
            waitFor(1000) { null }
            assertEquals(count, server.requestCount)
        } finally {
            server.shutdown()
        }
    }
}

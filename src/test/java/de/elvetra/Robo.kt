/*
 * Shared Robolectric helpers: polling waits on the main looper, lookups of the shown snackbar and
 * the next started activity, Remote Config publishing, a rule that marks windows visible, and the
 * start of the local backend replacement.
 */
package de.elvetra

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import backendstub.LiveTiming
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.time.Duration
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Waits as a person would: runs the main looper, while background work goes on, until [done]. */
fun <T : Any> waitFor(timeoutMs: Long = 20_000, done: () -> T?): T? {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        // idleFor moves the looper's clock 100 ms ahead and runs what falls due. The real 20 ms
        // sleep gives background threads time to work. A block that always returns null simply
        // waits out the full timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()?.let { return it }
        Thread.sleep(20)
    }
    return null
}

/** The text of the snackbar that [activity] shows, once it shows one. */
fun shownSnackbar(activity: Activity, timeoutMs: Long = 20_000): String? = waitFor(timeoutMs) {
    // isShown needs the view and all its ancestors to be visible, so a hidden snackbar counts as
    // none.
    activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        ?.takeIf { it.isShown }?.text?.toString()
}

/**
 * Robolectric leaves windows invisible unless told; a Lottie countdown only plays (and hides its
 * overlay) in a visible window, as on a device. A test class with such a countdown holds this as
 * its @ClassRule.
 */
class WindowsVisible : ExternalResource() {
    override fun before() { System.setProperty(WINDOWS_VISIBLE, "true") }
    override fun after() { System.clearProperty(WINDOWS_VISIBLE) }

    private companion object {
        const val WINDOWS_VISIBLE = "robolectric.areWindowsMarkedVisible"
    }
}

/** The next activity that [activity] starts, once it starts one. */
fun nextActivity(activity: Activity, timeoutMs: Long = 20_000): Intent? =
    waitFor(timeoutMs) { shadowOf(activity).nextStartedActivity }

/** Publishes Remote Config values as the Firebase console would; the others keep their default. */
fun setRemoteConfig(vararg values: Pair<String, String>) {
    // Fetching the application first makes sure the App has started before Remote Config is
    // touched.
    ApplicationProvider.getApplicationContext<App>()
    Firebase.remoteConfig.publishValues(values.toMap())
}

/** Starts the backend replacement on loopback and points the app's server settings at it. */
fun startBackend(timing: LiveTiming = LiveTiming()): BackendServer {
    ApplicationProvider.getApplicationContext<App>()
    val server = BackendServer(timing = timing).start()
    // The quiz API and the job-market server both point at the same base URL; only the live-event
    // socket uses the WebSocket URL.
    setRemoteConfig("quiz_api" to server.baseUrl(), "ad_server" to server.baseUrl(), "live_event_ws" to server.wsUrl())
    return server
}

package de.elvetra

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Waits as a person would: runs the main looper, while background work goes on, until [done]. */
fun <T : Any> waitFor(timeoutMs: Long = 20_000, done: () -> T?): T? {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()?.let { return it }
        Thread.sleep(20)
    }
    return null
}

/** The next activity that [activity] starts, once it starts one. */
fun nextActivity(activity: Activity, timeoutMs: Long = 20_000): Intent? =
    waitFor(timeoutMs) { shadowOf(activity).nextStartedActivity }

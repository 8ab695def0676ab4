/*
 * Walks the app screen by screen under Robolectric. Starting from the launcher intent, it builds
 * each activity through setup and waits for the intent that activity starts. Only then does it
 * save the screenshot, so the picture shows the screen after that waiting time. The walk ends when
 * no activity is started within the timeout, or after ten screens.
 */
package de.elvetra

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as the host would: the launcher activity from the manifest, then each activity
 * that a shown screen starts, saving a screenshot of every screen into the folder that the system
 * property screenshots.dir names (default: screenshots), with the backend replacement running
 * in-process. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val backend = startBackend()
        val dir = File(System.getProperty("screenshots.dir", "screenshots")).apply { mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var count = 0
        while (intent != null && count < 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            val next = nextActivity(activity)
            // Files are numbered in start order with two digits, so the first screen is saved as
            // 01- followed by the activity's simple class name.
            save(activity, File(dir, "%02d-%s.png".format(++count, type.simpleName)))
            intent = next
        }
        backend.shutdown()
    }

    private fun save(activity: Activity, file: File) {
        val view = activity.window.decorView
        // createBitmap rejects a zero width or height, so a window with no size still gets a 1x1
        // bitmap.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }
}

/*
 * Robolectric tests of the update notices. Each test publishes one remote-config value, starts the
 * splash screen and checks which screens it opens, then checks the text and buttons of
 * UpdatesActivity. launch() gathers every intent the splash started, keyed by class name, so a
 * test can compare the set of screens.
 */
package de.elvetra.ui.updates

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import de.elvetra.App
import de.elvetra.R
import de.elvetra.setRemoteConfig
import de.elvetra.ui.ActivitySplash
import de.elvetra.ui.home.HomeActivity
import de.elvetra.ui.onboarding.OnboardingActivity
import de.elvetra.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdatesActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /** Starts the app from the launcher and returns the screens it opens, by class name. */
    private fun launch(): Map<String?, Intent> {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        // Waits for the first start, which need not come at once, then drains the rest until
        // nextStartedActivity gives null.
        val first = waitFor { shadowOf(splash).nextStartedActivity }!!
        // Keyed by class name, so two intents for one screen would keep only the later one.
        return (listOf(first) + generateSequence { shadowOf(splash).nextStartedActivity }).associateBy { it.component?.className }
    }

    /**
     * With a notice, the splash opens both home and the update page.
     */
    private val screensWithNotice = setOf(HomeActivity::class.java.name, UpdatesActivity::class.java.name)

    private fun open(screens: Map<String?, Intent>) =
        Robolectric.buildActivity(UpdatesActivity::class.java, screens.getValue(UpdatesActivity::class.java.name)).setup().get()

    /**
     * The !! makes a missing view fail the test here rather than later.
     */
    private val UpdatesActivity.text get() = findViewById<TextView>(R.id.update_description)!!.text.toString()

    private val UpdatesActivity.skip get() = findViewById<View>(R.id.skip)!!

    @Test
    fun aNewerVersionIsAnnouncedOverHomeUntilTheUserSkipsIt() {
        setRemoteConfig("newestVersion" to "1.3.0")

        val screens = launch()
        assertEquals(screensWithNotice, screens.keys)
        val updates = open(screens)
        assertEquals("Eine neue Version der App ist da.", updates.text)

        updates.findViewById<View>(R.id.update_button)!!.performClick()
        val store = shadowOf(updates).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(app.getString(R.string.link_playstore), store.dataString)

        updates.skip.performClick()
        assertTrue(updates.isFinishing)
        // the next start goes on without the notice
        assertEquals(setOf(OnboardingActivity::class.java.name), launch().keys)
    }

    @Test
    fun aVersionDeprecatedSoonIsAnnouncedOnEveryStart() {
        setRemoteConfig("deprecatedSoon" to "<1.0.0 || >=1.2.0 <1.2.9")

        val updates = open(launch())
        assertEquals("Diese Version wird bald nicht mehr unterstützt. Bitte aktualisiere die App.", updates.text)
        updates.skip.performClick()

        // Skipping a deprecated-soon notice is not remembered, unlike skipping a newer version.
        assertEquals(screensWithNotice, launch().keys)
    }

    @Test
    fun aDeprecatedVersionReplacesHomeWithAnUpdatePageWithoutSkip() {
        setRemoteConfig("deprecated" to "<1.2.9")
        // the splash leaves the deprecated case to the screens with the drawer
        assertEquals(setOf(OnboardingActivity::class.java.name), launch().keys)

        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(app)).setup().get()
        // Home closes itself and hands over to the update page it started.
        assertTrue(home.isFinishing)
        val updates = Robolectric.buildActivity(UpdatesActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals("Diese Version wird nicht mehr unterstützt. Bitte aktualisiere die App.", updates.text)
        // There is no way past this notice: the skip button is gone.
        assertEquals(View.GONE, updates.skip.visibility)
    }
}

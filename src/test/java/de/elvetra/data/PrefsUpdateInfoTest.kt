/*
 * Checks how Prefs.updateUpdateInfo turns the Remote Config keys newestVersion, deprecatedSoon and
 * deprecated into three update flags plus the flag that shows the notice. It also checks how the
 * shown flag, which skipping sets, affects the result. Values published in earlier calls within a
 * test stay in effect, so each step builds on the last.
 */
package de.elvetra.data

import androidx.test.core.app.ApplicationProvider
import de.elvetra.App
import de.elvetra.setRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefsUpdateInfoTest {
    // made before the values are set: a new Prefs puts the bundled defaults back
    private val prefs = Prefs(ApplicationProvider.getApplicationContext<App>())

    /** newest version, deprecated soon, deprecated, show the notice */
    private fun flags(vararg values: Pair<String, String>): List<Boolean> {
        setRemoteConfig(*values)
        prefs.updateUpdateInfo()
        return listOf(prefs.updateNewestVersion, prefs.updateDeprecatedSoon, prefs.updateDeprecated, prefs.showUpdateInfo)
    }

    @Test
    fun remoteValuesSetTheUpdateFlags() {
        // the version and range rules themselves are SemVerTest's
        assertEquals(listOf(false, false, false, false), flags())
        assertEquals(listOf(true, false, false, true), flags("newestVersion" to "1.2.9"))
        assertEquals(listOf(true, true, false, true), flags("deprecatedSoon" to "<1.2.9"))
        assertEquals(listOf(true, true, true, true), flags("deprecated" to "<1.2.9"))
        // one value that is no version or range clears all three
        assertEquals(listOf(false, false, false, false), flags("deprecated" to "bald"))
    }

    @Test
    fun skippingHidesOnlyTheNewVersionNotice() {
        prefs.setUpdateNewestVersionShown(true)
        // The new version is known, but the notice stays hidden while its shown flag is set.
        assertEquals(listOf(true, false, false, false), flags("newestVersion" to "1.3.0"))
        assertEquals(listOf(true, true, false, true), flags("deprecatedSoon" to "<1.2.9"))
        prefs.setUpdateNewestVersionShown(false)
        // An empty range holds no version, so deprecatedSoon turns false. The new-version notice
        // shows again once its shown flag is reset.
        assertEquals(listOf(true, false, false, true), flags("deprecatedSoon" to ""))
    }
}

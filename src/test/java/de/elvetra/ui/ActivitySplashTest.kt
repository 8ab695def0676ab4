/*
 * Checks the first start, in which ActivitySplash imports the bundled content into QuizDatabase
 * and hands over to onboarding. The test reads back the three bundled unit pcodes, the single
 * purchase bundle holding c102 and c103, and the content version stored in Prefs.
 */
package de.elvetra.ui

import androidx.test.core.app.ApplicationProvider
import de.elvetra.App
import de.elvetra.data.Prefs
import de.elvetra.data.QuizDatabase
import de.elvetra.nextActivity
import de.elvetra.ui.onboarding.OnboardingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivitySplashTest {
    @Test
    fun firstStartImportsBundledContentAndOpensOnboarding() {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()

        // nextActivity returns the intent the splash screen started.
        val next = nextActivity(splash)

        assertEquals(OnboardingActivity::class.java.name, next?.component?.className)
        val app = ApplicationProvider.getApplicationContext<App>()
        val units = runBlocking { QuizDatabase.getInstance(app).learnUnitDao().localCourses() }
        // The pcodes are sorted, so the order in which the units were stored does not matter.
        assertEquals(listOf("c101", "c102", "c103"), units.map { it.pcode }.sorted())
        // The bundle query runs on Dispatchers.IO, off the test thread.
        val bundles = runBlocking(Dispatchers.IO) { QuizDatabase.getInstance(app).purchaseBundleDao().bundles() }
        assertEquals(listOf("c102", "c103"), bundles.single().courses.map { it.pcode }.sorted())
        assertEquals(1028007, Prefs(app).contentVersion)
    }
}

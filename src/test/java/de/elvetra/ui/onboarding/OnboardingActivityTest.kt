/*
 * A Robolectric test of the first-start tour: the splash, started on an empty database, leads to
 * OnboardingActivity, whose pager walks through every OnboardingPagePaid entry while a progress
 * bar counts pages from 1. Start on the last page or skip on the first opens HomeActivity and
 * finishes the tour. resetDatabase runs both before and after the test so the splash sees a first
 * start and nothing is left for later tests.
 */
package de.elvetra.ui.onboarding

import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.widget.ProgressBar
import android.widget.TextView
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import de.elvetra.App
import de.elvetra.R
import de.elvetra.nextActivity
import de.elvetra.ui.ActivitySplash
import de.elvetra.ui.home.HomeActivity
import de.elvetra.ui.home.resetDatabase
import de.elvetra.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    // The database outlives a test (one per process): each test starts and leaves it empty.
    @Before
    fun freshDatabase() = resetDatabase()

    @After
    fun emptyDatabase() = resetDatabase()

    /**
     * A getter, so each use returns the application context of the test that is running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * Reads the title the pager's current item should show and checks that some page fragment
     * shows it; pages the pager keeps off screen are among the fragments too, so the check is
     * membership rather than equality.
     */
    private fun shownTitle(activity: OnboardingActivity): String {
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        val titles = activity.supportFragmentManager.fragments
            .mapNotNull { it.view?.findViewById<TextView>(R.id.feature_title)?.text?.toString() }
        // The pager's index selects the OnboardingPagePaid entry, whose titleRedId is a string
        // resource.
        val current = app.getString(OnboardingPagePaid.entries[pager.currentItem].titleRedId)
        assertTrue(titles.contains(current))
        return current
    }

    @Test
    fun tourPagesThroughAndStartOrSkipOpensHome() {
        // The first start leads from the splash to the tour; the splash does not stay behind it.
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        val intent = nextActivity(splash)
        assertEquals(OnboardingActivity::class.java.name, intent?.component?.className)
        val splashInfo = app.packageManager.getActivityInfo(ComponentName(app, ActivitySplash::class.java), 0)
        // Either the splash finished itself or its manifest entry carries FLAG_NO_HISTORY; both
        // are accepted.
        assertTrue(splash.isFinishing || splashInfo.flags and ActivityInfo.FLAG_NO_HISTORY != 0)

        val tour = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        val next = tour.findViewById<TextView>(R.id.next)
        val skip = tour.findViewById<View>(R.id.skip)
        val progress = tour.findViewById<ProgressBar>(R.id.pb_progress)
        // The bar's max equals the page count and progress starts at 1, so with N pages the last
        // page shows N.
        assertEquals(OnboardingPagePaid.entries.size, progress.max)
        assertEquals(1, progress.progress)
        assertEquals(app.getString(R.string.onboarding_learn_title), shownTitle(tour))

        // Forward to the last page: "next" turns into "start" and "skip" goes.
        repeat(OnboardingPagePaid.entries.size - 1) { next.performClick(); waitFor(500) { null } }
        assertEquals(OnboardingPagePaid.entries.size, progress.progress)
        assertEquals(app.getString(R.string.onboarding_start), next.text.toString())
        assertEquals(View.GONE, skip.visibility)
        assertEquals(app.getString(OnboardingPagePaid.entries.last().titleRedId), shownTitle(tour))

        // Back one page and forward again.
        tour.findViewById<View>(R.id.previous).performClick()
        waitFor(500) { null }
        assertEquals(app.getString(R.string.onboarding_next), next.text.toString())
        assertEquals(View.VISIBLE, skip.visibility)
        // This tap returns to the last page, so the next tap is the start action.
        next.performClick()

        next.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(tour).nextStartedActivity?.component?.className)
        assertTrue(tour.isFinishing)

        // Skipping on the first page opens Home as well.
        val again = Robolectric.buildActivity(OnboardingActivity::class.java, OnboardingActivity.newIntent(app)).setup().get()
        again.findViewById<View>(R.id.skip).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(again).nextStartedActivity?.component?.className)
        assertTrue(again.isFinishing)
    }
}

/*
 * Checks when the stats screen invites the user to a job offer, against a backend stub started for
 * each test. Opening Home after the splash import stores the fetched offer ids in prefs as a
 * comma-separated list. Each test then builds a stats screen for a finished c101 session with a
 * chosen number of wrong answers and looks for the JobOfferDialog fragment. The score, the time
 * since the last invitation, the order of the ids and the user's "never" choice decide whether an
 * offer is shown and which one, and the tests set prefs directly to step through these cases.
 */
package de.elvetra.paid.jobs

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import de.elvetra.App
import de.elvetra.R
import de.elvetra.data.QuizDatabase
import de.elvetra.data.structures.LearnPlanStats
import de.elvetra.domain.LearnSession
import de.elvetra.nextActivity
import de.elvetra.startBackend
import de.elvetra.ui.ActivitySplash
import de.elvetra.ui.home.HomeActivity
import de.elvetra.ui.jobmarket.ActivityJobDetails
import de.elvetra.ui.stats.StatsActivity
import de.elvetra.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JobOfferTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private lateinit var server: BackendServer

    /**
     * Started before each test so Home's fetch reaches the stub, and shut down after it.
     */
    @Before
    fun setUp() { server = startBackend() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun goodLearnSessionInvitesToAJobOffer() {
        val home = openHome()
        waitFor { home.prefs.jobsOffers }
        // The expected ids are those the stub serves.
        assertEquals("601,612,623,634,645", home.prefs.jobsOffers)

        // 7 − 3 = 4 right answers, more than half, so an invitation appears; the !! fails the test
        // if none does.
        val invitation = invitation(wrong = 3)!! // 4 of 7 right
        val stats = invitation.requireActivity()
        val dialog = invitation.requireView()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.initial_greeting).visibility)
        // Accepting opens the details of the first offer in the list, 601.
        dialog.findViewById<View>(R.id.ok_button).performClick()

        val details = nextActivity(stats)!!
        assertEquals(ActivityJobDetails::class.java.name, details.component?.className)
        assertEquals(601L, details.getLongExtra(ActivityJobDetails.EXTRA_JOB_OFFER_ID, -1))
    }

    @Test
    fun invitationsFollowResultTimingRoundRobinAndNever() {
        val prefs = openHome().prefs
        waitFor { prefs.jobsOffers }
        // Offers are fetched at most once a day.
        prefs.jobsOffers = "645"
        // Reopening Home right after a fetch leaves the replaced list alone: a second later it is
        // still "645".
        Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(app)).setup()
        waitFor(1000) { null }
        assertEquals("645", prefs.jobsOffers)
        // After jobsReset, the next Home fetches again; the wait ends once the list is no longer
        // "645".
        prefs.jobsReset()
        Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(app)).setup()
        assertEquals("601,612,623,634,645", waitFor { prefs.jobsOffers?.takeIf { it != "645" } })

        assertNull(invitation(wrong = 5)) // 2 of 7 right: less than half
        val first = invitation(wrong = 3)!!
        assertEquals(601L, first.requireArguments().getLong("joboffer_id"))
        // Cancel followed by the dismiss dialog's ok means "later".
        first.requireView().findViewById<View>(R.id.cancel_button).performClick() // later
        first.requireView().findViewById<View>(R.id.dismiss_ok_button).performClick()
        assertNull(invitation(wrong = 3)) // not again within three days

        // Moving the last invitation back three days and a minute makes an invitation due again.
        prefs.jobsLastOfferTimestamp = System.currentTimeMillis() - THREE_DAYS - 60_000
        val second = invitation(wrong = 3)!!
        assertEquals(612L, second.requireArguments().getLong("joboffer_id")) // the next one in turn
        second.requireView().findViewById<View>(R.id.cancel_button).performClick()
        second.requireView().findViewById<View>(R.id.dismiss_cancel_button).performClick() // never
        second.requireView().findViewById<View>(R.id.dismiss_ok_button).performClick()
        prefs.jobsLastOfferTimestamp = System.currentTimeMillis() - THREE_DAYS - 60_000
        // After "never" and the same backdating, even 7 of 7 right brings no invitation.
        assertNull(invitation(wrong = 0))
    }

    /** The invitation the stats screen shows after a finished session, if any. */
    private fun invitation(wrong: Int): DialogFragment? {
        val stats = Robolectric.buildActivity(StatsActivity::class.java, finishedSession(wrong)).setup().get()
        // Null if no dialog with that tag appears within 3000 ms.
        return waitFor(3000) { stats.supportFragmentManager.findFragmentByTag("JobOfferDialog") as DialogFragment? }
    }

    /** Opens Home after the first-start import of the bundled content (unit c101, 7 questions). */
    private fun openHome(): HomeActivity {
        nextActivity(Robolectric.buildActivity(ActivitySplash::class.java).setup().get())
        return Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(app)).setup().get()
    }

    private companion object {
        /**
         * 3 × 24 × 60 × 60 × 1000 = 259 200 000 ms.
         */
        const val THREE_DAYS = 3 * 24 * 60 * 60 * 1000L
    }

    /** The stats screen as QuizActivity opens it after the last of c101's 7 questions. */
    private fun finishedSession(wrong: Int) = runBlocking(Dispatchers.IO) {
        val db = QuizDatabase.getInstance(app)
        val quizzes = db.quizDao().getLocalIdsOfAllQuizzesForCourse("c101")
        val session = LearnSession().apply {
            mode = LearnSession.Mode.LEARN_SESSION
            configuration = LearnSession.Configuration().apply { id = "c101"; selectedContentUnits = quizzes }
            items = quizzes.flatMap { q -> db.quizDao().loadAllQuestionsForQuiz(q).blockingGet().map { it.localId } }
            numAnsweredItems = items.size
            numWrongAnsweredItems = wrong
            currentItemIndex = items.size - 1
        }
        // first throws if c101 is not among the local courses.
        val unit = db.learnUnitDao().localCourses().first { it.pcode == "c101" }
        StatsActivity.newIntentForLearnSession(app, LearnPlanStats.fromLearnUnit(unit, LearnSession.ContentType.QUIZ), session)
    }
}

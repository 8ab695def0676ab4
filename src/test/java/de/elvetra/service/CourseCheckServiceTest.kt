/*
 * Robolectric tests that run the course check and update jobs end to end against the backend
 * started by startBackend. A unit is downloaded through the scanner screen's typed code, and then
 * the server's copy of its unit file is rewritten. CourseCheckService's job then flags the stored
 * LearnUnit as outdated and Home shows an update ribbon. CourseUpdateService's job brings in the
 * new name and questions while keeping the earlier learning progress. The second test calls
 * CourseManager.check directly to pin down the ETag comparison. Each test starts its own server
 * and shuts it down in finally.
 */
package de.elvetra.service

import android.Manifest
import android.app.Application
import android.app.job.JobScheduler
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import de.elvetra.R
import de.elvetra.data.CourseManager
import de.elvetra.data.QuizDatabase
import de.elvetra.domain.LearnUnit
import de.elvetra.startBackend
import de.elvetra.ui.home.HomeActivity
import de.elvetra.ui.scanner.ScannerActivity
import de.elvetra.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CourseCheckServiceTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Lazy, so QuizDatabase.getInstance runs on first use inside a test rather than when the test
     * class is built.
     */
    private val dao by lazy { QuizDatabase.getInstance(app).learnUnitDao() }

    /**
     * Reads the unit with pcode c201, which the code C20101 downloads; it is null until the
     * download has stored it, so waitFor can poll on it.
     */
    private fun unit(): LearnUnit? = runBlocking { dao.getCourse("c201") }

    /** Downloads C20101 as a user does, with the typed code on the scanner screen. */
    private fun download(): ScannerActivity {
        // Granted before the activity is built, so the scanner screen starts as it would for a
        // user who has allowed the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, ScannerActivity.newIntent(app)).setup().get()
        // Firing IME_ACTION_DONE on the search field sends the typed code, as the keyboard's done
        // key would.
        scanner.findViewById<TextView>(R.id.search_edit).apply { text = "C20101"; onEditorAction(EditorInfo.IME_ACTION_DONE) }
        // The !! fails the test if the unit has not been stored within five seconds.
        waitFor(5000) { unit() }!!
        return scanner
    }

    /** Runs the job as JobScheduler would start it once its time has come. */
    private fun runCheck() = Robolectric.buildService(CourseCheckService::class.java).create().get().onStartJob(null)

    @Test
    fun changedUnitIsMarkedOutdatedAndTheUpdateBringsTheNewVersion() {
        // The finally block shuts this server down even when an assertion fails, so the next test
        // can start its own.
        val server = startBackend()
        try {
            download()
            // Setting up Home schedules the check job, which the next two lines find pending under
            // CourseManager.JOB_ID_CHECK.
            Robolectric.buildActivity(HomeActivity::class.java).setup()
            val scheduled = app.getSystemService(JobScheduler::class.java).getPendingJob(CourseManager.JOB_ID_CHECK)
            assertEquals(CourseCheckService::class.java.name, scheduled?.service?.className)

            // Earlier answers: one right answer in the unit, question 20112 in box 2.
            val db = QuizDatabase.getInstance(app)
            // Picks quiz 2011 of course c201, whose localId the local questions() uses to reload
            // its questions on every call, so later reads see updated rows.
            val quiz = runBlocking { db.quizDao().getQuizzesForCourse("c201") }.first { it.id == 2011L }
            fun questions() = runBlocking { db.questionDao().getQuestionsForQuiz(quiz.localId) }
            runBlocking {
                // These values are set before the update so that the later asserts can show the
                // update keeps them.
                db.questionDao().update(questions().first { it.id == 20112L }.apply { learnBox = 2; numRight = 1 })
                dao.update(unit()!!.apply { numRightAnsweredQuestions = 1 })
            }

            // The server renames the unit, rewords question 20111 and adds question 20115.
            server.replaceUnitFile("C20101", String(server.unitFile("C20101")).replace("Grundlagen der BWL", "Grundlagen der BWL 2025")
                .replace("Welche Faktoren zählen", "Welche Elementarfaktoren zählen")
                .replaceFirst("\"questions\":[", "\"questions\":[{\"id\":20115,\"position\":5,\"text\":\"Neu: Was ist Liquidität?\",\"type\":1,\"answers\":[]},")
                .toByteArray())
            // The check runs only after the server's file has changed, so the stored unit no
            // longer matches the server's copy.
            runCheck()
            // takeIf turns a unit that is not yet outdated into null, so waitFor keeps polling
            // until the flag is set.
            assertNotNull(waitFor(5000) { unit()?.takeIf { it.outdated } })
            // A fresh Home reads the outdated flag, and the first row of its list must show the
            // update ribbon.
            val list = Robolectric.buildActivity(HomeActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.learn_unit_list)
            assertNotNull(waitFor(5000) { list.getChildAt(0)?.findViewById<View>(R.id.ribbon_update_available)?.takeIf { it.isShown } })

            // The update job is started the same way runCheck starts the check job, with null job
            // parameters.
            Robolectric.buildService(CourseUpdateService::class.java).create().get().onStartJob(null)
            // Polls until outdated is cleared again, then compares the unit's name with the
            // renamed one.
            assertEquals("Grundlagen der BWL 2025", waitFor(5000) { unit()?.takeIf { !it.outdated }?.name })
            // Waits until the added question 20115 is stored, then reads the reworded text of
            // 20111.
            val updated = waitFor(5000) { questions().takeIf { q -> q.any { it.id == 20115L } } }!!
            assertTrue(updated.first { it.id == 20111L }.text!!.startsWith("Welche Elementarfaktoren zählen"))
            // Question 20112 keeps box 2 and the unit keeps its one right answer, so the update
            // replaces content but not progress.
            assertEquals(2, updated.first { it.id == 20112L }.learnBox)
            assertEquals(1, unit()!!.numRightAnsweredQuestions)
            // A second check after the update must leave the unit current. The lambda always
            // returns null, so waitFor simply waits the full second for the job.
            runCheck()
            waitFor(1000) { null }
            assertFalse(unit()!!.outdated)
        } finally {
            server.shutdown()
        }
    }

    /** CourseManager.check marks a unit outdated when the server's ETag differs from the stored one, a missing one included. */
    @Test
    fun checkComparesTheStoredEtagWithTheServers() {
        val server = startBackend()
        try {
            // Takes the CourseManager of the scanner activity that did the download.
            val courseManager = download().courseManager
            val unit = unit()!!
            // Right after the download the stored ETag matches the server's, so the unit stays
            // current.
            runBlocking { courseManager.check(unit) }
            assertFalse(unit()!!.outdated)

            // This overload takes pcode, link and an ETag directly, and the quoted value "other"
            // differs from the stored one.
            runBlocking { courseManager.check(unit.pcode, unit.downloadLink!!, "\"other\"") }
            // Compared with true rather than by assertTrue, so a missing unit fails the assert
            // instead of throwing.
            assertEquals(true, unit()?.outdated)

            // Clears the flag and drops the stored ETag; the next check must treat null as
            // different from the server's.
            runBlocking { dao.update(unit.apply { outdated = false; etag = null }) }
            runBlocking { courseManager.check(unit) }
            assertEquals(true, unit()?.outdated)
        } finally {
            server.shutdown()
        }
    }
}

/*
 * Robolectric tests for LPService, the learning plan reminder job that Home schedules. Each test
 * resets the shared database before and after, imports the bundled units c101 to c103, and either
 * lets Home schedule the job or runs it directly. The results are read in two places: the single
 * posted notification and each unit's learnPlanDue flag. moveAll writes box and timestamp columns
 * straight into the questions and flashcards tables, which ages the content without waiting.
 * Setting Prefs.lpNotificationsDisabled keeps Home from scheduling the job at all.
 */
package de.elvetra.service

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Intent
import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import de.elvetra.App
import de.elvetra.R
import de.elvetra.data.Prefs
import de.elvetra.data.QuizDatabase
import de.elvetra.ui.home.HomeActivity
import de.elvetra.ui.home.importBundledContent
import de.elvetra.ui.home.resetDatabase
import de.elvetra.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LPServiceTest {

    /**
     * These are getters, so each access asks for the current instance rather than one held since
     * the test class was built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val db get() = QuizDatabase.getInstance(app)
    /**
     * The Robolectric shadow of NotificationManager, used to read what the job posted.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    // The database outlives a test (one per process): each test starts and leaves it empty.
    @Before
    fun freshDatabase() = resetDatabase()

    @After
    fun emptyDatabase() = resetDatabase()

    /** Runs the reminder job as the job scheduler would, until its work is done. */
    private fun runJob() {
        val service = Robolectric.buildService(LPService::class.java).create().get()
        // For a JobService, true from onStartJob means the work goes on after the call returns, so
        // the next line waits one and a half seconds for it.
        assertTrue(service.onStartJob(null))
        waitFor(1_500) { null }
    }

    /**
     * Returns null when no notification or several were posted, and otherwise the expanded text of
     * the one notification.
     */
    private fun reminderText(): String? =
        notifications.allNotifications.singleOrNull()?.extras?.getCharSequence(Notification.EXTRA_BIG_TEXT)?.toString()

    /**
     * single() fails if the pcode is missing or listed twice.
     */
    private fun due(pcode: String) = runBlocking { db.learnUnitDao().localCourses() }.single { it.pcode == pcode }.learnPlanDue

    /** Puts every question and card of [pcode] into learning box [box], last moved [daysAgo] days ago. */
    private fun moveAll(pcode: String, box: Int, daysAgo: Int) {
        // For example, daysAgo 3 gives now minus 3 × 86,400,000 = 259,200,000 ms.
        val at = System.currentTimeMillis() - daysAgo * DateUtils.DAY_IN_MILLIS
        runBlocking(Dispatchers.IO) {
            // Questions and flashcards both carry learning boxes, so both tables are aged
            // together.
            for (table in listOf("questions", "flashcards")) {
                db.openHelper.writableDatabase.execSQL(
                    "UPDATE $table SET learn_box = ?, learn_box_updated_at = ? WHERE learn_unit_pcode = ?",
                    arrayOf<Any>(box, at, pcode))
            }
        }
    }

    @Test
    fun homeSchedulesTheReminderWhichOpensHome() {
        importBundledContent()
        // Only building Home schedules the job; nothing else here does.
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(app)).setup().get()

        val job = app.getSystemService(JobScheduler::class.java).getPendingJob(LPService.LP_JOB_ID)
        assertEquals(LPService::class.java.name, job?.service?.className)

        // Fresh units are due at once (box 1): the free one is listed, the ones to buy are not.
        runJob()
        // single() fails if the job posted nothing or more than one notification.
        val notification = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.learn_plan_reminder_notification_title),
            notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The text lists each due unit as a bulleted name, and only c101 is listed here.
        assertEquals(app.getString(R.string.learn_plan_reminder_notification_text, "\u2022 AEVO Grundlagen"), reminderText())
        assertEquals(LPService.LP_CHANNEL_ID, notification.channelId)
        assertTrue(due("c101"))

        // Home, still open, shows the reminder on the unit.
        val list = home.findViewById<RecyclerView>(R.id.learn_unit_list)
        // The same Home, already set up, must show the reminder once the due flag is stored.
        assertNotNull(waitFor(5_000) { list.getChildAt(0)?.findViewById<View>(R.id.lp_reminder)?.takeIf { it.isShown } })

        // Tapping the notification returns to Home.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        // The flags are compared exactly, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.flags)
        // Home built from the notification's intent stays open.
        assertFalse(Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get().isFinishing)
    }

    @Test
    fun onlyUsableUnitsWithRemindersOnAndItemsPastTheirBoxIntervalAreDue() {
        importBundledContent()
        // Marking c102 purchased makes it usable, so it can become due.
        runBlocking { db.learnUnitDao().updatePurchaseInfo("c102", true) }
        // Box 2 comes back after two days, box 3 after six: nothing is due yet.
        moveAll("c101", 3, 5)
        moveAll("c102", 2, 1)
        runJob()
        assertNull(reminderText())
        assertFalse(due("c101"))
        assertFalse(due("c102"))

        // Three days in box 2: due. The free unit is due too, but its reminders are off.
        moveAll("c102", 2, 3)
        // Box 1 is due at once, but c101's reminders are turned off below.
        moveAll("c101", 1, 1)
        runBlocking {
            val free = db.learnUnitDao().localCourses().single { it.pcode == "c101" }
            free.learnPlanNotifications = false
            // learnPlanDue is set true first, so the final assert shows the job clearing it for a
            // unit with reminders off.
            free.learnPlanDue = true
            db.learnUnitDao().update(free)
        }
        runJob()
        assertEquals(app.getString(R.string.learn_plan_reminder_notification_text, "\u2022 AEVO Prüfungstraining"), reminderText())
        assertTrue(due("c102"))
        assertFalse(due("c101"))
        // A unit to buy is never looked at.
        assertFalse(due("c103"))
    }

    @Test
    fun homeSchedulesNoReminderWhenTheUserTurnedThemOff() {
        importBundledContent()
        // Set before Home is built, since Home decides on scheduling while it starts.
        Prefs(app).lpNotificationsDisabled = true
        Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(app)).setup()
        // getPendingJob returns null when no job with that id is scheduled.
        assertNull(app.getSystemService(JobScheduler::class.java).getPendingJob(LPService.LP_JOB_ID))
    }
}

/*
 * Runs a background job that checks each free or purchased learn unit for questions and flashcards
 * due in its four learning boxes. It then stores the result in the unit's learnPlanDue flag.
 * enqueueWork schedules the job with the system JobScheduler. onStartJob does the checking on an
 * IO coroutine, writes changed flags to the database, and calls sendNotification when at least one
 * unit with notifications enabled has due items. sendNotification posts one notification listing
 * those units and sends a local broadcast so the home screen can react.
 */
package de.elvetra.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.data.QuizDatabase
import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.ui.home.HomeActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

@AndroidEntryPoint
class LPService : Hilt_LPService() {
    companion object {
        /**
         * Scheduling again while a job with this id is pending replaces that job, so repeated
         * enqueueWork calls lead to a single run.
         */
        const val LP_JOB_ID = 1
        const val LP_CHANNEL_ID = "channel_quiz_lp"

        /**
         * Convenience method for enqueuing work in to this service.
         */
        fun enqueueWork(context: Context, intent: Intent) {
            val componentName = ComponentName(context, LPService::class.java)

            // The job may start one second after scheduling at the earliest and must start within
            // three seconds.
            context.getSystemService(JobScheduler::class.java).schedule(
                JobInfo.Builder(LP_JOB_ID, componentName)
                    .setMinimumLatency(1000)
                    .setOverrideDeadline(3000)
                    .build()
            )
        }
    }

    @Inject
    lateinit var learnUnitRepository: LearnUnitRepository

    override fun onStartJob(params: JobParameters?): Boolean {

        // The database and repository work runs off the main thread. The true returned below tells
        // the system the job keeps running until jobFinished is called.
        CoroutineScope(Dispatchers.IO).launch {
            val db = QuizDatabase.getInstance(this@LPService)
            val dateNow = LocalDate.now()
            // Learning boxes 1 to 4 become due after 0, 2, 6 and 29 days
            val startTimeBox1 =
                dateNow.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
            // Each cutoff is local midnight some days back. For example, if today is the 10th, the
            // box 2 cutoff is midnight at the start of the 8th and the box 4 cutoff is midnight 29
            // days earlier.
            val startTimeBox2 =
                dateNow.minusDays(2).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
            val startTimeBox3 =
                dateNow.minusDays(6).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
            val startTimeBox4 =
                dateNow.minusDays(29).atStartOfDay(ZoneId.systemDefault()).toInstant()
                    .toEpochMilli()

            val allUnits = learnUnitRepository.localLearnUnits()
            // Units that are neither free nor purchased are skipped entirely, so their
            // learnPlanDue flag is left unchanged.
            val localUnits = allUnits.filter { it.billingFree || it.billingPurchased }
            val dueUnits = mutableListOf<String>()

            for (unit in localUnits) {
                val lastUsed =
                    Instant.ofEpochMilli(unit.lastUseTimestamp).atZone(ZoneId.systemDefault())
                        .toLocalDate()
                val pcode = unit.pcode
                val numDueQuestions1 =
                    db.questionDao().getNumQuestionsForLearningBoxForCourse(pcode, 1, startTimeBox1)
                val numDueCards1 = db.flashcardDao()
                    .getNumCardsForLearningBoxForCourse(pcode, 1, startTimeBox1)
                val numDueQuestions2 =
                    db.questionDao().getNumQuestionsForLearningBoxForCourse(pcode, 2, startTimeBox2)
                val numDueCards2 = db.flashcardDao()
                    .getNumCardsForLearningBoxForCourse(pcode, 2, startTimeBox2)
                val numDueQuestions3 =
                    db.questionDao().getNumQuestionsForLearningBoxForCourse(pcode, 3, startTimeBox3)
                val numDueCards3 = db.flashcardDao()
                    .getNumCardsForLearningBoxForCourse(pcode, 3, startTimeBox3)
                val numDueQuestions4 =
                    db.questionDao().getNumQuestionsForLearningBoxForCourse(pcode, 4, startTimeBox4)
                val numDueCards4 = db.flashcardDao()
                    .getNumCardsForLearningBoxForCourse(pcode, 4, startTimeBox4)

                // The total combines question and flashcard counts over all four boxes. Any single
                // due item is enough to make the unit due.
                val numDue = numDueQuestions1 +
                        numDueCards1 +
                        numDueQuestions2 +
                        numDueCards2 +
                        numDueQuestions3 +
                        numDueCards3 +
                        numDueQuestions4 +
                        numDueCards4

                // The flag is written only when it is set, or when it is cleared from true. A unit
                // that is already false and not due causes no database update. Disabling
                // notifications also clears the flag, even if items are due.
                if (unit.learnPlanNotifications && numDue > 0) {
                    dueUnits.add(unit.name)
                    unit.learnPlanDue = true
                    db.learnUnitDao().update(unit)
                } else if (unit.learnPlanDue) {
                    unit.learnPlanDue = false
                    db.learnUnitDao().update(unit)
                }
            }
            // Flag updates above happen on every run. The notification is posted only if some unit
            // qualified.
            if (dueUnits.size > 0) {
                sendNotification(dueUnits)
            }
            // Passing false means the job is not rescheduled. If params is null, jobFinished is
            // never called.
            params?.let { jobFinished(it, false) }
        }

        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Returning true asks the system to reschedule the job if it is stopped before finishing.
        return true
    }

    fun sendNotification(unitNames: List<String>) {

        val mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationIntent = Intent(this, HomeActivity::class.java)
        // Brings an existing HomeActivity to the top and reuses it instead of stacking a new
        // instance.
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingNotificationIntent = PendingIntent.getActivity(
            this, 0, notificationIntent,
            PendingIntent.FLAG_MUTABLE
        )

        // Notification channels exist from Android O on. Creating a channel that already exists
        // just updates its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                LP_CHANNEL_ID,
                getString(R.string.learn_plan_notification_title),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            mChannel.description = getString(R.string.learn_plan_notification_title)
            mNotificationManager.createNotificationChannel(mChannel)
        }
        val mBuilder = NotificationCompat.Builder(this, LP_CHANNEL_ID)
            .setAutoCancel(true)
            .setDefaults(-1)
            .setWhen(System.currentTimeMillis())
            .setContentTitle(getString(R.string.learn_plan_reminder_notification_title))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingNotificationIntent)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        // Unit names become one bulleted line each; for example, ["A", "B"] gives "• A\n• B",
        // which fills the format argument of the text string.
        bigTextStyle.bigText(
            getString(
                R.string.learn_plan_reminder_notification_text,
                unitNames.map { "\u2022 $it" }.joinToString("\n"))
        )
        mBuilder.setStyle(bigTextStyle)
        mBuilder.setSmallIcon(R.drawable.ic_lp_notification_outline_24dp)

        // A fixed id of 1 means each run replaces the previous reminder instead of adding another
        // one.
        mNotificationManager.notify(1, mBuilder.build())

        // LocalBroadcastManager delivers this only to receivers registered within this app's
        // process.
        val updateIntent = Intent(HomeActivity.ACTION_LEARN_PLAN_DUE)
        LocalBroadcastManager.getInstance(this).sendBroadcast(updateIntent)

    }

}

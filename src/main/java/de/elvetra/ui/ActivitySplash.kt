/*
 * Shows a splash screen with a progress bar while course and purchase-bundle data are imported
 * from bundled JSON assets into the database, then routes the user onward. onCreate refreshes
 * prefs and tracking, binds the views and starts a background task. The task runs updateContent on
 * IO, passing its progress to the UI thread through publishProgress, and stores the new content
 * version only when the import succeeds. onPostExecute then either navigates after a short delay
 * or resets the content version and closes the screen.
 */
package de.elvetra.ui

import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.widget.ProgressBar
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.data.Prefs
import de.elvetra.data.QuizDatabase
import de.elvetra.data.repository.QuizRepository
import de.elvetra.domain.Edition
import de.elvetra.domain.LearnUnit
import de.elvetra.paid.model.PurchaseBundle
import de.elvetra.paid.model.PurchaseBundleLearnUnitCrossRef
import de.elvetra.tracking.ScreenId
import de.elvetra.ui.badges.Badge
import de.elvetra.ui.badges.UserLevel
import de.elvetra.ui.home.HomeActivity
import de.elvetra.ui.onboarding.OnboardingActivity
import de.elvetra.ui.updates.UpdatesActivity
import de.elvetra.util.JsonHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@AndroidEntryPoint
class ActivitySplash : Hilt_ActivitySplash() {
    @Inject
    lateinit var db: QuizDatabase

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var quizRepo: QuizRepository

    private lateinit var progressBar : ProgressBar
    private lateinit var progressHint : TextView
    private lateinit var statusLabel : TextView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefs.updateUpdateInfo()
        prefs.updateAppInfo()


        // The user level is derived from how many badges the user has earned compared with the
        // number of available badges.
        tracker.setUserLevel(UserLevel.currentLevel(prefs.badges.size, Badge.availableBadges(true).size))

        setContentView(R.layout.activity_splash_paid)

        progressBar = findViewById(R.id.progressBar)
        progressHint = findViewById(R.id.progressHint)
        statusLabel = findViewById(R.id.tv_status)

        InitialProcessiongTask().execute()
    }

    private inner class InitialProcessiongTask : AsyncTask<Void, Int?, Boolean?>() {
        override fun doInBackground(vararg args: Void): Boolean {
            // The import runs only while the stored content version is below this threshold. Once
            // it succeeds, the version is saved so later launches skip it. Any exception returns
            // false, which leads to handleError.
            if (prefs.contentVersion < 1028007) {
                try {
                    // runBlocking holds the worker thread until updateContent returns, and
                    // coroutineScope does not return until every launched course save has
                    // finished.
                    runBlocking(Dispatchers.IO) {
                        updateContent { loaded, total ->
                            publishProgress(loaded, total)
                        }
                    }
                    prefs.contentVersion = 1028007
                } catch (e: Exception) {
                    Timber.e(e)
                    return false
                }
            }
            return true
        }

        override fun onProgressUpdate(vararg values: Int?) {
            // The values arrive as (loaded, total), in the order they are published from
            // updateContent's callback.
            setProgressPercent(values[0]!!, values[1]!!)
        }

        override fun onPostExecute(success: Boolean?) {
            if (success!!) {
                navigateForward()
            } else {
                handleError()
            }
        }
        override fun onCancelled(aBoolean: Boolean?) {
            handleError()
        }
    }

    private fun handleError() {
        Timber.e("Initial setup: failed to prepare quizzes")
        // Resetting the version to 0 makes the import run again on the next launch.
        prefs.contentVersion = 0
        finish()
    }

    private fun navigateForward() {
        // After a 200 ms delay, update info takes priority over onboarding. In the update branch,
        // Home is started first and Updates is opened on top of it.
        Handler(mainLooper).postDelayed({
            when {
                prefs.showUpdateInfo && !prefs.updateDeprecated -> {
                    startActivity(HomeActivity.newIntent(this))
                    startActivity(UpdatesActivity.newIntent(this,
                        if(prefs.updateDeprecatedSoon) {
                            UpdatesActivity.Mode.UPDATE_DEPRECATED_SOON
                        } else {
                            UpdatesActivity.Mode.UPDATE_NEW_VERSION
                        })
                    )
                }
                prefs.showOnboarding -> {
                    prefs.showOnboarding = false
                    // runBlocking waits for the live quiz rows to be deleted before onboarding
                    // starts.
                    runBlocking (Dispatchers.IO) {
                        db.liveQuizDao().deleteAll()
                    }
                    startActivity(OnboardingActivity.newIntent(this))
                }
                else -> navigateToHome()
            }
        }, 200)
    }
    private fun navigateToHome() {
        startActivity(HomeActivity.newIntent(this))
        finish()
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun setProgressPercent(loaded: Int, total: Int) {
        // Multiplying before dividing keeps integer division from truncating to 0. For example,
        // loaded 30 of total 120 gives 3000 / 120 = 25.
        val progress = 100 * loaded / total
        progressBar.progress = progress
        // The first call, (0, target), leaves the hint unchanged. The hint switches to the
        // updating text only once something has been loaded.
        if (loaded > 0) {
            progressHint.text = getString(R.string.updating_content)
        }
    }

    override fun screenId(): ScreenId {
        return ScreenId.LAUNCH
    }

    private suspend fun updateContent(progress: (Int, Int) -> Unit) {
        coroutineScope {
            val inputStream = assets.open(CONTENT_FILE)
            val courses = JsonHelper.parseList(inputStream, LearnUnit::class.java)
            // The target is the total number of quizzes plus stacks across all courses. For
            // example, two courses with 10 quizzes and 3 stacks each give 26.
            val quizTotal = courses.sumOf { course -> course.quizzes.size }
            val stackTotal = courses.sumOf { course -> course.stacks.size }
            val target = quizTotal + stackTotal
            progress(0, target)
            for (course in courses) {
                // Each course is saved in its own coroutine. After the initial call, progress
                // comes from saveCourse's callback, which supplies its own done and total.
                launch(Dispatchers.IO) {
                    quizRepo.saveCourse(course, Edition.NONE, object : QuizRepository.ProgressCallback {
                        override fun onProgress(done: Int, total: Int) {
                            progress(done, total)
                        }
                    })
                }
            }

            // The bundle table is cleared first so a re-import starts empty. Each bundle is then
            // saved, along with one cross-ref row per pcode linking it to the bundle id.
            db.purchaseBundleDao().clear()
            val bundleInput = assets.open(PURCHASE_BUNDLES_FILE)
            val bundles = JsonHelper.parseList(bundleInput, PurchaseBundle::class.java)
            for (b in bundles) {
                db.purchaseBundleDao().save(b)
                for (p in b.pcodes) {
                    db.purchaseBundleDao().save(PurchaseBundleLearnUnitCrossRef(b.id, p))
                }
            }
        }
    }
    companion object {
        /**
         * These are the asset file names that updateContent opens.
         */
        const val CONTENT_FILE = "content.json"
        const val PURCHASE_BUNDLES_FILE = "bundles.json"
    }
}

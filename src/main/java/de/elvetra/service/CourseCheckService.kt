/*
 * Runs as a scheduled job that checks every course with a download link for changes. onStartJob
 * cancels any earlier run, then works on the IO dispatcher. It passes each entry's code, link and
 * etag to the course manager and finally reports the job done without rescheduling; returning true
 * keeps the job open until that point.
 */
package de.elvetra.service

import android.app.job.JobParameters
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.backend.QuizServiceClient
import de.elvetra.data.CourseManager
import de.elvetra.data.repository.QuizRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Job service that checks all courses with a download link for changes.
 */
@AndroidEntryPoint
class CourseCheckService : Hilt_CourseCheckService() {

    @Inject lateinit var repo: QuizRepository
    @Inject lateinit var quizClient: QuizServiceClient
    @Inject lateinit var courseManager: CourseManager

    private var job: Job? = null

    override fun onStartJob(params: JobParameters?): Boolean {
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO).launch {
            Timber.d("checking ourdated courses")
            repo.getDownloadInfos(false).apply {
                 // Entries whose download link is null are skipped.
                 forEach { downloadInfo ->
                    downloadInfo.downloadLink?.let {
                        courseManager.check(downloadInfo.pcode, it, downloadInfo.etag)
                    }
                }
            }
            params?.let { jobFinished(it, false) }
        }
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return true
    }


}

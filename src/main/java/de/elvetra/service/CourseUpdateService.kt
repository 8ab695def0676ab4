package de.elvetra.service

import android.app.job.JobParameters
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.backend.QuizServiceClient
import de.elvetra.data.repository.QuizRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Job service that downloads all courses with a download link and updates them in the repository.
 */
@AndroidEntryPoint
class CourseUpdateService : Hilt_CourseUpdateService() {

    @Inject lateinit var repo: QuizRepository
    @Inject lateinit var quizClient: QuizServiceClient

    private var jobThread: Thread? = null

    override fun onStartJob(params: JobParameters?): Boolean {
        jobThread?.interrupt()
        jobThread = Thread {
            CoroutineScope(Dispatchers.IO).launch {
                repo.getDownloadInfos(true).forEach { downloadInfo ->
                    downloadInfo.downloadLink?.let {
                        // The loaded unit is the receiver inside apply, so saveCourse stores it as a download.
                        quizClient.loadLearnUnit(it, downloadInfo.password).apply {
                            etag = quizClient.checkLearnUnit(it)
                            repo.saveCourse(this, repo.getCourse(downloadInfo.pcode).edition)
                        }
                    }
                }
                params?.let { jobFinished(it, false) }
            }
        }.apply { start() }
        // True tells JobScheduler that the work continues after this returns.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // True asks JobScheduler to reschedule the job.
        return true
    }

}

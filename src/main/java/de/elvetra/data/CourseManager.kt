/*
 * Downloads, decrypts, parses and stores learn units, and detects stored units that are out of
 * date by comparing their saved etag with the one the quiz client reports for the download link.
 * download fetches the link, bytes and etag, turns the bytes into JSON (decrypting when needed),
 * saves the parsed unit for the edition and reports the outcome through the caller's callbacks and
 * a snackbar. For an encrypted unit without a password, it shows a password dialog and hands the
 * bytes, etag and entered password to onDecrypt, whose arguments match download's data, etag and
 * password parameters. checkOutdated and updateOutdated only schedule jobs for the check and
 * update services.
 */
package de.elvetra.data

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.fasterxml.jackson.core.JsonParseException
import com.google.android.material.snackbar.Snackbar

import de.elvetra.App
import de.elvetra.R
import de.elvetra.backend.QuizServiceClient
import de.elvetra.data.repository.QuizRepository
import de.elvetra.dialogs.EnterPasswordDialog
import de.elvetra.domain.Edition
import de.elvetra.domain.LearnUnit
import de.elvetra.service.CourseCheckService
import de.elvetra.service.CourseUpdateService
import de.elvetra.util.CourseUtils
import de.elvetra.util.JsonHelper

import java.io.IOException

import okhttp3.OkHttpClient

import retrofit2.HttpException

import timber.log.Timber

class CourseManager(
    private val repo: QuizRepository,
    private val quizClient: QuizServiceClient,
    private val httpClient: OkHttpClient,
) {

    companion object {
        /**
         * Each service has its own fixed ID, so scheduling again with the same ID replaces that
         * service's pending job instead of queueing a second one.
         */
        const val JOB_ID_CHECK = 1000
        const val JOB_ID_UPDATE = 1001
    }

    fun reconfigure(edition: Edition) {
        // Points the quiz client at the base URL of the given edition, so later calls in this
        // class talk to that edition's backend.
        quizClient.reconfigure(App.quizBaseUrl(edition), httpClient)
    }

    suspend fun check(unit: LearnUnit) {
        // Units without a download link are skipped without any request.
        unit.downloadLink?.let {
            check(unit.pcode, it, unit.etag)
        }
    }

    suspend fun check(pcode: String, downloadLink: String, etag: String?) {

        try {
            val newEtag = quizClient.checkLearnUnit(downloadLink)
            // A differing etag marks the unit outdated, e.g. stored "a1" against server "a2"; a
            // null stored etag also counts as different whenever the server returns one.
            if (etag != newEtag)
                repo.markOutdated(pcode)
        } catch (e: Exception) {
            // Network or other failures are only logged, so the unit keeps its current outdated
            // state.
            Timber.e(e)
        }

    }

    fun checkOutdated(context: Context) {
        // The job may start after 1 second and must run within 3 seconds.
        context.getSystemService(JobScheduler::class.java).schedule(
            JobInfo.Builder(
                JOB_ID_CHECK, ComponentName(
                    context, CourseCheckService::class.java
                )
            ).setMinimumLatency(1000).setOverrideDeadline(3000).build()
        )
    }

    fun updateOutdated(context: Context) {
        context.getSystemService(JobScheduler::class.java).schedule(
            JobInfo.Builder(
                JOB_ID_UPDATE, ComponentName(
                    context, CourseUpdateService::class.java
                )
            ).setMinimumLatency(1000).setOverrideDeadline(3000).build()
        )
    }

    suspend fun download(
        activity: FragmentActivity,
        view: View,
        edition: Edition,
        pinCode: String,
        name: String? = null,
        password: String? = null,
        wrongPassword: Boolean = false,
        update: Boolean = false,
        skipDownload: Boolean = false,
        data: ByteArray? = null,
        etag: String? = null,
        onDownloadFinished: (LearnUnit?) -> Unit,
        onOpen: (LearnUnit) -> Unit,
        onDismiss: () -> Unit,
        onRepeat: ((String?) -> Unit)?,
        onDecrypt: (data: ByteArray?, etag: String?, password: String, wrongPassword: Boolean) -> Unit,
    ) {
        // Starts empty so the JsonParseException handler can always inspect it, even when decoding
        // never happened.
        var jsonString = ""
        var rawData: ByteArray? = data
        var checkedEtag = etag

        try {
            // With skipDownload the caller must supply the bytes; otherwise the
            // IllegalArgumentException falls to the generic catch, which only logs and reports
            // null.
            if (!skipDownload) {
                // A null link throws NullPointerException, which also ends in the generic catch.
                val downloadLink = quizClient.downloadLink(pinCode)!!
                rawData = quizClient.loadLearnUnitData(downloadLink)
                checkedEtag = quizClient.checkLearnUnit(downloadLink)
            } else if (rawData == null) {
                throw IllegalArgumentException("Wrong arguments")
            }

            // Signals the end of the network phase before any decryption or parsing; success later
            // calls it again with the saved unit.
            onDownloadFinished(null)

            // Encrypted content with no password pauses the flow at the dialog and returns without
            // saving anything.
            if (CourseUtils.isEncrypted(rawData!!)) {
                if (password == null) {
                    // Show Password-Dialog
                    val passwordDialog = EnterPasswordDialog()
                    passwordDialog.show(activity,
                        activity.getString(R.string.dialog_password_text, name),
                        { pw ->
                            onDecrypt(rawData, checkedEtag, pw, true)
                        },
                        {
                            onDismiss()
                        },
                        wrongPassword
                    )
                    return
                } else {
                    jsonString = CourseUtils.decrypt(rawData, password)
                }
            } else {
                jsonString = rawData.decodeToString()
            }

            val unit = JsonHelper.parse(jsonString, LearnUnit::class.java)
            // The server etag is stored with the unit so a later check can compare against it.
            unit.etag = checkedEtag
            repo.saveCourse(unit, edition)

            onDownloadFinished(unit)

            val message = if (update) R.string.learn_unit_updated
            else R.string.search_download_success

            Snackbar.make(view, activity.getString(message, unit.name), Snackbar.LENGTH_SHORT)
                .addCallback(object : Snackbar.Callback() {
                    // onDismiss runs however the bar goes away, including after the open action.
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        onDismiss()
                    }
                })
                .setAction(R.string.search_download_open) {
                    onOpen(unit)
                }.setActionTextColor(
                    ContextCompat.getColor(
                        activity, R.color.controls
                    )
                ).show()

        } catch (e: HttpException) {
            Timber.d(e)
            onDownloadFinished(null)

            // Each status code is mapped to a message and to whether the retry action gets a
            // callback.
            when (e.code()) {
                403 -> {
                    handleError(
                        view,
                        activity.getString(R.string.search_download_failure, name),
                        password,
                        onDismiss,
                        if (e.response()?.headers().toString().contains("AmazonS3")) null else onRepeat
                    )
                }
                // A missing unit never gets a retry callback.
                404 -> {
                    handleError(
                        view,
                        activity.getString(R.string.search_download_not_found),
                        password,
                        onDismiss,
                        null,
                    )
                }
                else -> {
                    handleError(
                        view,
                        activity.getString(R.string.search_download_failure, name),
                        password,
                        onDismiss,
                        onRepeat,
                    )
                }
            }
        } catch (e: JsonParseException) {
            Timber.d(e)
            // No onDownloadFinished call is needed here, since parsing happens after the null
            // report. If the decoded text still looks encrypted, the password dialog is shown
            // again instead of a failure message.
            if (CourseUtils.isEncrypted(jsonString.encodeToByteArray())) {
                // Show Password-Dialog
                val passwordDialog = EnterPasswordDialog()
                passwordDialog.show(activity,
                    activity.getString(R.string.dialog_password_text, name),
                    { pw ->
                        onDecrypt(rawData!!, checkedEtag, pw, true)
                    },
                    {
                        onDismiss()
                    },
                    wrongPassword
                )
                return
            }
            handleError(
                view,
                activity.getString(R.string.search_download_failure, name),
                password,
                onDismiss,
                onRepeat,
            )
        } catch (e: IOException) {
            Timber.d(e)
            onDownloadFinished(null)
            handleError(
                view,
                activity.getString(R.string.search_download_failure, name),
                password,
                onDismiss,
                onRepeat,
            )
        } catch (e: Exception) {
            // Any other failure is logged and reported as null, with no snackbar and no onDismiss
            // call.
            Timber.d(e)
            onDownloadFinished(null)
        }
    }

    /**
     * Shows the failure message with a retry action that passes the original password back to
     * onRepeat; with a null onRepeat, tapping retry calls nothing.
     */
    private fun handleError(
        view: View,
        message: String,
        password: String? = null,
        onDismiss: () -> Unit,
        onRepeat: ((String?) -> Unit)?,
    ) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).addCallback(
            object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    onDismiss()
                }
            }
        ).setAction(R.string.search_download_retry) {
            onRepeat?.invoke(password)
        }.setActionTextColor(ContextCompat.getColor(view.context, R.color.controls)).show()
    }

}

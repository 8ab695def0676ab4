/*
 * Manages job offers for the app, keeping all state in Prefs. fetchJobOffers loads offer ids at
 * most once a day and stores them as one comma-separated string, and the other methods parse that
 * string back. enabled, hasJobOffers and minTimeSpanBtwOffers are checks a caller can use before
 * showing an offer. Each pick of the next id advances a persisted counter, so repeated showings
 * rotate through the offers.
 */
package de.elvetra.paid.jobs

import de.elvetra.backend.QuizAdServiceClient
import de.elvetra.data.Prefs
import de.elvetra.domain.JobOffer
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class JobOfferHandler constructor(private val appId: String,
                                  private val service: QuizAdServiceClient,
                                  private val prefs: Prefs) {

    /**
     * Splits the stored string back into ids, and null yields an empty list. A piece that is not a
     * number makes toLong throw.
     */
    private fun jobOfferIds(): List<Long> {
        val s = prefs.jobsOffers
        return if (s != null) {
            s.split(",").map {
                it.toLong()
            }
        } else {
            listOf()
        }
    }

    /**
     * Rotates by the persisted counter: with 3 ids, counts 0, 1, 2, 3 give indexes 0, 1, 2, 0. A
     * single id always gives index 0. The counter grows on every call.
     */
    private fun nextJobOfferId(jobIds: List<Long>): Long {
        var index = 0
        if (jobIds.size > 1 && prefs.jobsOffersCount > 0) {
            index = prefs.jobsOffersCount % jobIds.size
        }

        // increase the persisted counter
        prefs.jobsOffersCount += 1

        return jobIds[index]
    }

    fun enabled(): Boolean {
        return prefs.jobsShowOffers
    }

    fun fetchJobOffers() {
        val lastUpdate = prefs.jobsLastUpdate
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, one day. The request runs on the io scheduler, the
        // response is joined with commas in the format jobOfferIds parses, and errors are only
        // logged.
        if (System.currentTimeMillis() - lastUpdate > 24 * 60 * 60 * 1000L) {
            val request = service.getPaidAppJobOffer(appId)
            request.subscribeOn(Schedulers.io())
                    .subscribe(
                            { response ->
                                prefs.jobsOffers = response.joinToString(separator = ",")
                            }, { t ->
                        Timber.d(t)
                    }
                    )
        }
    }

    fun hasJobOffers(): Boolean {
        return !prefs.jobsOffers.isNullOrBlank()
    }

    fun minTimeSpanBtwOffers(): Boolean {
        val lastOfferTimestamp = prefs.jobsLastOfferTimestamp
        // 3 days = 259,200,000 ms since the dialog last stored its timestamp.
        return System.currentTimeMillis() - lastOfferTimestamp > 3 * 24 * 60 * 60 * 1000L
    }

    /**
     * Try retrieving the details of the job offer next in line
     */
    fun nextJobOfferDetails(): Observable<JobOffer> {
        // With no ids it returns an empty Observable without a request, and the counter does not
        // move.
        val jobIds = jobOfferIds()
        return when {
            jobIds.isEmpty() -> Observable.empty()
            else -> service.getJobDetails(nextJobOfferId(jobIds))
        }
    }

    /**
     * Try to retrieve the job offer id next in line
     */
    fun nextJobOfferId(): Long {
        val jobIds = jobOfferIds()
        return when {
            // -1 matches the dialog's default for a missing id.
            jobIds.isEmpty() -> -1L
            else -> nextJobOfferId(jobIds)
        }
    }

    fun showJobOffers(show: Boolean) {
        prefs.jobsShowOffers = show
        // Turning offers off also calls jobsReset on the preferences.
        if (!show) {
            prefs.jobsReset()
        }
    }

    fun updateLastOfferTimestamp() {
        prefs.jobsLastOfferTimestamp = System.currentTimeMillis()
    }
}

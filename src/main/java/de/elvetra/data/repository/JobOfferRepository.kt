/*
 * Builds a paged, observable list of job offers for one search term, with pages loaded from the
 * service on the network executor. The list and the load states come from the data sources made by
 * one factory, and they are returned in a Listing together with refresh and retry actions.
 */
package de.elvetra.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import de.elvetra.backend.QuizAdServiceClient
import de.elvetra.data.datasource.JobOfferDataSource
import de.elvetra.data.datasource.Listing
import de.elvetra.domain.JobOffer

import java.util.concurrent.Executor

import javax.inject.Inject

class JobOfferRepository @Inject constructor(
    private val service: QuizAdServiceClient,
    private val networkExecutor: Executor) {

    fun jobOffers(searchTerm: String) : Listing<JobOffer> {
        val sourceFactory = JobOfferDataSource.Factory(service, searchTerm, networkExecutor)

        // The first load asks for 50 items and later pages for 30; a fetch starts within 10 items
        // of a loaded edge.
        val config = PagedList.Config.Builder()
            .setPageSize(30)
            .setInitialLoadSizeHint(50)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(true)
            .build()

        val data = LivePagedListBuilder(sourceFactory, config)
            .setFetchExecutor(networkExecutor)
            .build()

        // switchMap follows each source the factory publishes, so the states shown belong to the
        // current source.
        val pageLoadState = sourceFactory.sourceLiveData.switchMap {
            it.initialLoad
        }

        val networkState = sourceFactory.sourceLiveData.switchMap {
            it.networkState
        }

        return Listing(data,
            networkState,
            pageLoadState,
            refresh = {
                sourceFactory.sourceLiveData.value?.invalidate()
            }, retry = {
                sourceFactory.sourceLiveData.value?.retryAllFailed()
            })
    }

    companion object {
        private var INSTANCE: JobOfferRepository? = null

        @JvmStatic
        fun getInstance(service: QuizAdServiceClient, networkExecutor: Executor) =
            INSTANCE ?: synchronized(this) {
                // The second check stops two threads from each building an instance; later
                // arguments are ignored.
                INSTANCE ?: JobOfferRepository(service, networkExecutor).also { INSTANCE = it }
            }
    }

}

/*
 * Loads job offers for one search term from the ad service in numbered pages and feeds them to the
 * Paging library. loadInitial fixes the page size and fetches page 0, and loadAfter fetches each
 * next page by the key the previous result handed back. Both loads block on their HTTP call and
 * post LOADING, then LOADED or an error, to the two LiveData fields. A failed load stores itself
 * as a closure in retry, which retryAllFailed later runs on the given executor. Factory builds a
 * fresh source for each create call and publishes it, so the UI can reach the current source's
 * state and retry.
 */
package de.elvetra.data.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import de.elvetra.backend.QuizAdServiceClient
import de.elvetra.domain.JobOffer
import timber.log.Timber
import java.util.concurrent.Executor

class JobOfferDataSource(private val adApi: QuizAdServiceClient,
                         private val searchTerm: String,
                         private val retryExecutor: Executor)
    : PageKeyedDataSource<Int, JobOffer>() {
    /**
     * Repeats the most recent failed load. It is set when a request throws or gets an error status,
     * and cleared on a successful body and whenever retryAllFailed takes it.
     */
    private var retry: (() -> Any)? = null
    /**
     * Both loads post every state to this field and to initialLoad alike, so the two always carry
     * the same sequence of values.
     */
    val networkState: MutableLiveData<NetworkState> = MutableLiveData()
    val initialLoad: MutableLiveData<NetworkState> = MutableLiveData()
    /**
     * The first page's size; later pages are asked with it too, so page n starts at item n * pageSize.
     */
    private var pageSize = 0

    /**
     * No request is made and the callback is never called, so no earlier pages load even when
     * loadInitial passes a previous key.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, JobOffer>) {
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, JobOffer>) {
        // params.key is the page number handed back by the last onResult; pageSize was fixed by
        // loadInitial, which Paging always runs first.
        val request = adApi.findJobOfferSync(searchTerm, params.key, pageSize)
        networkState.postValue(NetworkState.LOADING)
        initialLoad.postValue(NetworkState.LOADING)
        // we better execute sync
        try {
            // execute() blocks the thread Paging calls this load on until the response or an
            // exception arrives.
            val response = request.execute()
            val data = response.body()
            if (data != null) {
                val paging = data.paging
                val items = data.data
                retry = null
                networkState.postValue(NetworkState.LOADED)
                initialLoad.postValue(NetworkState.LOADED)
                // A null next key tells Paging this is the last page; e.g. page 3 with hasNextPage
                // gives key 4.
                callback.onResult(items, if (paging.hasNextPage) paging.page + 1 else null)
            } else if (response.isSuccessful) {
                // A successful response without a body counts as the end: an empty page and a null
                // key stop further loadAfter calls.
                networkState.postValue(NetworkState.LOADED)
                initialLoad.postValue(NetworkState.LOADED)
                // nothing more to be loaded
                callback.onResult(emptyList(), null)
            } else {
                // The closure captures this page's params and callback, so a retry continues the
                // same page into the same list.
                retry = {
                    loadAfter(params, callback)
                }
                val error = NetworkState.error("unknown error")
                networkState.postValue(error)
                initialLoad.postValue(error)
            }
        } catch (e: Exception) {
            retry = {
                loadAfter(params, callback)
            }
            // Exceptions with no message still produce an error state, using the same fixed text
            // as a failing status.
            val error = NetworkState.error(e.message ?: "unknown error")
            networkState.postValue(error)
            initialLoad.postValue(error)
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>,
                             callback: LoadInitialCallback<Int, JobOffer>) {
        // Stored here because only the initial load gets the requested size; every later page
        // reuses it.
        pageSize = params.requestedLoadSize
        val request = adApi.findJobOfferSync(searchTerm, 0, pageSize)
        networkState.postValue(NetworkState.LOADING)
        initialLoad.postValue(NetworkState.LOADING)
        // we better execute sync
        try {
            val response = request.execute()
            val data = response.body()
            if (data != null) {
                val paging = data.paging
                val items = data.data
                retry = null
                networkState.postValue(NetworkState.LOADED)
                initialLoad.postValue(NetworkState.LOADED)
                // The previous key is still derived from the paging info, although loadBefore
                // loads nothing for it.
                callback.onResult(items,
                        if (paging.hasPreviousPage) paging.page - 1 else null,
                        if (paging.hasNextPage) paging.page + 1 else null)
            } else if (response.isSuccessful) {
                networkState.postValue(NetworkState.LOADED)
                initialLoad.postValue(NetworkState.LOADED)
                // nothing more to be loaded
                callback.onResult(emptyList(), null, null)
            } else {
                retry = {
                    loadInitial(params, callback)
                }
                val error = NetworkState.error("unknown error")
                networkState.postValue(error)
                initialLoad.postValue(error)
            }
        } catch (e: Exception) {
            // Only failures of the initial load are logged.
            Timber.d(e)
            retry = {
                loadInitial(params, callback)
            }
            val error = NetworkState.error(e.message ?: "unknown error")
            networkState.postValue(error)
            initialLoad.postValue(error)
        }
    }

    /**
     * retry is cleared before the closure is scheduled, so a second call cannot run the same load
     * twice; if the rerun fails again it sets retry anew.
     */
    fun retryAllFailed() {
        val prevRetry = retry
        retry = null
        prevRetry?.let {
            retryExecutor.execute {
                it.invoke()
            }
        }
    }

    class Factory(private val adApi: QuizAdServiceClient,
                  private val searchTerm: String,
                  private val retryExecutor: Executor) : DataSource.Factory<Int, JobOffer>() {
        /**
         * Gets a new value on each create, e.g. after invalidation, so observers switch to the
         * current source.
         */
        val sourceLiveData = MutableLiveData<JobOfferDataSource>()
        override fun create(): DataSource<Int, JobOffer> {
            val source = JobOfferDataSource(adApi, searchTerm, retryExecutor)
            sourceLiveData.postValue(source)
            return source
        }
    }
}

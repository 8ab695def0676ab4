/*
 * Loads pages of learn units matching a search term through blocking quiz service calls, for the
 * older page-keyed paging library. Each load posts LOADING, then LOADED or an error state, to both
 * networkState and initialLoad, so observers see one status for first and later pages. A failed
 * load stores a closure in retry that repeats it with the same params and callback. retryAllFailed
 * takes that closure and runs it on retryExecutor. The nested Factory makes a new source each time
 * and publishes it through sourceLiveData, so callers can reach the current source's states and
 * retry.
 */
package de.elvetra.data.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import de.elvetra.backend.QuizServiceClient
import de.elvetra.domain.LearnUnit
import java.util.concurrent.Executor
import timber.log.Timber

class LearnUnitDataSourceRemote(private val quizApi: QuizServiceClient,
                                private val searchTerm : String,
                                private val retryExecutor: Executor) :
    PageKeyedDataSource<Int, LearnUnit>() {

    // keep a function reference for the retry event
    private var retry: (() -> Unit)? = null

    /**
     * Status of each load, set with postValue so it can be updated from the thread that runs the
     * load.
     */
    val networkState = MutableLiveData<NetworkState>()

    /**
     * Despite its name, loadAfter updates this too, so it shows the state of the latest load of
     * any page.
     */
    val initialLoad = MutableLiveData<NetworkState>()

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, LearnUnit>) {
        // ignored, since we only ever append to our initial load
    }

    override fun loadAfter(params: LoadParams<Int>,
                           callback: LoadCallback<Int, LearnUnit>) {
        // params.key is the page number that an earlier result handed back as its next key.
        val call = quizApi.findLearnUnitSync(searchTerm, params.key, params.requestedLoadSize)

        // update network status to 'loading'
        networkState.postValue(NetworkState.LOADING)
        initialLoad.postValue(NetworkState.LOADING)

        //  dispatch the call.
        try {
            // call is treated as nullable here: a null call gives a null response, which reaches
            // the branch that ends paging with an empty page.
            val response = call?.execute()
            response?.body()?.let {
                val (learnunits: List<LearnUnit>, paging) = it
                // clear retry since last request succeeded
                retry = null
                networkState.postValue(NetworkState.LOADED)
                initialLoad.postValue(NetworkState.LOADED)
                // A null next key ends paging; for example, page 3 with hasNextPage gives the key
                // 4.
                callback.onResult(learnunits, if (paging.hasNextPage) paging.page + 1 else null)
            } ?: run {
                // A failed response leaves the callback unanswered so that a retry can still
                // deliver this page; a null response or a successful empty body instead ends
                // paging below.
                if (response != null && !response.isSuccessful) {
                    retry = {
                        loadAfter(params, callback)
                    }
                    networkState.postValue(NetworkState.error("unknown error"))
                    initialLoad.postValue(NetworkState.error("unknown error"))
                    return@run
                }
                networkState.postValue(NetworkState.LOADED)
                initialLoad.postValue(NetworkState.LOADED)
                callback.onResult(mutableListOf(), null)
            }
        } catch (e: Exception) {
            // Any exception also leaves the callback unanswered and keeps the same params for a
            // retry.
            retry = {
                loadAfter(params, callback)
            }
            val error = NetworkState.error(e.message ?: "unknown error")
            networkState.postValue(error)
            initialLoad.postValue(error)
        }

    }

    override fun loadInitial(params: LoadInitialParams<Int>,
                             callback: LoadInitialCallback<Int, LearnUnit>) {
        // The first page always asks for page 0, whatever initial key the paging library requests.
        val call = quizApi.findLearnUnitSync(searchTerm, 0, params.requestedLoadSize)

        networkState.postValue(NetworkState.LOADING)
        initialLoad.postValue(NetworkState.LOADING)

        try {
            val response = call.execute()
            val body = response?.body()
            if (body != null) {
                val (learnUnits: List<LearnUnit>, paging) = body
                // clear retry since last request succeeded
                retry = null
                networkState.postValue(NetworkState.LOADED)
                initialLoad.postValue(NetworkState.LOADED)
                // Both keys come from the response's paging info; for example, page 0 with a next
                // page and no previous page gives prev null and next 1.
                callback.onResult(
                    learnUnits,
                    if (paging.hasPreviousPage) paging.page - 1 else null,
                    if (paging.hasNextPage) paging.page + 1 else null
                )
            } else if (response?.isSuccessful == true) {
                networkState.postValue(NetworkState.LOADED)
                initialLoad.postValue(NetworkState.LOADED)
                callback.onResult(
                    mutableListOf(),
                    null,
                    null
                )
            } else {
                retry = {
                    loadInitial(params, callback)
                }
                networkState.postValue(NetworkState.error("unknown error"))
                initialLoad.postValue(NetworkState.error("unknown error"))
            }
        } catch (e : Exception) {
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
     * retry is cleared before the stored load runs, so a second call cannot start the same load
     * twice; the repeated load sets retry again if it fails.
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

    class Factory(
        private val quizApi: QuizServiceClient,
        private val searchTerm : String,
        private val retryExecutor: Executor) : DataSource.Factory<Int, LearnUnit>() {
        val sourceLiveData = MutableLiveData<LearnUnitDataSourceRemote>()
        /**
         * Posting the new source lets observers switch to its networkState, initialLoad and retry.
         */
        override fun create(): DataSource<Int, LearnUnit> {
            val source =
                LearnUnitDataSourceRemote(
                    quizApi,
                    searchTerm,
                    retryExecutor
                )
            sourceLiveData.postValue(source)
            return source
        }
    }
}

/*
 * Loads pages of learn units from the repository for the Paging 3 library, passing on the search
 * term, the local flag and the billing provider. The key is a position handed to the repository,
 * and the repository's previous and next values become the page keys. What those keys mean is
 * decided by the repository.
 */
package de.elvetra.data.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import de.elvetra.billing.BillingDataProvider
import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.domain.LearnUnit
import timber.log.Timber

class LearnUnitPagingSource(private val searchTerm: String,
                            private val local: Boolean,
                            private val learnUnitRepository: LearnUnitRepository,
                            private val billingDataProvider: BillingDataProvider)
    : PagingSource<Int, LearnUnit>() {

    override fun getRefreshKey(state: PagingState<Int, LearnUnit>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Takes the key of the page nearest the anchor: one past its previous key, or one
            // before its next key when it has none; for example, prevKey 2 gives 3.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LearnUnit> {
        // The first load has no key and starts at position 0.
        val position = params.key ?: 0
        return try {
            val learnUnits = learnUnitRepository.getLearnUnits(
                searchTerm,
                local,
                NETWORK_PAGE_SIZE,
                position,
                billingDataProvider
            )

            LoadResult.Page(
                data = learnUnits.results,
                prevKey =  learnUnits.previous,
                nextKey = learnUnits.next
            )
        } catch (exception: Throwable) {
            // Any throwable is logged and returned as an error result, so it never propagates out
            // of load.
            Timber.e(exception)
            LoadResult.Error(exception)
        }
    }
}

/*
 * Builds a flow of paged learn units for a search term, with the local flag deciding the source,
 * pages of NETWORK_PAGE_SIZE and no placeholders. The factory lambda makes a new
 * LearnUnitPagingSource whenever the pager needs one, because a paging source cannot be reused
 * after it is invalidated.
 */
package de.elvetra.data.datasource

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import de.elvetra.billing.BillingDataProvider
import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.domain.LearnUnit
import kotlinx.coroutines.flow.Flow

class LearnUnitPagingProvider(
    private val learnUnitRepository: LearnUnitRepository,
    private val billingDataProvider: BillingDataProvider
) {

    fun getLearnUnitStream(searchTerm: String, local: Boolean): Flow<PagingData<LearnUnit>> {
        return Pager(
            config = PagingConfig(pageSize = NETWORK_PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = { LearnUnitPagingSource(
                searchTerm,
                local,
                learnUnitRepository,
                billingDataProvider
            ) }
        ).flow
    }

}

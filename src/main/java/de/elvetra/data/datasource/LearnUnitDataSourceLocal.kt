/*
 * Serves learn units as a positional paged list, applying billing rules unless isBillingFreeApp()
 * is true. Units are kept only if they are free, purchased, unlocked or reported available by the
 * billing handler, and units that are neither free nor purchased get their price from it.
 * loadInitial reports the count before trimming as the total, while loadRange cuts out the
 * requested window. Each page is then sorted so units that are not free, purchased or unlocked
 * come first.
 */
package de.elvetra.data.datasource

import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import de.elvetra.billing.BillingHandler
import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.domain.LearnUnit
import de.elvetra.paid.isBillingFreeApp
import de.elvetra.util.CategoryResolver

class LearnUnitDataSourceLocal(private val repo: LearnUnitRepository, private val categoryResolver: CategoryResolver, private val billingHandler: BillingHandler, private val searchTerm: String) : PositionalDataSource<LearnUnit>() {


    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<LearnUnit>) {
        var list = emptyList<LearnUnit>()
        if (!isBillingFreeApp()) {
            // Short-circuiting means isAvailable is only asked for units whose own flags are all
            // false.
            list = list.filter { it.billingFree || it.billingPurchased || billingHandler.isAvailable(it.pcode) || it.billingUnlocked }
            list = list.map {
                if (!it.billingFree && !it.billingPurchased) {
                    // The price is written into the unit object itself; map hands back the same
                    // instances.
                    it.price = billingHandler.getPrice(it.pcode)
                }

                it
            }
        }

        // Counted before trimming so Paging learns the full size; e.g. 50 units with 20 requested
        // yields 20 items and a total of 50.
        val totalCount = list.size

        if (list.size > params.requestedLoadSize)
            list = list.subList(0, params.requestedLoadSize)

        // Descending on a Boolean puts true first, and the stable sort keeps the order within each
        // group; it only reorders this page, after trimming.
        callback.onResult( if (!isBillingFreeApp()) list.sortedByDescending { !it.billingFree && !it.billingPurchased && !it.billingUnlocked } else list, 0, totalCount )
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<LearnUnit>) {
        var list = emptyList<LearnUnit>()
        if (!isBillingFreeApp()) {
            list = list.filter { it.billingFree || it.billingPurchased || billingHandler.isAvailable(it.pcode) || it.billingUnlocked }
            list = list.map {
                if (!it.billingFree && !it.billingPurchased) {
                    it.price = billingHandler.getPrice(it.pcode)
                }

                it
            }
        }
        if (list.size > params.loadSize)
            // Trimming happens only when the list exceeds loadSize; e.g. 50 units, start 40 and
            // size 20 give items 40 to 49, while a list no longer than loadSize is returned whole.
            list = list.subList(params.startPosition, minOf(params.startPosition + params.loadSize, list.size))
        callback.onResult( if (!isBillingFreeApp()) list.sortedByDescending { !it.billingFree && !it.billingPurchased && !it.billingUnlocked } else list )
    }


    class Factory(private val repo: LearnUnitRepository, private val categoryResolver: CategoryResolver, private val billingHandler: BillingHandler, private val searchTerm: String) : DataSource.Factory<Int, LearnUnit>() {
        override fun create(): DataSource<Int, LearnUnit> = LearnUnitDataSourceLocal(repo, categoryResolver, billingHandler, searchTerm)

    }

}

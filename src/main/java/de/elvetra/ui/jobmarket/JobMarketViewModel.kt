/*
 * Turns search terms into paged job offer results. findJobOffers sets the term, map asks the
 * repository for a listing, and switchMap exposes that listing's paged list and network state.
 * reload refreshes whichever listing is current.
 */
package de.elvetra.ui.jobmarket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import dagger.hilt.android.lifecycle.HiltViewModel
import de.elvetra.data.datasource.NetworkState
import de.elvetra.data.repository.JobOfferRepository
import de.elvetra.domain.JobOffer
import javax.inject.Inject

/**
 * Job offer search. Each new search term builds a new listing from the repository; the paged list
 * and its network state follow the latest listing.
 */
@HiltViewModel
class JobMarketViewModel @Inject constructor(
    private val repo: JobOfferRepository
) : ViewModel() {

    private val _searchTerm = MutableLiveData<String>()
    val searchTerm: LiveData<String> = _searchTerm

    /**
     * map calls repo.jobOffers for every term set, even a repeated one, but only while jobOffers
     * or networkState is observed.
     */
    private val listing = _searchTerm.map { repo.jobOffers(it) }

    /**
     * switchMap drops the old listing's source when a new listing arrives, so results from an
     * earlier search stop reaching jobOffers.
     */
    val jobOffers: LiveData<PagedList<JobOffer>> = listing.switchMap { it.pagedList }
    val networkState: LiveData<NetworkState> = listing.switchMap { it.networkState }

    /**
     * Loads the current search again. Does nothing before the first search.
     */
    fun reload() {
        listing.value?.refresh?.invoke()
    }

    fun findJobOffers(term: String) {
        // This is setValue, so it must be called on the main thread.
        _searchTerm.value = term
    }
}

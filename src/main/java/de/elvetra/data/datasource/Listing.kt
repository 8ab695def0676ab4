package de.elvetra.data.datasource

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/**
 * Bundles a paged list with its network and refresh states and the actions to refresh and retry.
 */
data class Listing<T : Any>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>,
    val refreshState: LiveData<NetworkState>,
    val refresh: () -> Unit,
    val retry: () -> Unit)

/*
 * Adapts Paging's load state to a single list row; every row gets the same retry callback, and
 * bind updates it whenever the state changes.
 */
package de.elvetra.ui.learn_unit.list

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

/**
 * Header and footer row of the paged learn-unit list: progress while loading, retry after an error.
 */
class LearnUnitLoadStateAdapter(
    private val retry: () -> Unit
) : LoadStateAdapter<LearnUnitLoadStateViewHolder>() {

    override fun onBindViewHolder(holder: LearnUnitLoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LearnUnitLoadStateViewHolder {
        // loadState is unused here; the holder shows the state only once onBindViewHolder binds
        // it.
        return LearnUnitLoadStateViewHolder.create(parent, retry)
    }
}

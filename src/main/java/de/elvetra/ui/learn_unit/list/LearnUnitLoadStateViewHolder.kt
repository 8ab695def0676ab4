/*
 * Shows a paging load-state row with a progress bar while loading, or otherwise an error message
 * and a retry button that calls the retry lambda supplied at creation. create inflates the layout
 * without attaching it to the parent and wraps the binding, and bind then switches visibility each
 * time a new LoadState arrives.
 */
package de.elvetra.ui.learn_unit.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import de.elvetra.R
import de.elvetra.databinding.ItemListLoadStateBinding
import de.elvetra.util.visible

class LearnUnitLoadStateViewHolder(
    private val binding: ItemListLoadStateBinding,
    retry: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.retryButton.setOnClickListener { retry() }
    }

    fun bind(loadState: LoadState) {
        binding.progressBar.visible(loadState is LoadState.Loading)
        // Any state other than Loading, including NotLoading, shows the retry button and message.
        binding.retryButton.visible(loadState !is LoadState.Loading)
        binding.errorMsg.visible(loadState !is LoadState.Loading)
    }

    companion object {
        fun create(parent: ViewGroup, retry: () -> Unit): LearnUnitLoadStateViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_load_state, parent, false)
            return LearnUnitLoadStateViewHolder(ItemListLoadStateBinding.bind(view), retry)
        }
    }
}

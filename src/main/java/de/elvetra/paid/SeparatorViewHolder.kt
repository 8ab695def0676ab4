/*
 * Holds a purchase separator binding; its root view becomes the RecyclerView item view.
 */
package de.elvetra.paid

import androidx.recyclerview.widget.RecyclerView
import de.elvetra.databinding.ItemPurchaseSeparatorBinding

class SeparatorViewHolder(val binding: ItemPurchaseSeparatorBinding) : RecyclerView.ViewHolder(binding.root)

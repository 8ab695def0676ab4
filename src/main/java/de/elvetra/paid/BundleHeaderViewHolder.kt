/*
 * Fills a bundle header row by putting the bundle name into a string resource for its label;
 * nothing else is bound or kept.
 */
package de.elvetra.paid

import androidx.recyclerview.widget.RecyclerView
import de.elvetra.R
import de.elvetra.databinding.ItemPurchaseBundleHeaderBinding

class BundleHeaderViewHolder(val binding: ItemPurchaseBundleHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(bundleName: String) {
        val context = binding.root.context

        binding.bundleLabel.text = context.getString(R.string.billing_bundle_bundle_name, bundleName)
    }
}

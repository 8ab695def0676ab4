/*
 * Binds one bundle footer row: the price text, a discount line formatted only when the bundle has
 * a discount (otherwise the text is null), and a row tap handler.
 */
package de.elvetra.paid

import androidx.recyclerview.widget.RecyclerView
import de.elvetra.R
import de.elvetra.databinding.ItemPurchaseBundleFooterBinding
import de.elvetra.paid.model.PurchaseBundle

class BundleFooterViewHolder(val binding: ItemPurchaseBundleFooterBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(bundle: PurchaseBundle, listener: PurchaseClickListener) {
        val context = binding.root.context

        binding.bundleBuyPrice.text = bundle.price
        binding.bundleDiscount.text =
            bundle.discount?.let { context.getString(R.string.billing_bundle_discount, it) }

        binding.root.setOnClickListener {
            // Taps on a bundle without a discount do nothing.
            bundle.discount?.let { listener.onBuyBundle(bundle) }
        }
    }
}

/*
 * Shows a flat list of purchase rows in a RecyclerView, covering bundle headers, courses inside a
 * bundle, bundle footers, separators and single courses. getItemViewType turns each
 * PurchaseViewData subtype into the ordinal of a ViewType entry. onCreateViewHolder turns that
 * ordinal back into the entry and inflates the matching binding and holder. onBindViewHolder casts
 * the row and the holder to that same pair and passes the row's fields in. updateData swaps in a
 * whole new list, and clicks inside bound rows reach the listener given at construction.
 */
package de.elvetra.paid

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.elvetra.databinding.ItemPurchaseBundleCourseBinding
import de.elvetra.databinding.ItemPurchaseBundleFooterBinding
import de.elvetra.databinding.ItemPurchaseBundleHeaderBinding
import de.elvetra.databinding.ItemPurchaseSeparatorBinding
import de.elvetra.databinding.ItemPurchaseSingleCourseBinding
import de.elvetra.util.CategoryResolver

class PurchaseBundleListAdapter(
    context: Context,
    val listener: PurchaseClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ordinals of these entries serve as the integer view types. Both directions use values(), so
     * reordering the entries keeps them consistent.
     */
    enum class ViewType {
        BUNDLE_HEADER, BUNDLE_FOOTER, BUNDLE_ITEM, SEPARATOR, SINGLE_ITEM
    }

    /**
     * One resolver, shared by every course and single-course row at bind time.
     */
    private val categoryResolver = CategoryResolver(context, null)
    /**
     * Empty until updateData is called, so the list shows no rows before that.
     */
    private var purchaseData: List<PurchaseViewData> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ViewType.values()[viewType].let {
        val inflater = LayoutInflater.from(parent.context)
        when (it) {
            ViewType.BUNDLE_HEADER -> BundleHeaderViewHolder(ItemPurchaseBundleHeaderBinding.inflate(inflater, parent, false))
            ViewType.BUNDLE_FOOTER -> BundleFooterViewHolder(ItemPurchaseBundleFooterBinding.inflate(inflater, parent, false))
            ViewType.BUNDLE_ITEM -> BundleItemViewHolder(ItemPurchaseBundleCourseBinding.inflate(inflater, parent, false))
            ViewType.SINGLE_ITEM -> SingleItemViewHolder(ItemPurchaseSingleCourseBinding.inflate(inflater, parent, false))
            ViewType.SEPARATOR -> SeparatorViewHolder(ItemPurchaseSeparatorBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The casts hold only while getItemViewType and onCreateViewHolder keep the same
     * subtype-to-holder pairing. A separator row carries no data, so nothing is bound for it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = getItemViewType(position).let {
        val itemType = ViewType.values()[it]
        val itemData = purchaseData[position]

        when( itemType ) {
            ViewType.BUNDLE_HEADER -> (itemData as PurchaseViewData.BundleHeader).run { (holder as BundleHeaderViewHolder).bind(bundleName) }
            ViewType.BUNDLE_FOOTER -> (itemData as PurchaseViewData.BundleFooter).run { (holder as BundleFooterViewHolder).bind(bundle, listener) }
            ViewType.BUNDLE_ITEM -> (itemData as PurchaseViewData.BundleCourse).run { (holder as BundleItemViewHolder).bind(course, categoryResolver, listener, isSelected) }
            ViewType.SINGLE_ITEM -> (itemData as PurchaseViewData.SingleCourse).run { (holder as SingleItemViewHolder).bind(course, categoryResolver, listener) }
            ViewType.SEPARATOR -> Unit
        }
    }

    /**
     * Stores the given list reference and redraws every row, with no diffing and no per-item
     * animation.
     */
    fun updateData(data: List<PurchaseViewData>) {
        purchaseData = data
        notifyDataSetChanged()
    }

    override fun getItemCount() = purchaseData.size

    /**
     * For example, a Separator row yields SEPARATOR, whose ordinal is 3.
     */
    override fun getItemViewType(position: Int): Int {
        return when( purchaseData[position] ) {
            is PurchaseViewData.BundleHeader -> ViewType.BUNDLE_HEADER
            is PurchaseViewData.BundleFooter -> ViewType.BUNDLE_FOOTER
            is PurchaseViewData.BundleCourse -> ViewType.BUNDLE_ITEM
            is PurchaseViewData.SingleCourse -> ViewType.SINGLE_ITEM
            is PurchaseViewData.Separator -> ViewType.SEPARATOR
        }.ordinal
    }
}

/*
 * Row kinds of the purchase list. The adapter's when blocks over this sealed class are exhaustive,
 * so a new subtype also needs its own ViewType entry and holder.
 */
package de.elvetra.paid

import de.elvetra.domain.LearnUnit
import de.elvetra.paid.model.PurchaseBundle

sealed class PurchaseViewData {
    data class BundleHeader(val bundleName: String) : PurchaseViewData()
    data class BundleFooter(val bundle: PurchaseBundle) : PurchaseViewData()
    data class BundleCourse(val course: LearnUnit, val isSelected: Boolean) : PurchaseViewData()
    object Separator : PurchaseViewData()
    data class SingleCourse(val course: LearnUnit) : PurchaseViewData()
}

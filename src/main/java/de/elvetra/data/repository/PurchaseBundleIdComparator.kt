package de.elvetra.data.repository

import de.elvetra.paid.model.PurchaseBundle

/**
 * Comparator that sorts PurchaseBundle objects by their ID in ascending order.
 */
class PurchaseBundleIdComparator : Comparator<PurchaseBundle> {
    /**
     * Sorts ascending by id. If ids are nullable, compareValues puts nulls first.
     */
    override fun compare(first: PurchaseBundle, second: PurchaseBundle): Int = compareValues(first.id, second.id)
}

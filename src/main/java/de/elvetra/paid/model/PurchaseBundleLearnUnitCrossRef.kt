package de.elvetra.paid.model

import androidx.room.Entity

/**
 * Assignment of a purchase bundle to a learn unit pcode.
 */
@Entity(tableName = PurchaseBundleLearnUnitCrossRef.TABLE_NAME, primaryKeys = ["bundle_id", "pcode"])
data class PurchaseBundleLearnUnitCrossRef(
        val bundle_id: String,
        val pcode: String) {

    /**
     * Rows are unique per bundle_id and pcode pair, so the same assignment cannot be stored twice.
     */
    companion object {
        const val TABLE_NAME = "purchase_bundle_learn_unit"
    }
}

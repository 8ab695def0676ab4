package de.elvetra.paid.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import de.elvetra.domain.LearnUnit

/**
 * Helper class used to load all learn unit items (pcodes) of the related purchase bundle.
 */
class PurchaseBundleWithLearnUnits {

    @Embedded
    var purchaseBundle: PurchaseBundle? = null

    /**
     * Cross-ref rows with this bundle_id lead through their pcode to learn units with that
     * course_id; no rows give an empty list.
     */
    @Relation(
        parentColumn = "bundle_id",
        entityColumn = "course_id",
        associateBy = Junction(
            value = PurchaseBundleLearnUnitCrossRef::class,
            parentColumn = "bundle_id",
            entityColumn = "pcode"))
    var courses: List<LearnUnit> = emptyList()
}

package de.elvetra.paid.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import de.elvetra.domain.LearnUnit

/**
 * Use this class to determine if a learn unit is tagged with one or more
 * purchase bundles
 */
class CourseWithPurchaseBundles {

    /**
     * Learn units are matched to bundles through the cross-ref table; a unit without any bundle
     * gets an empty list.
     */
    @Embedded
    var course: LearnUnit? = null

    @Relation(
        parentColumn = "course_id",
        entityColumn = "pcode",
        associateBy = Junction(PurchaseBundleLearnUnitCrossRef::class))
    var purchaseBundles: List<PurchaseBundle> = emptyList()

}

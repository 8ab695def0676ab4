/*
 * Room data access for purchase bundles, their links to learn units, and course lookups that
 * return bundles. Writes are suspend calls, while bundles() is a blocking read. Methods marked
 * @Transaction run the query, and any rows Room loads for the returned type, in one transaction.
 */
package de.elvetra.paid.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import de.elvetra.paid.model.CourseWithPurchaseBundles
import de.elvetra.paid.model.PurchaseBundle
import de.elvetra.paid.model.PurchaseBundleLearnUnitCrossRef
import de.elvetra.paid.model.PurchaseBundleWithLearnUnits

@Dao
abstract class PurchaseBundleDao {
    /**
     * REPLACE deletes a row with the same primary key and inserts the new one, and vararg lets one
     * call write several bundles.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(vararg purchaseBundles: PurchaseBundle)

    @Delete
    abstract suspend fun delete(purchaseBundles: Array<out PurchaseBundle>)

    @Transaction
    @Query("SELECT * FROM PurchaseBundle ORDER BY title")
    abstract fun bundles(): List<PurchaseBundleWithLearnUnits>

    /**
     * IGNORE skips a link row whose key already exists, so saving the same link twice keeps one
     * row and raises no error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun save(vararg purchaseBundleRef: PurchaseBundleLearnUnitCrossRef)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun update(purchaseBundle: Array<out PurchaseBundle>)

    @Transaction
    @Query("SELECT * FROM PurchaseBundle WHERE id = :bundleId ORDER BY id")
    abstract suspend fun getLearnUnitsForPurchaseBundle(bundleId: String): PurchaseBundleWithLearnUnits

    @Transaction
    @Query(value = "SELECT * FROM Course WHERE code = :pcode order by code")
    abstract suspend fun getPurchaseBundlesForCourse(pcode: String): CourseWithPurchaseBundles

    /**
     * Changes only the purchased column of the matching row and leaves the other bundle fields as
     * they are.
     */
    @Query("UPDATE PurchaseBundle SET purchased = :purchased WHERE id = :bundleId")
    abstract suspend fun updatePurchaseInfo(bundleId: String, purchased: Boolean)

    /**
     * Removes every bundle row in one statement.
     */
    @Query("DELETE FROM PurchaseBundle")
    abstract suspend fun clear()
}

package de.elvetra.paid.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

import de.elvetra.domain.LearnUnit

/**
 * This class represents the data of an offered purchase bundle.
 * The attributes [discount], [price], and [priceAmount]
 * are not read from JSON.
 */
@Entity(tableName = PurchaseBundle.TABLE_NAME)
data class PurchaseBundle(
        @PrimaryKey @JsonProperty("bundleId") val id: String,
        @JsonProperty("bundleName") val name: String) {

    /**
     * Both Room and Jackson ignore these fields, so they are neither stored nor parsed and start
     * as null or false after each load.
     */
    @Ignore @JsonIgnore var discount: String? = null
    @Ignore @JsonIgnore var price: String? = null
    @Ignore @JsonIgnore var priceAmount: Long? = null
    @Ignore @JsonIgnore var billingPurchased: Boolean = false

    /**
     * Read from JSON but never stored as a column.
     */
    @Ignore @JsonProperty("pcodes") var pcodes: List<String> = emptyList()
    @Ignore var courses: List<LearnUnit> = emptyList()

    companion object {
        const val TABLE_NAME = "purchase_bundles"
    }
}

/*
 * Declares per-product-code availability and nullable price lookups for billing.
 */
package de.elvetra.billing

interface BillingDataProvider {
    fun isAvailable(pcode: String):Boolean
    fun getPrice(pcode: String) : String?
}

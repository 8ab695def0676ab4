/*
 * Read price fields from a product's one-time purchase offer, giving null when there is none.
 * Amounts are in micros.
 */
package de.elvetra.paid

import com.android.billingclient.api.ProductDetails

fun ProductDetails.formattedPrice(): String? = oneTimePurchaseOfferDetails?.formattedPrice
fun ProductDetails.priceAmount(): Long? = oneTimePurchaseOfferDetails?.priceAmountMicros
fun ProductDetails.priceCurrencyCode(): String? = oneTimePurchaseOfferDetails?.priceCurrencyCode

fun isBillingFreeApp(): Boolean = false

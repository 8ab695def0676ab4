/*
 * Wraps the Play Billing client so in-app one-time products can be listed, priced, bought and
 * mirrored into the app's unlocked learn units through PurchaseActivator. queryBillingData
 * connects if needed, then reloads owned purchases and product details. The cached product details
 * feed every lookup and purchase call. Completed purchases arrive through onPurchasesUpdated and
 * go through handlePurchase, which activates the unit, acknowledges it and posts
 * billingPurchaseEvent. Product ids in the store are the activator's pcodes prefixed with the
 * package name, and pcode and canonicalProductId convert between the two forms.
 */
package de.elvetra.billing

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails

import de.elvetra.paid.formattedPrice
import de.elvetra.paid.priceAmount
import de.elvetra.paid.priceCurrencyCode
import de.elvetra.util.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingHandler(
    context: Context,
    private val activator: PurchaseActivator,
) :
    PurchasesUpdatedListener {
    /**
     * Registers this object as the purchases listener and allows pending one-time purchases, which
     * handlePurchase later ignores until they reach the purchased state.
     */
    private val billingClient = BillingClient.newBuilder(context).enablePendingPurchases(
        PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
    )
        .setListener(this).build()

    /**
     * Every occurrence of ".debug" is removed, not only a suffix, so a package "a.b.debug" yields
     * the prefix "a.b".
     */
    private val skuPrefix = context.packageName.replace(".debug", "")

    /**
     * Posted after every product details query, whether or not it succeeded, so observers can
     * re-read prices.
     */
    val billingInfoUpdate = SingleLiveEvent<Void?>()
    val billingPurchaseEvent = SingleLiveEvent<Void?>()

    private suspend fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)

        withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
        }
    }

    /**
     * Stays null until the first product details query; until then every lookup below returns null
     * or false and purchase does nothing.
     */
    private var productDetailsList: List<ProductDetails>? = null

    /**
     * Asks the store for details of every pcode the activator knows, converted to canonical ids,
     * and caches the returned list.
     */
    internal suspend fun queryProductDetails() {
        val products = mutableListOf<QueryProductDetailsParams.Product>()
        val skus = withContext(Dispatchers.IO) { activator.pcodesForBillingItems() }.map { canonicalProductId(it) }
        skus.forEach {
            products.add(
                QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                    .setProductType(
                        ProductType.INAPP
                    ).build()
            )
        }
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(products)
        // Failures thrown by the query are swallowed, leaving the previous or null cache in place.
        runCatching {
            val productDetailsQueryResult =
                billingClient.queryProductDetails(queryProductDetailsParams.build())
            val billingResult = productDetailsQueryResult.billingResult
            // The list is stored before the response code is checked, so a failed query can
            // replace the cache with whatever the result carries.
            productDetailsList = productDetailsQueryResult.productDetailsList
            // A response code of 0 is BillingResponseCode.OK.
            if (billingResult.responseCode == 0) {
                productDetailsList?.forEach { productDetails ->
                    val pcode = productDetails.productId
                    val price = productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                }
            }
        }
        billingInfoUpdate.postValue(null)
    }

    /**
     * Launches the store's purchase screen only if details for this pcode are cached; otherwise
     * the call silently does nothing, and the result comes back through onPurchasesUpdated.
     */
    fun purchase(activity: Activity, pcode: String) {
        val productDetailsList = productDetailsList?.find { it.productId == canonicalProductId(pcode) }
        if (productDetailsList != null) {
            val productDetailsParamsList =
                listOf(
                    ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetailsList)
                        .build()
                )
            val billingFlowParams =
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()

            billingClient.launchBillingFlow(activity, billingFlowParams)
        }
    }

    /**
     * Returns true exactly when the last query returned details for this product; isPurchasable
     * gives the same answer.
     */
    fun isAvailable(pcode: String): Boolean {
        val productDetails = productDetailsList?.find { it.productId == canonicalProductId(pcode) }
        return productDetails != null
    }

    fun getPrice(pcode: String): String? {
        val productDetails = productDetailsList?.find { it.productId == canonicalProductId(pcode) }
        return productDetails?.formattedPrice()
    }

    fun getPriceAmount(pcode: String): Long? {
        val productDetails = productDetailsList?.find { it.productId == canonicalProductId(pcode) }
        return productDetails?.priceAmount()
    }

    fun getPriceCurrencyCode(pcode: String): String? {
        val productDetails = productDetailsList?.find { it.productId == canonicalProductId(pcode) }
        return productDetails?.priceCurrencyCode()
    }

    fun isPurchasable(pcode: String): Boolean {
        val productDetails = productDetailsList?.find { it.productId == canonicalProductId(pcode) }
        return productDetails != null
    }


    /**
     * Called by the billing client after a purchase flow; any response other than OK, or a null
     * list, is dropped without action.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null
        ) {
            // Purchases are handled one after another on the IO dispatcher so activation and
            // acknowledgement can suspend.
            GlobalScope.launch(Dispatchers.IO) {
                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
            }
        }
    }

    /**
     * Returns as soon as the request is issued; the activation changes happen later in the
     * callback.
     */
    internal suspend fun queryPurchases() {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP)
        billingClient.queryPurchasesAsync(queryPurchasesParams.build()) { billingResult, purchases ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                return@queryPurchasesAsync
            }
            GlobalScope.launch(Dispatchers.IO) {
                val oldPcodes = activator.pcodesForBillingItems()
                // Only the first product of each purchase is used, turned back into a pcode.
                val newPcodes = purchases.map { pcode(it.products[0]) }
                // Known units with no matching purchase are deactivated, so an empty purchase list
                // deactivates every unit the activator reports.
                val deregister = oldPcodes.subtract(newPcodes.toSet())
                deregister.forEach { activator.deactivateLearnUnit(it) }
                newPcodes.forEach { activator.activateLearnUnit(it) }
            }
        }
    }

    /**
     * When the client is not yet connected, the queries run later from the setup callback and only
     * if setup reports OK, so this function may return before any data is loaded.
     */
    suspend fun queryBillingData() {
        if (billingClient.isReady) {
            this.queryPurchases()
            this.queryProductDetails()
        } else {

            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        GlobalScope.launch(Dispatchers.IO) {
                            queryPurchases()
                            queryProductDetails()
                        }
                    }
                    // The BillingClient is ready. You can query purchases here.
                }

                override fun onBillingServiceDisconnected() {
                    // Try to restart the connection on the next request to
                    // Google Play by calling the startConnection() method.
                }
            })
        }
    }

    /**
     * Pending or unspecified purchases return early; a pending one comes back through
     * onPurchasesUpdated once it completes.
     */
    suspend fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        val pcode = pcode(purchase.products[0])
        // The unit is unlocked before acknowledgement, so it stays unlocked even if acknowledging
        // fails.
        activator.activateLearnUnit(pcode)
        // Grant entitlement to the user.

        // Acknowledge the purchase if it hasn't already been acknowledged.
        if (!purchase.isAcknowledged) {
            acknowledgePurchase(purchase)
        }
        billingPurchaseEvent.postValue(null)
    }

    fun pcode(canonicalProductId: String): String {
        // Strips "prefix." when present, so "a.b.unit1" becomes "unit1"; an id without the prefix
        // is returned unchanged.
        return canonicalProductId.removePrefix("$skuPrefix.")
    }

    /**
     * With prefix "a.b", pcode "unit1" becomes "a.b.unit1".
     */
    fun canonicalProductId(pcode: String): String {
        return "$skuPrefix.$pcode"
    }

}

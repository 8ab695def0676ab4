/*
 * Drives the purchase screen end to end under Robolectric. Each test starts the app through the
 * splash into Home, opens a paid unit's details screen, follows its Compose buy button to
 * PurchaseActivity and reads the rows of its list. The inner Store replaces the BillingHandler's
 * billing client by reflection, so the test decides which prices exist, which products count as
 * bought and when a purchase is reported. Store also counts launched flows, acknowledgements and
 * price queries. Outcomes are read back from the database's billingPurchased flag and from Home's
 * unit repository, by polling, because the app updates them asynchronously.
 */
package de.elvetra.paid

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import de.elvetra.App
import de.elvetra.R
import de.elvetra.billing.BillingHandler
import de.elvetra.data.QuizDatabase
import de.elvetra.nextActivity
import de.elvetra.ui.ActivitySplash
import de.elvetra.ui.home.HomeActivity
import de.elvetra.ui.learn_unit.details.LearnUnitDetailsActivity
import de.elvetra.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class PurchaseActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * A getter, so every use asks QuizDatabase for the instance again instead of keeping one
     * captured when the test object was built.
     */
    private val db get() = QuizDatabase.getInstance(app)

    /** The app keeps one database per process: the next test finds it empty. */
    @After
    fun clearDatabase() = runBlocking(Dispatchers.IO) { db.clearAllTables() }

    /** First start with the bundled units (c101 free; c102 and c103 to buy, also as bundle bdl_aevo_komplett), then Home. */
    private fun startHome(): ActivityController<HomeActivity> {
        // Emptied here as well as after each test, so the splash always meets an empty database
        // when it starts.
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        // With onboarding off, the splash goes on to Home, and nextActivity returns that intent;
        // the !! fails the test if the splash starts nothing.
        app.prefs.showOnboarding = false
        val intent = nextActivity(Robolectric.buildActivity(ActivitySplash::class.java).setup().get())!!
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
    }

    /**
     * Reads the stored flag, not Home's view of it; the !! throws if no unit has that pcode.
     */
    private fun purchased(pcode: String) = runBlocking { db.learnUnitDao().loadByPcode(pcode)!!.billingPurchased }

    /**
     * Asks Home's repository rather than the database, so it also covers units that are owned
     * without being bought, such as the free c101.
     */
    private fun owned(home: HomeActivity, pcode: String) = home.unitRepo.ownsLearnUnit(pcode)

    /**
     * Turns a boolean check into a poll: takeIf maps false to null, which waitFor treats as not
     * done yet, and the comparison with true turns a poll that never succeeds into false, so
     * callers can wrap it in assertTrue.
     */
    private fun until(done: () -> Boolean) = waitFor { done().takeIf { it } } == true

    /**
     * Collects the text of every visible TextView below this view in depth-first order. Buttons
     * are TextViews too, so a row's button label is included, and an empty TextView adds an empty
     * string.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> if (isShown) listOf(text.toString()) else emptyList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The rows of the purchase list, once it shows [count]. */
    private fun rows(purchase: Activity, count: Int): List<View> = waitFor {
        // A RecyclerView only has children for rows that are laid out, so count means visible
        // rows; the h1000dp qualifier on the bundle test makes all six fit. The poll repeats until
        // the size matches exactly, and error fails the test if it never does.
        val list = purchase.findViewById<RecyclerView>(R.id.bundle_list)
        (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.size == count }
    } ?: error("the purchase list does not show $count rows")

    /**
     * Pre-order walk of the whole view tree, the root first, used to reach the Compose hosts in
     * the details window.
     */
    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

    private fun SemanticsNode.allNodes(): List<SemanticsNode> = listOf(this) + children.flatMap { it.allNodes() }

    /** From the details of a locked unit, its buy action leads to the purchase screen. */
    private fun purchaseScreen(pcode: String): PurchaseActivity {
        val unit = runBlocking { db.learnUnitDao().loadByPcode(pcode) }!!
        val details = Robolectric.buildActivity(LearnUnitDetailsActivity::class.java, LearnUnitDetailsActivity.newIntent(app, unit)).setup().get()
        // Runs pending main-thread work so the details screen has composed its content before its
        // semantics tree is searched.
        shadowOf(Looper.getMainLooper()).idle()
        // Compose content has no Android views per element, so the buy button is found as the
        // first semantics node with a click action and a text starting with "Kaufen"; first throws
        // if there is no such node.
        val buy = details.window.decorView.allViews().filterIsInstance<RootForTest>()
            .flatMap { it.semanticsOwner.rootSemanticsNode.allNodes() }
            .first { node ->
                node.config.contains(SemanticsActions.OnClick) &&
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith("Kaufen") }
            }
        buy.config[SemanticsActions.OnClick].action!!.invoke()
        // Robolectric starts no activity itself: the intent is taken from the shadow and checked
        // to target PurchaseActivity before the test builds that screen from it.
        val intent = shadowOf(details).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
    }

    @Test
    fun aBuyAttemptWithTheUnpaidStoreEndsWithoutAPurchase() {
        val home = startHome().get()
        // No Store is installed in this test, so the screen gets no price for the course from the
        // test.
        val purchase = purchaseScreen("c102")

        // the store offers nothing here: no bundle (it has no saving), the course without a price
        val course = rows(purchase, 1).single()
        // The empty string is the course's price TextView, which shows no price; the last entry is
        // the buy button's label.
        assertEquals(listOf("Ausbildung", "AEVO Prüfungstraining", "1 Quizze, 2 Fragen", "", "Kurs kaufen"), course.texts())
        course.findViewById<View>(R.id.buy_button).performClick()
        // The block never yields a value, so this only lets two seconds pass for any reaction to
        // the click before the checks.
        waitFor(2_000) { null }
        assertFalse(purchase.isFinishing)
        assertFalse(purchased("c102"))
        assertFalse(owned(home, "c102"))

        course.findViewById<View>(R.id.info_icon).performClick()
        assertEquals(LearnUnitDetailsActivity::class.java.name, shadowOf(purchase).nextStartedActivity?.component?.className)
    }

    @Test
    @Config(qualifiers = "h1000dp") // the whole list on one screen
    fun theStoresPricesListTheBundleAndABundlePurchaseItReportsUnlocksEveryUnit() {
        val controller = startHome()
        // Creating the Store installs it. Prices are in micros, so 29_990_000 is shown as 29,99 €.
        val store = Store(controller.get().billingHanlder, mapOf("c102" to 29_990_000, "c103" to 19_990_000, "bdl_aevo_komplett" to 39_990_000))
        // Home queries the store when it is shown again
        controller.recreate()
        // The handler learns the bundle's price only once the recreated Home has queried the
        // Store.
        assertTrue(until { store.handler.getPrice("bdl_aevo_komplett") != null })

        val purchase = purchaseScreen("c102")
        // Rows 0 to 3 hold the bundle: its header, its two units with their single prices for
        // comparison, and its price with the saving. Row 5 is c102 on its own.
        val rows = rows(purchase, 6).map { it.texts() }
        assertEquals(listOf("Paket: AEVO Komplettpaket"), rows[0].filter { it.startsWith("Paket") })
        assertTrue(rows[1].toString(), "AEVO Prüfungstraining" in rows[1] && "statt 29,99 € einzeln" in rows[1])
        assertTrue(rows[2].toString(), "AEVO Fallstudien" in rows[2] && "statt 19,99 € einzeln" in rows[2])
        // The saving is the sum of the single prices minus the bundle price: 29,99 + 19,99 − 39,99
        // = 9,99, which the row writes with a point.
        assertTrue(rows[3].toString(), "39,99 €" in rows[3] && rows[3].any { it.startsWith("Du sparst") && it.contains("9.99") })
        assertTrue(rows[5].toString(), "AEVO Prüfungstraining" in rows[5] && "29,99 €" in rows[5])

        // buying the bundle opens the store's flow; until the store reports a purchase nothing changes
        rows(purchase, 6)[3].performClick()
        // Exactly one product is launched, under the id the handler maps the bundle's pcode to.
        assertEquals(listOf(store.handler.canonicalProductId("bdl_aevo_komplett")), store.launched)
        // The store's reply is delivered by calling the handler's listener directly. A pending
        // purchase must not unlock anything or close the screen.
        store.handler.onPurchasesUpdated(ok, listOf(store.purchase("bdl_aevo_komplett", pending = true)))
        waitFor(2_000) { null }
        assertFalse(purchased("c102") || purchased("c103") || purchase.isFinishing)

        store.handler.onPurchasesUpdated(ok, listOf(store.purchase("bdl_aevo_komplett")))
        // The completed purchase unlocks both bundled units and closes the screen. It is
        // acknowledged once, because Store purchases arrive with acknowledged set to false.
        assertTrue(until { purchased("c102") && purchased("c103") })
        assertTrue(until { purchase.isFinishing })
        assertEquals(1, store.acknowledged)
        // The free unit is not in the bundle and keeps its flag false.
        assertFalse(purchased("c101"))
    }

    @Test
    fun restoringPurchasesActivatesWhatTheStoreReportsAndDeactivatesTheRest() {
        val controller = startHome()
        val store = Store(controller.get().billingHanlder, mapOf("c102" to 29_990_000, "c103" to 19_990_000, "bdl_aevo_komplett" to 39_990_000))

        // each time Home is shown it asks the store for purchases and prices
        store.bought = listOf("bdl_aevo_komplett")
        // queryPurchasesAsync reports each pcode in bought as a completed purchase.
        controller.recreate()
        assertTrue(until { purchased("c102") && purchased("c103") })
        // priceQueries counts the queryProductDetailsAsync calls since the Store was installed,
        // one per showing of Home.
        assertTrue(until { store.priceQueries == 1 })

        // the bundle is refunded, c103 bought on its own stays
        store.bought = listOf("c103")
        controller.recreate()
        // Only c103 is reported now, so c102 is turned off although the bundle had unlocked it:
        // the restored state follows the latest report alone.
        assertTrue(until { !purchased("c102") })
        assertTrue(purchased("c103"))
        assertFalse(owned(controller.get(), "c102"))
        assertTrue(until { store.priceQueries == 2 })

        store.bought = emptyList()
        controller.recreate()
        // An empty report clears c103 too, while c101 stays owned because it is free.
        assertTrue(until { !purchased("c103") })
        assertTrue(owned(controller.get(), "c101"))
    }

    /**
     * The successful result that every Store method answers with, shared by the tests and the
     * inner Store.
     */
    private val ok: BillingResult = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    /**
     * The store as the test makes it answer, in place of the billing library's connection to the
     * store app (which Robolectric lacks): it offers [offers] (pcode to price in micros) and
     * reports [bought] as purchased. It never reports a purchase on its own.
     */
    private inner class Store(val handler: BillingHandler, private val offers: Map<String, Long>) : BillingClient() {
        // Read again on every queryPurchasesAsync, so assigning it changes what the next recreate
        // restores.
        var bought: List<String> = emptyList()
        val launched = mutableListOf<String>()
        var acknowledged = 0
        var priceQueries = 0
        // Set by startConnection and cleared by endConnection. isReady and getConnectionState
        // report it, so after endConnection the client reads as disconnected until startConnection
        // runs again.
        private var connected = false

        init {
            // Replaces the handler's private billingClient field; this throws NoSuchFieldException
            // if that field is renamed.
            val field = BillingHandler::class.java.getDeclaredField("billingClient")
            field.isAccessible = true
            field.set(handler, this)
        }

        // Builds a Purchase from its JSON form with an empty signature. The product id is the
        // handler's canonical id, the token differs per pcode, and acknowledged is false. The
        // pending flag only switches purchaseState.
        fun purchase(pcode: String, pending: Boolean = false) = Purchase(
            """{"orderId":"GPA.$pcode","productId":"${handler.canonicalProductId(pcode)}","purchaseTime":0,""" +
                """"purchaseState":${if (pending) 4 else 0},"purchaseToken":"token-$pcode","acknowledged":false}""", "")

        // ProductDetails has no public constructor, so its declared JSON constructor is opened by
        // reflection and given a one-time offer in EUR.
        private fun details(pcode: String, micros: Long): ProductDetails {
            val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            constructor.isAccessible = true
            // Example: 19_990_000 micros gives 19_990_000 / 1_000_000 = 19 and 19_990_000 / 10_000
            // % 100 = 99, so "19,99 €".
            val price = "%d,%02d €".format(micros / 1_000_000, micros / 10_000 % 100)
            return constructor.newInstance(
                """{"productId":"${handler.canonicalProductId(pcode)}","type":"inapp","title":"$pcode","name":"$pcode","description":"",""" +
                    """"oneTimePurchaseOfferDetails":{"priceAmountMicros":$micros,"priceCurrencyCode":"EUR","formattedPrice":"$price"}}""")
        }

        override fun startConnection(listener: BillingClientStateListener) {
            connected = true
            // The setup result is reported at once on the calling thread, so nothing waits for a
            // connection.
            listener.onBillingSetupFinished(ok)
        }

        override fun isReady() = connected
        override fun getConnectionState() = if (connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
        override fun endConnection() { connected = false }

        // Ignores which products were asked for and always answers with every offer.
        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
            priceQueries++
            listener.onProductDetailsResponse(ok, offers.map { (pcode, micros) -> details(pcode, micros) })
        }

        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
            listener.onQueryPurchasesResponse(ok, bought.map { purchase(it) })

        // Only records the product ids pulled from the params and reports OK. No purchase is
        // reported here; the tests report it through handler.onPurchasesUpdated.
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            launched += params.productDetails().map { it.productId }
            return ok
        }

        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            acknowledged++
            listener.onAcknowledgePurchaseResponse(ok)
        }

        /** The products of a flow (the library keeps them in unnamed fields). */
        private fun BillingFlowParams.productDetails(): List<ProductDetails> =
            javaClass.declaredFields.filter { List::class.java.isAssignableFrom(it.type) }
                .flatMap { it.isAccessible = true; (it.get(this) as List<*>?).orEmpty() }
                .filterIsInstance<BillingFlowParams.ProductDetailsParams>()
                .map { p -> p.javaClass.declaredFields.first { it.type == ProductDetails::class.java }.let { it.isAccessible = true; it.get(p) as ProductDetails } }

        // Every call the Store does not model throws, so a code path that reaches one fails the
        // test instead of getting a made-up answer.
        override fun isFeatureSupported(feature: String): BillingResult = throw UnsupportedOperationException()
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener): BillingResult = throw UnsupportedOperationException()
        override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener): BillingResult = throw UnsupportedOperationException()
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener): BillingResult = throw UnsupportedOperationException()
        override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = throw UnsupportedOperationException()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = throw UnsupportedOperationException()
        override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = throw UnsupportedOperationException()
        override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = throw UnsupportedOperationException()
        override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = throw UnsupportedOperationException()
        override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = throw UnsupportedOperationException()
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
        override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
        override fun queryPurchasesAsync(type: String, l: PurchasesResponseListener) = throw UnsupportedOperationException()
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = throw UnsupportedOperationException()
    }
}

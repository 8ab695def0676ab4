/*
 * Tests the job market reached from HomeActivity's drawer against a local backend server that is
 * started before and shut down after each test. It pages the offer list by scrolling until 60
 * offers are loaded, filters it by a search term, then follows one offer to its details, its
 * company and its contact dialog, each screen built from the intent the one before it started.
 * Every step polls with waitFor because paging and network loads finish asynchronously.
 */
package de.elvetra.ui.jobmarket

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.google.android.material.navigation.NavigationView
import de.elvetra.App
import de.elvetra.R
import de.elvetra.nextActivity
import de.elvetra.startBackend
import de.elvetra.ui.home.HomeActivity
import de.elvetra.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JobMarketTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * Set in setUp before each test and used by tearDown.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() { server = startBackend() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun careerPortalSearchesOpensOfferAndCompanyAndOffersContact() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(app)).setup().get()
        home.findViewById<NavigationView>(R.id.navigation).menu.performIdentifierAction(R.id.menu_item_jobmarket, 0)
        val market = Robolectric.buildActivity(ActivityJobMarket::class.java, nextActivity(home)).setup().get()
        val list = market.findViewById<RecyclerView>(R.id.recycler)
        // currentList is a paged list, read through its loadedCount and snapshot.
        val adapter = list.adapter as ActivityJobMarket.JobOfferAdapter

        // The empty term lists every offer, page after page as the user scrolls.
        waitFor { adapter.currentList?.takeIf { it.size > 0 } }
        // Each round scrolls to the last item so the next page loads; if none arrives within 5
        // seconds the loop stops and the checks below report what is missing.
        while (adapter.currentList!!.loadedCount < 60) {
            val before = adapter.currentList!!.loadedCount
            list.scrollToPosition(adapter.itemCount - 1)
            waitFor(5000) { adapter.currentList!!.loadedCount.takeIf { it > before } } ?: break
        }
        val ids = adapter.currentList!!.snapshot().map { it?.id }
        // Ids are compared sorted, so page order does not matter; unloaded places are null and
        // dropped.
        assertEquals((601L..660L).toList(), ids.filterNotNull().sorted())
        // The size counts unloaded places too, so the list holds no more than these 60.
        assertEquals(60, ids.size)

        val field = market.findViewById<EditText>(R.id.search_edit)
        field.setText("Hamburg")
        // 1 to 59 leaves out the full list, so the wait ends only once the filtered result
        // arrives.
        val found = waitFor { adapter.currentList?.takeIf { it.size in 1..59 } }!!
        assertEquals(10, found.size)
        // The last letter replaced twice: both changes of the same span are searched.
        field.text.replace(6, 7, "x")
        waitFor(5000) { adapter.currentList?.takeIf { it.isEmpty() } }!!
        field.text.replace(6, 7, "g")
        assertEquals(10, waitFor(5000) { adapter.currentList?.takeIf { it.isNotEmpty() } }?.size)
        list.scrollToPosition(0)
        val row = waitFor { list.findViewHolderForAdapterPosition(0) }!!.itemView
        // The first row's address ends with the term searched for.
        assertTrue(row.text(R.id.job_offer_address).endsWith("Hamburg"))

        row.performClick()
        val details = Robolectric.buildActivity(ActivityJobDetails::class.java, nextActivity(market)).setup().get()
        waitFor { details.findViewById<View>(R.id.offer_content).takeIf { it.visibility == View.VISIBLE } }
        // found[0] is the first offer of the earlier search, shown again after the letter came
        // back.
        assertEquals(found[0]!!.title, details.window.decorView.text(R.id.offer_title_label))

        details.findViewById<View>(R.id.company_label).performClick()
        val company = Robolectric.buildActivity(ActivityCompanyDetails::class.java, nextActivity(details)).setup().get()
        // The company name loads after the screen starts, so it is polled until not empty.
        assertEquals(found[0]!!.companyName, waitFor { company.window.decorView.text(R.id.company_label).takeIf { it.isNotEmpty() } })

        details.findViewById<View>(R.id.apply).performClick()
        val contact = waitFor { details.supportFragmentManager.findFragmentByTag("JobContactDialog") as DialogFragment? }!!
        val dialog = contact.dialog!!
        // For this offer the dialog shows all three ways of contact.
        listOf(R.id.email, R.id.phone, R.id.weblink).forEach { assertEquals(View.VISIBLE, dialog.findViewById<View>(it).visibility) }
    }

    /**
     * Throws if no TextView with that id lies under this view.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
}

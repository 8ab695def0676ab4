/*
 * Drives HomeActivity under Robolectric against the app's one database, which is emptied before
 * and after each test, with content imported by running the splash screen and, where needed, a
 * local backend from startBackend. Tests find list rows by title through rows, which polls with
 * waitFor until the bound rows and the adapter agree on a count, since list updates and row
 * animations land asynchronously. Purchase state is changed through the activity's unitRepo and
 * then picked up by a reload of LearnUnitListViewModel or a pause and resume, and selection is
 * followed through the view model's actionMode count. Store offers are set into the billing
 * handler by reflection, and the Compose share prompt is clicked through its semantics tree.
 */
package de.elvetra.ui.home

import android.app.Activity
import android.app.job.JobScheduler
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import android.text.format.DateUtils
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import de.elvetra.App
import de.elvetra.R
import de.elvetra.data.Prefs
import de.elvetra.data.QuizDatabase
import de.elvetra.nextActivity
import de.elvetra.service.CourseUpdateService
import de.elvetra.startBackend
import de.elvetra.ui.ActivityInfo
import de.elvetra.ui.ActivitySplash
import de.elvetra.ui.PinActivity
import de.elvetra.ui.badges.BadgeActivity
import de.elvetra.ui.jobmarket.ActivityJobMarket
import de.elvetra.ui.learn_unit.LearnUnitListFragment
import de.elvetra.ui.learn_unit.LearnUnitListViewModel
import de.elvetra.ui.learn_unit.details.LearnUnitDetailsActivity
import de.elvetra.ui.learn_unit.overview.LearnUnitActivity
import de.elvetra.ui.scanner.ScannerActivity
import de.elvetra.ui.search.SearchActivity
import de.elvetra.ui.settings.SettingsActivity
import de.elvetra.ui.share.ShareAppDialog
import de.elvetra.waitFor
import de.elvetra.util.JsonHelper
import de.elvetra.domain.Edition
import de.elvetra.domain.LearnUnit
import de.elvetra.data.repository.QuizRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

// Tall enough that the list shows every unit at once.
@Config(qualifiers = "w400dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * A getter, so each use returns the application Robolectric set up for the current test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * The same instance the app uses, so counts and pcodes read here see what the screens wrote.
     */
    private val db get() = QuizDatabase.getInstance(app)

    // The database outlives a test (one per process): each test starts and leaves it empty.
    @Before
    fun freshDatabase() = resetDatabase()

    /**
     * Emptying again after the test keeps its units from reaching later tests that run in the same
     * process.
     */
    @After
    fun emptyDatabase() = resetDatabase()

    /**
     * setup() takes the activity through create, start and resume until visible, so the controller
     * returned already holds a showing Home.
     */
    private fun startHome(intent: Intent = HomeActivity.newIntent(app)): ActivityController<HomeActivity> =
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()

    /**
     * Looked up on each call because callers pass whichever Home they currently hold.
     */
    private fun list(home: Activity) = home.findViewById<RecyclerView>(R.id.learn_unit_list)

    /** The rows on screen by title, once the list shows [count] of them. */
    private fun rows(home: Activity, count: Int): Map<String, View> = waitFor(10_000) {
        // Each poll reads the children anew, since rebinding replaces row views; rows are keyed by
        // title, so two rows with the same title would fold into one entry and fail the size
        // check.
        val list = list(home)
        // Rows on their way out (removed, still animating) don't count.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<TextView>(R.id.title) != null }
            .filter { list.getChildViewHolder(it).absoluteAdapterPosition != RecyclerView.NO_POSITION }
            .associateBy { it.findViewById<TextView>(R.id.title).text.toString() }
        // Both counts must match: after a removal the adapter may already hold 1 item while a
        // fading view is still attached, and that view is dropped above by its NO_POSITION. With
        // count 3 and one row not yet bound, the block returns null and waitFor tries again; after
        // 10 seconds the null reaches the error below.
        rows.takeIf { it.size == count && list.adapter!!.itemCount == count }
    } ?: error("list did not show $count units: " + list(home).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.map {
            // Each child is listed as title@position, for example "AEVO Grundlagen@0" or "null@-1"
            // for a row on its way out, followed by the adapter's item count.
            it.findViewById<TextView>(R.id.title)?.text.toString() + "@" + list.getChildViewHolder(it).absoluteAdapterPosition
        } + " of " + list.adapter?.itemCount
    })

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as false.
     */
    private fun visible(row: View, id: Int) = row.findViewById<View>(id).visibility == View.VISIBLE

    /** Long-presses the first unit, taps the others, and taps [action] in the action bar. */
    private fun selectAndTap(home: HomeActivity, action: Int, vararg titles: String) {
        // Taken once, because selecting rows does not change the item count; each rows call then
        // waits for all of them.
        val total = list(home).adapter!!.itemCount
        // The long press starts action mode with the first title selected; getValue throws if that
        // title is not on screen.
        rows(home, total).getValue(titles.first()).performLongClick()
        // actionMode holds the number of selected units: 1 after the long press, then one more per
        // tap.
        assertNotNull(waitFor(2_000) { viewModel(home).actionMode.value.takeIf { it == 1 } })
        // With titles A, B and C: long press on A expects 1, the tap on B (i = 0) expects 2, the
        // tap on C (i = 1) expects 3.
        titles.drop(1).forEachIndexed { i, title ->
            rows(home, total).getValue(title).performClick()
            assertNotNull(waitFor(2_000) { viewModel(home).actionMode.value.takeIf { it == i + 2 } })
        }
        // isShown also needs every ancestor visible, so this waits until the action-mode bar is
        // really up; a timeout ends in a NullPointerException from !!.
        waitFor(2_000) { home.findViewById<View>(action)?.takeIf { it.isShown } }!!.performClick()
    }

    /** The action of the newest snackbar, once it shows [text]. */
    private fun snackbarAction(home: Activity, text: String): View = waitFor(3_000) {
        // Snackbar layouts are gathered depth-first from the decor view, and the last one gathered
        // is taken as the newest.
        val bars = mutableListOf<View>()
        fun collect(v: View) {
            if (v is com.google.android.material.snackbar.Snackbar.SnackbarLayout) bars.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(home.window.decorView)
        // If the newest bar shows some other text, the block returns null and polling goes on
        // until the text matches or 3 seconds pass.
        bars.lastOrNull()?.takeIf {
            it.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString() == text
        }?.findViewById<View>(com.google.android.material.R.id.snackbar_action)
    } ?: error("no snackbar \"$text\"")

    /**
     * Blocks until the DAO answers, so tests can check that a deletion has reached the database.
     */
    private fun count() = runBlocking { db.learnUnitDao().getCount() }

    @Test
    fun homeListsTheLibraryAndOpensAUnit() {
        // Must come before startHome so Home's first load reads the imported units.
        importBundledContent()
        val home = startHome().get()

        // Only the free unit: the other two are neither bought nor offered by the store.
        val row = rows(home, 1).getValue("AEVO Grundlagen")
        // These texts follow the bundled unit's counts of quizzes, questions, decks and cards.
        assertEquals("2 Quizze, 7 Fragen", row.findViewById<TextView>(R.id.info_quiz).text.toString())
        assertEquals("1 Stapel, 3 Karten", row.findViewById<TextView>(R.id.info_flashcard).text.toString())
        assertTrue(visible(row, R.id.learn_unit_progress))
        assertTrue(visible(row, R.id.progress_circle))
        assertFalse(visible(row, R.id.premium_content))

        // A free unit opens the unit itself, while a locked one opens LearnUnitDetailsActivity in
        // listShowsFreeOwnedAndOfferedUnitsAndHidesTheRest.
        row.performClick()
        val next = nextActivity(home)
        assertEquals(LearnUnitActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun drawerEntriesStartTheirScreens() {
        // The finally below shuts the server down even when an assertion fails.
        val backend = startBackend()
        try {
            importBundledContent()
            val home = startHome().get()
            // Actions run directly on the drawer's menu, without opening the drawer.
            val menu = home.findViewById<NavigationView>(R.id.navigation).menu
            val screens = mapOf(
                R.id.menu_item_home to HomeActivity::class.java,
                R.id.menu_item_search to SearchActivity::class.java,
                R.id.menu_item_scanner to ScannerActivity::class.java,
                R.id.menu_item_pin to PinActivity::class.java,
                R.id.menu_item_badges to BadgeActivity::class.java,
                R.id.menu_item_jobmarket to ActivityJobMarket::class.java,
                R.id.menu_item_settings to SettingsActivity::class.java,
                R.id.menu_item_info to ActivityInfo::class.java,
            )
            // nextStartedActivity takes the intent off the shadow's queue, so each round sees only
            // the intent its own menu item started.
            for ((id, screen) in screens) {
                menu.performIdentifierAction(id, 0)
                val intent = shadowOf(home).nextStartedActivity
                assertEquals(screen.name, intent?.component?.className)
                // The screen starts from the intent the drawer built.
                val started = Robolectric.buildActivity(screen, intent).setup().get()
                assertFalse(screen.simpleName, started.isFinishing)
            }

            // Contact: a mail to the contact address with the subject.
            menu.performIdentifierAction(R.id.menu_item_contact, 0)
            // Contact starts no screen of the app but an ACTION_SENDTO intent.
            val mail = shadowOf(home).nextStartedActivity
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            assertEquals("mailto", mail.data?.scheme)
            // startsWith allows anything after the address in the mailto URI.
            assertTrue(mail.data.toString().startsWith("mailto:" + home.getString(R.string.email_contact)))
            assertEquals(home.getString(R.string.email_contact_subject, home.getString(R.string.app_name)),
                mail.getStringExtra(Intent.EXTRA_SUBJECT))

            // Terms and privacy open in the browser.
            menu.performIdentifierAction(R.id.menu_item_terms, 0)
            val terms = shadowOf(home).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, terms.action)
            assertEquals(home.getString(R.string.link_agb), terms.dataString)
            menu.performIdentifierAction(R.id.menu_item_privacy_disclosure, 0)
            val privacy = shadowOf(home).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, privacy.action)
            assertEquals(home.getString(R.string.link_privacy_disclosure), privacy.dataString)

            // Share: the chooser with a text that carries the store link.
            menu.performIdentifierAction(R.id.menu_item_share_app, 0)
            // The same check as for the share prompt in
            // announcementShowsOnceThenTheSharePromptWhenDue.
            assertShareChooser(home, shadowOf(home).nextStartedActivity)
        } finally {
            backend.shutdown()
        }
    }

    private fun assertShareChooser(activity: Activity, chooser: Intent?) {
        // A null chooser fails here with a readable message, before the !! below.
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        @Suppress("DEPRECATION")
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        // The shared text is the share message and the store link joined by one space.
        assertEquals(activity.getString(R.string.share_app_message) + " " + activity.getString(R.string.link_playstore),
            send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun filterKeepsMatchingUnitsAndEmptyStatesSayWhy() {
        // No unit yet: the empty state; tapping its text opens the speed dial.
        val empty = startHome().get()
        val state = empty.findViewById<TextView>(R.id.state_text)
        // The empty state appears once the list's first, empty load arrives, so it is polled.
        assertNotNull(waitFor(5_000) { state.takeIf { it.isShown } })
        assertEquals(app.getString(R.string.home_empty_state), state.text.toString())
        state.performClick()
        // The empty-state text opens the speed dial, shown here by the PIN button becoming
        // visible.
        assertNotNull(waitFor(2_000) { empty.findViewById<View>(R.id.pin_fab).takeIf { it.isShown } })

        // The first Home read an empty database; the Home started next loads the imported units.
        importBundledContent()
        val home = startHome().get()
        // Marking c102 bought makes two units listable; reload has the view model read the change
        // before rows waits for 2.
        runBlocking { home.unitRepo.updatePurchaseInfo("c102", true) }
        viewModel(home).reload()
        rows(home, 2)
        // The search item is taken from the options menu the shadow holds.
        val item = shadowOf(home).optionsMenu.findItem(R.id.action_search)
        item.expandActionView()
        val search = item.actionView as SearchView
        // With submit false the filter must follow the typed text alone; "prüfung" in lower case
        // has to find "AEVO Prüfungstraining".
        search.setQuery("prüfung", false)
        assertNotNull(waitFor(5_000) { rows(home, 1)["AEVO Prüfungstraining"] })
        // A term that matches nothing gives the filter empty state, which names the term.
        search.setQuery("Chemie", false)
        val text = home.findViewById<TextView>(R.id.state_text)
        assertNotNull(waitFor(5_000) { text.takeIf { it.isShown } })
        assertEquals(app.getString(R.string.home_empty_state_filter, "Chemie"), text.text.toString())
    }

    @Test
    fun speedDialOpensPinScannerAndSearch() {
        importBundledContent()
        val home = startHome().get()
        val targets = listOf(
            R.id.pin_fab to PinActivity::class.java,
            R.id.scanner_fab to ScannerActivity::class.java,
            R.id.search_fab to SearchActivity::class.java,
        )
        for ((fab, screen) in targets) {
            // The main button opens the speed dial again each round, since the dial closes after
            // every choice.
            home.findViewById<View>(R.id.fab).performClick()
            // Waits until the fade-in ends at alpha 1, so the click lands on a fully shown button.
            waitFor(2_000) { home.findViewById<View>(fab).takeIf { it.alpha == 1f } }
            assertTrue(home.findViewById<View>(fab).isShown)
            home.findViewById<View>(fab).performClick()
            assertEquals(screen.name, shadowOf(home).nextStartedActivity?.component?.className)
            // The menu closes after the choice.
            waitFor(2_000) { home.findViewById<View>(fab).takeIf { !it.isShown } }
            assertFalse(home.findViewById<View>(fab).isShown)
        }
    }

    @Test
    fun listShowsFreeOwnedAndOfferedUnitsAndHidesTheRest() {
        importBundledContent()
        val controller = startHome()
        val home = controller.get()
        // Before any purchase only the free unit is listed: c102 and c103 are neither bought nor
        // offered.
        assertEquals(setOf("AEVO Grundlagen"), rows(home, 1).keys)

        // A purchase (reported here, the billing stand-in answers unpaid) and a promo unlock.
        runBlocking {
            home.unitRepo.updatePurchaseInfo("c102", true)
            // The promo-code unlock; the bought unit and the unlocked one must both show as
            // premium with progress.
            home.unitRepo.unlockLearnUnit("c103")
        }
        // No reload call here: the list has to pick up the new state from the resume alone.
        controller.pause().resume()
        val rows = rows(home, 3)
        for (owned in listOf("AEVO Prüfungstraining", "AEVO Fallstudien")) {
            assertTrue(owned, visible(rows.getValue(owned), R.id.premium_content))
            assertTrue(owned, visible(rows.getValue(owned), R.id.learn_unit_progress))
        }
        assertFalse(visible(rows.getValue("AEVO Grundlagen"), R.id.premium_content))

        // Neither bought nor unlocked, but offered by the store: listed locked, opens its details.
        runBlocking { home.unitRepo.updatePurchaseInfo("c102", false) }
        // c102 is no longer bought, and only this injected store offer keeps it listed, now
        // locked.
        offerInStore(home, "c102")
        controller.pause().resume()
        // Polls until the row is bound without a progress bar, the locked look, since the row just
        // after resume may still show the owned state.
        val locked = waitFor(5_000) {
            rows(home, 3)["AEVO Prüfungstraining"]?.takeIf { !visible(it, R.id.learn_unit_progress) }
        }!!
        assertTrue(visible(locked, R.id.premium_content))
        // A locked unit opens its details screen rather than the unit.
        locked.performClick()
        assertEquals(LearnUnitDetailsActivity::class.java.name, nextActivity(home)?.component?.className)
    }

    /** The store lists the product of [pcode] (not bought): what the billing library would report. */
    private fun offerInStore(home: HomeActivity, pcode: String) {
        val handler = home.billingHanlder
        // ProductDetails is built through its declared constructor that takes the product's JSON
        // string, reached by reflection.
        val constructor = com.android.billingclient.api.ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        constructor.isAccessible = true
        // The product id comes from canonicalProductId so it matches the id the handler looks up
        // for the pcode; the price fields form the one-time offer of an inapp product.
        val details = constructor.newInstance(
            """{"productId":"${handler.canonicalProductId(pcode)}","type":"inapp","title":"$pcode","name":"$pcode",""" +
                """"description":"","oneTimePurchaseOfferDetails":{"priceAmountMicros":4990000,"priceCurrencyCode":"EUR","formattedPrice":"4,99 €"}}""")
        // The private productDetailsList is replaced whole, so any offers set before are dropped.
        val field = handler.javaClass.getDeclaredField("productDetailsList")
        field.isAccessible = true
        field.set(handler, listOf(details))
    }

    /** Home listing the bundled units: c101 free, c102 bought, c103 unlocked by a promo code. */
    private fun homeWithThreeUnits(): HomeActivity {
        importBundledContent()
        val home = startHome().get()
        runBlocking {
            home.unitRepo.updatePurchaseInfo("c102", true)
            home.unitRepo.unlockLearnUnit("c103")
        }
        // reload has the list read the changed purchase state; rows then waits until all three
        // show.
        viewModel(home).reload()
        rows(home, 3)
        return home
    }

    @Test
    fun longPressSelectsAndDeleteOffersUndoThenDeletesForGood() {
        val home = homeWithThreeUnits()

        // Both leave the list; undo, tapped while the snackbar shows (waiting runs its clock on),
        // brings them back.
        selectAndTap(home, R.id.action_delete, "AEVO Grundlagen", "AEVO Fallstudien")
        // Undo while the snackbar shows; waitFor lets the snackbar's timer run, so the click has
        // to come before it runs out.
        snackbarAction(home, "2 Lerneinheiten gelöscht").performClick()
        rows(home, 3)
        // Still 3 in the database: the deletion was only pending while the snackbar showed.
        assertEquals(3, count())

        // Deleted again and the snackbar runs out: the units are gone from the database.
        selectAndTap(home, R.id.action_delete, "AEVO Grundlagen", "AEVO Fallstudien")
        assertEquals(setOf("AEVO Prüfungstraining"), rows(home, 1).keys)
        // The faded rows leave the list once their animation ends.
        assertNotNull(waitFor(3_000) { list(home).childCount.takeIf { it == 1 } })
        // The database delete happens once the snackbar runs out, so the count is polled for up to
        // 10 seconds.
        assertNotNull(waitFor(10_000) { count().takeIf { it == 1 } })
        // c102 is "AEVO Prüfungstraining", the one unit not deleted.
        assertEquals(listOf("c102"), runBlocking { db.learnUnitDao().localCourses() }.map { it.pcode })
    }

    /**
     * single() fails unless Home holds exactly one list fragment.
     */
    private fun quizRepo(home: HomeActivity): QuizRepository =
        home.supportFragmentManager.fragments.filterIsInstance<LearnUnitListFragment>().single().repo

    /**
     * Scoped to the activity, so every call returns the same instance for as long as home lives.
     */
    private fun viewModel(home: HomeActivity) = ViewModelProvider(home)[LearnUnitListViewModel::class.java]

    /**
     * row is a function so each poll finds the view bound at that moment.
     */
    private fun selected(row: () -> View, expected: Boolean) =
        assertNotNull(waitFor(2_000) { row().takeIf { it.isSelected == expected } })

    @Test
    fun selectionFollowsTapsUntilNothingIsSelected() {
        importBundledContent()
        val home = startHome().get()
        runBlocking { home.unitRepo.updatePurchaseInfo("c102", true) }
        viewModel(home).reload()
        // A changed row is drawn anew: each tap finds the rows on screen again.
        val a = { rows(home, 2).getValue("AEVO Grundlagen") }
        val b = { rows(home, 2).getValue("AEVO Prüfungstraining") }

        a().performLongClick()
        assertNotNull(waitFor(2_000) { viewModel(home).actionMode.value.takeIf { it == 1 } })
        selected(a, true)
        // In action mode a tap selects instead of opening the unit.
        b().performClick()
        assertNotNull(waitFor(2_000) { viewModel(home).actionMode.value.takeIf { it == 2 } })
        // In action mode the tap started no activity.
        assertNull(shadowOf(home).nextStartedActivity)
        // A second tap on the same row deselects it, so the count drops back to 1.
        b().performClick()
        assertNotNull(waitFor(2_000) { viewModel(home).actionMode.value.takeIf { it == 1 } })
        selected(b, false)
        // Deselecting the last one ends action mode; the next tap opens the unit again.
        a().performClick()
        // 0 means action mode has ended, taking the delete action with it.
        assertNotNull(waitFor(2_000) { viewModel(home).actionMode.value.takeIf { it == 0 } })
        // Waiting the full second and still getting null shows the action stays hidden.
        assertNull(waitFor(1_000) { home.findViewById<View>(R.id.action_delete)?.takeIf { it.isShown } })
        selected(a, false)
        a().performClick()
        assertEquals(LearnUnitActivity::class.java.name, nextActivity(home)?.component?.className)

        // Back closes action mode and ends the selection; Home stays.
        b().performLongClick()
        assertNotNull(waitFor(2_000) { viewModel(home).actionMode.value.takeIf { it == 1 } })
        // As the window hands on the key.
        home.window.callback.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        home.window.callback.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertNotNull(waitFor(2_000) { viewModel(home).actionMode.value.takeIf { it == 0 } })
        selected(b, false)
        // Back only ended action mode: Home is not finishing.
        assertFalse(home.isFinishing)
    }

    @Test
    fun aSecondDeletionMakesTheFirstFinalAndUndoRestoresOnlyTheSecond() {
        val home = homeWithThreeUnits()
        selectAndTap(home, R.id.action_delete, "AEVO Grundlagen")
        rows(home, 2)
        // Not clicked: this only waits until the first snackbar shows.
        snackbarAction(home, "1 Lerneinheit gelöscht")

        // The next deletion replaces the snackbar: the first one is final.
        selectAndTap(home, R.id.action_delete, "AEVO Fallstudien")
        rows(home, 1)
        // The replaced snackbar makes the first deletion final, so the count goes from 3 to 2.
        assertNotNull(waitFor(3_000) { count().takeIf { it == 2 } })
        // Undo on the second snackbar brings back only "AEVO Fallstudien".
        snackbarAction(home, "1 Lerneinheit gelöscht").performClick()
        assertEquals(setOf("AEVO Prüfungstraining", "AEVO Fallstudien"), rows(home, 2).keys)
        // Sorted, so the check does not depend on the order the DAO returns.
        assertEquals(listOf("c102", "c103"), runBlocking { db.learnUnitDao().localCourses() }.map { it.pcode }.sorted())
    }

    @Test
    fun updateSelectedSchedulesTheUpdateJob() {
        val backend = startBackend()
        try {
            importBundledContent()
            // A unit downloaded earlier from the catalogue; the server has published a new version since.
            val unit = JsonHelper.parse(backend.unitFile("C20101").decodeToString(), LearnUnit::class.java)
            // Points the download at the local server, where the update job would fetch the new
            // version.
            unit.downloadLink = backend.baseUrl() + "files/c201.json"
            val home = startHome().get()
            // The repository calls block, so they run on IO.
            runBlocking(Dispatchers.IO) {
                quizRepo(home).saveCourse(unit, Edition.NONE)
                // Flags the saved unit as outdated, which its row shows as the update ribbon.
                quizRepo(home).markOutdated(unit.pcode)
            }
            viewModel(home).reload()
            // Two rows: the free bundled unit and the saved one.
            assertTrue(visible(rows(home, 2).getValue("Grundlagen der BWL"), R.id.ribbon_update_available))

            selectAndTap(home, R.id.action_refresh, "Grundlagen der BWL")
            snackbarAction(home, "1 Lerneinheit wird aktualisiert")
            // Refresh ends action mode, so its action disappears.
            assertNull(waitFor(1_000) { home.findViewById<View>(R.id.action_refresh)?.takeIf { it.isShown } })

            // The update job itself is CourseCheckServiceTest's.
            val scheduler = app.getSystemService(JobScheduler::class.java)
            // singleOrNull fails on two pending CourseUpdateService jobs as it does on none.
            assertNotNull(scheduler.allPendingJobs.singleOrNull { it.service.className == CourseUpdateService::class.java.name })
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun announcementShowsOnceThenTheSharePromptWhenDue() {
        importBundledContent()
        // Values set through these prefs are read by the next startHome, as the checks below rely
        // on.
        val prefs = Prefs(app)
        val first = startHome()
        // The first start after import shows the announcement as an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.announcement_title), dialog.findViewById<TextView>(R.id.title)!!.text.toString())
        dialog.findViewById<View>(R.id.ok)!!.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(prefs.announcementShown)
        // The first Home is taken to destroy before the next start.
        first.pause().stop().destroy()

        // Next start: no announcement, and the share prompt is not due yet.
        val second = startHome().get()
        // Still one shown dialog, the announcement from the first start: the second start adds
        // none.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertNull(second.supportFragmentManager.findFragmentByTag("ShareAppDialog"))

        // Ten starts and two weeks after the first one: the share prompt; "share" opens the chooser.
        prefs.appStartCount = 10
        // 15 days back is past the two-week mark; with 10 starts the prompt is due.
        prefs.appStartFirst = System.currentTimeMillis() - 15 * DateUtils.DAY_IN_MILLIS
        val home = startHome().get()
        val prompt = waitFor(2_000) { home.supportFragmentManager.findFragmentByTag("ShareAppDialog") as ShareAppDialog? }!!
        // The announcement stays the only AlertDialog, so the share prompt is not one.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is AlertDialog })
        // Showing the prompt records a time above zero.
        assertTrue(prefs.shareAppShown > 0)
        clickComposeText(prompt.requireView(), app.getString(R.string.share_app_screen_share))
        assertShareChooser(home, nextActivity(home))
        // After sharing, the prompt is no longer wanted.
        assertFalse(prefs.showShareApp)

        // Twenty starts and four weeks later it asks again; "never" ends the asking.
        prefs.appStartCount = 20
        // 29 days back is past the four-week mark.
        val monthAgo = System.currentTimeMillis() - 29 * DateUtils.DAY_IN_MILLIS
        // Moving the last showing back makes the prompt due again at 20 starts.
        prefs.shareAppShown = monthAgo
        val again = startHome().get()
        val next = waitFor(2_000) { again.supportFragmentManager.findFragmentByTag("ShareAppDialog") as ShareAppDialog? }!!
        clickComposeText(next.requireView(), app.getString(R.string.share_app_screen_never))
        assertNotNull(waitFor(2_000) { again.supportFragmentManager.findFragmentByTag("ShareAppDialog") ?: true })
        assertNull(shadowOf(again).nextStartedActivity)
        // The time is set back as before, so only the "never" choice can keep the prompt away.
        prefs.shareAppShown = monthAgo
        assertFalse(prefs.showShareApp)
        val last = startHome().get()
        assertNull(last.supportFragmentManager.findFragmentByTag("ShareAppDialog"))
    }

    /** Clicks the composable that shows [text], as accessibility services do. */
    private fun clickComposeText(view: View, text: String) {
        // Idles the main looper so the composition and its semantics are up to date.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val root = findComposeRoot(view) ?: error("no compose root")
        // The merged tree, as accessibility services see it; first() throws if no node shows the
        // text.
        val node = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }
        // Runs the node's click action directly, without a touch event.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Depth-first search for the first view that is a ViewRootForTest; null if the tree holds
     * none.
     */
    private fun findComposeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) findComposeRoot(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}

/**
 * The app keeps one database (and repositories on it) per process, across tests: each test
 * starts with empty tables.
 */
internal fun resetDatabase() {
    val db = QuizDatabase.getInstance(ApplicationProvider.getApplicationContext<App>())
    // Room does not allow clearAllTables on the main thread, so it runs on IO.
    runBlocking(Dispatchers.IO) { db.clearAllTables() }
}

/** First start: the splash imports the bundled units (c101 free, c102 and c103 to buy). */
internal fun importBundledContent() {
    // The splash imports and then starts its next activity; a started intent shows it got that
    // far.
    val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
    assertNotNull(nextActivity(splash))
}

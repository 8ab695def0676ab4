/*
 * Robolectric test of SearchActivity, started the way the home screen starts it. It filters the
 * list as the query changes, then checks the repository's paging directly, then downloads a
 * password-protected unit through the password dialog. It closes with the home list showing the
 * new unit and its overview opening. The helpers read row titles, the visible texts of a view
 * tree, and the current password dialog.
 */
package de.elvetra.ui.search

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.elvetra.R
import de.elvetra.billing.BillingDataProvider
import de.elvetra.data.QuizDatabase
import de.elvetra.nextActivity
import de.elvetra.startBackend
import de.elvetra.ui.home.HomeActivity
import de.elvetra.ui.learn_unit.overview.LearnUnitActivity
import de.elvetra.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    /** The titles of the rows the list shows (rows on their way out are left aside). */
    private fun titles(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
        .filter { list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
        .map { it.findViewById<TextView>(R.id.title).text.toString() }

    /**
     * Walks the tree depth-first and keeps the text of each shown TextView, including edit fields
     * and buttons, since they are TextViews too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        else -> emptyList()
    }

    /**
     * Polls for the last showing dialog that holds a password field and is not [after]; if none
     * appears within 5000 ms, the !! fails the test.
     */
    private fun passwordDialog(after: Dialog? = null): Dialog = waitFor(5000) {
        ShadowDialog.getShownDialogs().lastOrNull { it !== after && it.isShowing && it.findViewById<View>(R.id.password_edit) != null }
    }!!

    @Test
    fun findsUnitsAndDownloadsTheProtectedOneWithItsPassword() {
        val server = startBackend()
        try {
            // The controller is kept so home can be paused and stopped while search is in front,
            // and restarted later.
            val homeController = Robolectric.buildActivity(HomeActivity::class.java).setup()
            val home = homeController.get()
            home.findViewById<View>(R.id.fab).performClick()
            home.findViewById<View>(R.id.search_fab).performClick()
            val intent = nextActivity(home)
            homeController.pause().stop()
            val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
            val list = search.findViewById<RecyclerView>(R.id.learn_unit_list)
            val field = search.findViewById<TextView>(R.id.search_edit)

            field.text = "Arbeitsrecht"
            assertNotNull(waitFor(5000) { titles(list).takeIf { it == listOf("Arbeitsrecht für Ausbilder") } })
            // The last letter replaced twice: both changes of the same span are searched.
            field.editableText.replace(11, 12, "e")
            assertNotNull(waitFor(5000) { titles(list).takeIf { it.isEmpty() } })
            field.editableText.replace(11, 12, "t")
            assertNotNull(waitFor(5000) { titles(list).takeIf { it == listOf("Arbeitsrecht für Ausbilder") } })
            field.text = ""
            val all = listOf("Grundlagen der BWL", "Arbeitsrecht für Ausbilder", "Datenschutz im Betrieb", "Wirtschaftsdeutsch im Beruf")
            // The wait ends once four rows are bound; only then is their order compared.
            assertEquals(all, waitFor(5000) { titles(list).takeIf { it.size == all.size } })
            // the server's pages follow one another (one unit a page here)
            val noStore = object : BillingDataProvider {
                override fun isAvailable(pcode: String) = false
                override fun getPrice(pcode: String): String? = null
            }
            // Page size 1 and page indexes 0 to 3, so each page holds one unit.
            val pages = runBlocking { (0..3).map { search.listViewModel.repo.getLearnUnits("", false, 1, it, noStore) } }
            assertEquals(all, pages.flatMap { page -> page.results.map { it.name } })
            // next holds the following page index, and null on the last page.
            assertEquals(listOf(1, 2, 3, null), pages.map { it.next })

            // Only rows bound to an adapter position count, as in titles.
            val row = (0 until list.childCount).map { list.getChildAt(it) }
                .first { list.getChildAdapterPosition(it) >= 0 && it.findViewById<TextView>(R.id.title).text.toString() == "Arbeitsrecht für Ausbilder" }
            row.performClick()
            // The wrong password "falsch" brings up a second dialog with the error shown, and c202
            // is still not stored.
            val first = passwordDialog()
            first.findViewById<TextView>(R.id.password_edit).text = "falsch"
            first.findViewById<View>(R.id.ok).performClick()
            val second = passwordDialog(after = first)
            assertEquals(View.VISIBLE, second.findViewById<View>(R.id.wrong_password).visibility)
            val dao = QuizDatabase.getInstance(search).learnUnitDao()
            assertNull(runBlocking { dao.getCourse("c202") })
            second.findViewById<TextView>(R.id.password_edit).text = "Lernen123"
            second.findViewById<View>(R.id.ok).performClick()
            assertNotNull(waitFor(5000) { runBlocking { dao.getCourse("c202") } })

            // Finishing search and restarting home makes the home list load again.
            search.finish()
            homeController.restart().resume()
            val homeList = home.findViewById<RecyclerView>(R.id.learn_unit_list)
            // The home list holds only the unit downloaded here.
            assertEquals(listOf("Arbeitsrecht für Ausbilder"), waitFor(5000) { titles(homeList).takeIf { it.isNotEmpty() } })
            homeList.getChildAt(0).performClick()
            val open = nextActivity(home)
            assertEquals(LearnUnitActivity::class.java.name, open?.component?.className)
            val overview = Robolectric.buildActivity(LearnUnitActivity::class.java, open).setup().get()
            // The overview is built from the intent home fired; a heading from the unit's content
            // must appear in it.
            assertNotNull(waitFor(5000) { texts(overview.window.decorView).takeIf { "Ausbildungsvertrag und Pflichten" in it } })
        } finally {
            server.shutdown()
        }
    }
}

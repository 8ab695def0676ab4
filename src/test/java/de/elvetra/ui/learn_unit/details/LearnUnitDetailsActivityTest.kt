/*
 * Tests the unit details screen, whose content is Compose. The helpers walk the activity's view
 * tree to the Compose roots and collect their semantics nodes; texts are read and click actions
 * invoked through those nodes. Snackbars are ordinary views, so they are found by scanning the
 * visible TextViews instead. Each test either starts a local backend to download and update a
 * unit, or imports the bundled units through the splash. Background work is awaited with polling
 * helpers, so assertions run only once a stored unit or a message has appeared.
 */
package de.elvetra.ui.learn_unit.details

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import de.elvetra.App
import de.elvetra.data.QuizDatabase
import de.elvetra.data.repository.QuizRepository
import de.elvetra.data.structures.QuizQuestionStateRecord
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnUnit
import de.elvetra.nextActivity
import de.elvetra.paid.PurchaseActivity
import de.elvetra.startBackend
import de.elvetra.ui.ActivitySplash
import de.elvetra.ui.stats.StatsManager
import de.elvetra.util.JsonHelper
import de.elvetra.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LearnUnitDetailsActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val db get() = QuizDatabase.getInstance(app)
    private val dao get() = db.learnUnitDao()

    /** The app keeps one database per process: the next test finds it empty. */
    @After
    fun clearDatabase() = runBlocking(Dispatchers.IO) { db.clearAllTables() }

    /** First start: the splash imports the bundled units (c101 free, c102 and c103 to buy). */
    private fun importBundledContent() {
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        app.prefs.showOnboarding = false
        nextActivity(Robolectric.buildActivity(ActivitySplash::class.java).setup().get())
    }

    /**
     * Reads synchronously through runBlocking. A null result means the pcode is not stored, which
     * the delete test relies on.
     */
    private fun stored(pcode: String): LearnUnit? = runBlocking { dao.loadByPcode(pcode) }

    private fun details(unit: LearnUnit): LearnUnitDetailsActivity =
        Robolectric.buildActivity(LearnUnitDetailsActivity::class.java, LearnUnitDetailsActivity.newIntent(app, unit)).setup().get()

    /**
     * Depth-first list of a view and all of its descendants, starting with the view itself; a view
     * that is not a group contributes only itself.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        // Idling the main looper first runs pending recompositions and posted work, so the
        // semantics tree read afterwards is current.
        shadowOf(Looper.getMainLooper()).idle()
        // Every Compose host in the hierarchy implements RootForTest, and each one contributes its
        // whole semantics tree from the root down.
        return activity.window.decorView.all().filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.rootSemanticsNode.all() }
    }

    /**
     * The Text property is a list of strings; a node without it contributes an empty list.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(activity: Activity) = nodes(activity).flatMap { it.texts() }

    /** The clickable composable labelled [text] (the buy, download or update action), if shown. */
    private fun action(activity: Activity, text: String) =
        nodes(activity).firstOrNull { text in it.texts() && it.config.contains(SemanticsActions.OnClick) }

    private fun SemanticsNode.click() {
        // Calls the node's click action directly, then idles the looper so the resulting state
        // change and any work it started are processed.
        config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The toolbar's icon buttons in their order: back, then delete, reset and share where offered. */
    private fun toolbarButtons(activity: Activity) =
        nodes(activity).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }

    private fun snackbarText(activity: Activity, text: String) =
        activity.window.decorView.all().filterIsInstance<TextView>().any { it.text.toString() == text && it.isShown }

    /**
     * Turns waitFor's result into a Boolean: true once done has returned true, false if the wait
     * ends without that.
     */
    private fun until(done: () -> Boolean) = waitFor { done().takeIf { it } } == true

    @Test
    fun detailsOfAFoundUnitShowItsInfoAndDownloadThenUpdateIt() {
        // Nothing bundled is imported here; the unit exists only on the local backend until it is
        // downloaded.
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        val server = startBackend()
        try {
            // a free unit as the search lists it, not stored yet
            val found = JsonHelper.parse(String(server.unitFile("C20101")), LearnUnit::class.java)
            val details = details(found)
            val info = texts(details)
            for (text in listOf("Grundlagen der BWL", "BWL", found.description!!)) assertTrue(text, text in info)
            assertTrue(info.toString(), info.any { it.startsWith("Stand: ") && it.contains("2025") })
            // A free unit offers no buy action.
            assertNull(action(details, "Kaufen"))

            action(details, "Herunterladen")!!.click()
            // The download stores the unit in the background, so the stored record is polled until
            // it appears.
            assertEquals("Grundlagen der BWL", waitFor { stored("c201") }?.name)
            assertTrue(until { snackbarText(details, "„Grundlagen der BWL“ wurde heruntergeladen.") })

            // the server publishes a new version; the update replaces the stored unit
            server.replaceUnitFile("C20101", String(server.unitFile("C20101")).replace("Grundlagen der BWL", "BWL kompakt").toByteArray())
            // The update action may still be disabled just after the download; it is clicked only
            // once it is enabled.
            waitFor { action(details, "Aktualisieren")?.takeIf { !it.config.contains(SemanticsProperties.Disabled) } }!!.click()
            assertEquals("BWL kompakt", waitFor { stored("c201")?.takeIf { it.name == "BWL kompakt" } }?.name)
            assertTrue(until { snackbarText(details, "„BWL kompakt“ wurde aktualisiert.") })
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun anUpdateTheServerDoesNotKnowOrThatCannotConnectEndsWithItsMessage() {
        val server = startBackend()
        try {
            importBundledContent()
            val details = details(stored("c101")!!)
            // The running backend has no file for c101. The update therefore ends with the
            // not-found message and leaves the stored name unchanged.
            action(details, "Aktualisieren")!!.click()
            assertTrue(until { snackbarText(details, "Nichts gefunden. Prüfe den Code.") })
            assertEquals("AEVO Grundlagen", stored("c101")?.name)
            // the action is offered again
            assertFalse(action(details, "Aktualisieren")!!.config.contains(SemanticsProperties.Disabled))
        } finally {
            server.shutdown()
        }
        // no connection: the download fails and the action is offered again
        val details = details(stored("c101")!!)
        action(details, "Aktualisieren")!!.click()
        assertTrue(until { snackbarText(details, "Herunterladen fehlgeschlagen.") })
        assertFalse(action(details, "Aktualisieren")!!.config.contains(SemanticsProperties.Disabled))
    }

    @Test
    fun onlyFreeUnlockedOrPurchasedUnitsAreOwnedTheRestOffersTheBuyScreen() {
        importBundledContent()
        // c102: neither free, unlocked nor purchased
        val locked = details(stored("c102")!!)
        // A locked unit shows only back and share in the toolbar, and no update action.
        assertEquals(2, toolbarButtons(locked).size) // back and share, no reset
        assertNull(action(locked, "Aktualisieren"))
        action(locked, "Kaufen")!!.click()
        // The click only records the started intent. It must open the purchase screen with c102's
        // pcode as an extra.
        val buy = shadowOf(locked).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, buy?.component?.className)
        assertEquals("c102", buy?.getStringExtra("extras_course_pcode"))

        // free, unlocked (promo code) and purchased units are owned: reset instead of buy
        runBlocking {
            // Unlocking c102 and marking c103 as purchased happen before the next details screens
            // are built, so those screens read the new ownership state.
            locked.unitRepo.unlockLearnUnit("c102")
            locked.unitRepo.updatePurchaseInfo("c103", true)
        }
        for (pcode in listOf("c101", "c102", "c103")) {
            val owned = details(stored(pcode)!!)
            assertNull(pcode, action(owned, "Kaufen"))
            assertNotNull(pcode, action(owned, "Aktualisieren"))
            assertEquals(pcode, 3, toolbarButtons(owned).size) // back, reset and share
        }
    }

    @Test
    fun resetAfterConfirmationClearsTheProgressAndShareSendsTheLink() {
        importBundledContent()
        // progress as a played quiz leaves it
        runBlocking(Dispatchers.IO) {
            val quiz = db.quizDao().getQuizzesForCourse("c101").first()
            val question = db.questionDao().getQuestionsForQuiz(quiz.localId).first()
            val session = LearnSession().apply { mode = LearnSession.Mode.CONTENT_UNIT }
            // Records one wrong answer (the false argument) for the first question of c101's first
            // quiz, as playing it would.
            StatsManager(QuizRepository.getInstance(db, app.prefs)).onQuestionAnswered(quiz, question, 0, false, session, false)
        }
        fun answered() = runBlocking { db.quizDao().getQuizzesForCourse("c101").sumOf { it.numAnsweredQuestions } }
        assertEquals(1, answered())
        // an open quiz page of this unit and one of another unit
        val states = runBlocking(Dispatchers.IO) {
            // One saved page state for c101 and one for c102, to show that the reset touches only
            // the unit being reset.
            listOf("c101", "c102").map { pcode ->
                val quiz = db.quizDao().getQuizzesForCourse(pcode).first()
                val question = db.questionDao().getQuestionsForQuiz(quiz.localId).first()
                QuizQuestionStateRecord(quiz.localId, question.localId, 0).also { db.quizDao().saveState(it) }
            }
        }
        fun stateKept(record: QuizQuestionStateRecord) = runBlocking(Dispatchers.IO) {
            // A non-null result means the saved state is still stored.
            db.quizDao().getQuizQuestionState(record.localQuizId, record.localQuestionId).blockingGet() != null
        }

        val details = details(stored("c101")!!)
        // With no delete button in this edition, the first three buttons are back, reset and
        // share.
        val (_, reset, share) = toolbarButtons(details)
        reset.click()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Fortschritt zurücksetzen?", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
        // The reset runs only after the dialog's positive button is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(0, waitFor { answered().takeIf { it == 0 } })
        // c101's saved state is removed while c102's is kept, which gives [false, true].
        assertEquals(listOf(false, true), states.map { stateKept(it) })
        assertTrue(until { snackbarText(details, "Fortschritt zurückgesetzt.") })
        // Reset clears progress only; the unit itself stays stored.
        assertNotNull(stored("c101"))

        share.click()
        val chooser = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share action wraps an ACTION_SEND intent inside the chooser intent. The text it
        // sends names the unit and ends with its link.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Lerne mit mir „AEVO Grundlagen“: https://www.example.org/pin/C10101", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun deleteOffersUndoAndThenRemovesTheUnit() {
        importBundledContent()
        // The paid edition's toolbar leaves delete out (the free edition's shows it); its action.
        val details = details(stored("c101")!!)
        // Called directly, because this toolbar has no delete button.
        details.onDelete()
        assertTrue(until { snackbarText(details, "„AEVO Grundlagen“ gelöscht") })
        // The undo action is a TextView inside the snackbar and is found by its label.
        details.window.decorView.all().filterIsInstance<TextView>().first { it.text.toString() == "Rückgängig" }.performClick()
        // The pause gives any deferred removal time to run before the test checks that the unit is
        // still stored.
        waitFor(3_000) { null }
        assertNotNull(stored("c101"))

        // Without an undo this time, the unit disappears from the database.
        details.onDelete()
        assertTrue(until { stored("c101") == null })
        // still owned (free), no longer stored: it can be downloaded again
        assertNotNull(action(details, "Herunterladen"))
    }
}

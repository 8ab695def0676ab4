/*
 * Drives the promo code path end to end. The splash fills the database, the details screen of unit
 * c102 shows a Compose text Kaufen, and the purchase screen's first menu item opens the code
 * dialog. With the bundled defaults every code is refused. After a promocodes list is published, a
 * code outside it is still refused. The listed code closes the dialog, unlocks c102 in the
 * database, shows a toast and finishes the purchase screen, while c103 stays locked.
 */
package de.elvetra.dialogs

import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import de.elvetra.App
import de.elvetra.R
import de.elvetra.data.QuizDatabase
import de.elvetra.nextActivity
import de.elvetra.paid.PurchaseActivity
import de.elvetra.setRemoteConfig
import de.elvetra.ui.ActivitySplash
import de.elvetra.ui.learn_unit.details.LearnUnitDetailsActivity
import de.elvetra.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PromoCodeDialogTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val db get() = QuizDatabase.getInstance(app)

    /** The app keeps one database per process: the next test finds it empty. */
    @After
    fun clearDatabase() = runBlocking(Dispatchers.IO) { db.clearAllTables() }

    /**
     * Returns the view and all its descendants, depth first, so Compose hosts anywhere in the
     * window are found.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun composeTexts(details: LearnUnitDetailsActivity): List<String> {
        // Runs pending main-looper work first so the composition shows the latest state. Only
        // Compose root views carry a semantics tree, and each node's Text entries are flattened
        // into plain strings.
        shadowOf(Looper.getMainLooper()).idle()
        return details.window.decorView.all().filterIsInstance<RootForTest>()
            .flatMap { it.semanticsOwner.rootSemanticsNode.all() }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    /** Types [code] into the open promo dialog and confirms it. */
    private fun redeem(dialog: AlertDialog, code: String) {
        dialog.findViewById<EditText>(R.id.code_edit)!!.setText(code)
        dialog.findViewById<View>(R.id.ok)!!.performClick()
        // Idling runs the click's main-thread work before the caller checks the dialog.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun owned(details: LearnUnitDetailsActivity) = details.unitRepo.ownsLearnUnit("c102")

    @Test
    fun aPromoCodeFromRemoteConfigUnlocksTheCourseOtherCodesAreRefused() {
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        app.prefs.showOnboarding = false
        nextActivity(Robolectric.buildActivity(ActivitySplash::class.java).setup().get())
        val unit = runBlocking { db.learnUnitDao().loadByPcode("c102") }!!
        val details = Robolectric.buildActivity(LearnUnitDetailsActivity::class.java, LearnUnitDetailsActivity.newIntent(app, unit)).setup().get()
        assertTrue("Kaufen" in composeTexts(details))
        val purchase = Robolectric.buildActivity(PurchaseActivity::class.java, PurchaseActivity.newIntent(details, "c102")).setup().get()

        assertTrue(shadowOf(purchase).clickMenuItem(Menu.FIRST))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Looked up once and rechecked after every attempt; a refusal keeps the dialog open and
        // this view visible.
        val wrong = dialog.findViewById<View>(R.id.wrong_code)!!
        assertEquals("Gutscheincode", dialog.findViewById<android.widget.TextView>(R.id.title)!!.text)

        // the shipped defaults hold no code: every code is refused, an empty one too
        for (code in listOf("AEVO-START", "")) {
            redeem(dialog, code)
            assertTrue(code, dialog.isShowing && wrong.visibility == View.VISIBLE)
        }
        assertFalse(owned(details))

        // The value is a JSON array of accepted codes.
        setRemoteConfig("promocodes" to """["AEVO-START"]""")
        redeem(dialog, "AEVO-FALSCH")
        assertTrue(dialog.isShowing)
        assertFalse(owned(details))

        redeem(dialog, "AEVO-START")
        assertFalse(dialog.isShowing)
        // takeIf turns false into null, so waitFor keeps polling until the unlock has gone
        // through.
        assertTrue(waitFor { owned(details).takeIf { it } } == true)
        assertTrue(runBlocking { db.learnUnitDao().loadByPcode("c102")!!.billingUnlocked })
        assertEquals("Lerneinheit freigeschaltet.", ShadowToast.getTextOfLatestToast())
        assertTrue(purchase.isFinishing)
        // Only the redeemed unit is unlocked.
        assertFalse(runBlocking { db.learnUnitDao().loadByPcode("c103")!!.billingUnlocked })
    }
}

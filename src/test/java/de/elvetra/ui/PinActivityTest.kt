/*
 * Robolectric tests for PinActivity, where a code is typed into six one-character fields to
 * download a unit or exam from the backend. The tests reach the screen from Home's buttons, from a
 * link on the first base URL and from a Play Store install referrer. They check which codes enable
 * the download button and the snackbars for success and for not found. They also check the
 * password dialog of a protected exam and that a stored unit opens without a backend. type fills
 * the fields one by one and waits briefly so the screen can react.
 */
package de.elvetra.ui

import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import de.elvetra.R
import de.elvetra.data.Prefs
import de.elvetra.data.QuizDatabase
import de.elvetra.nextActivity
import de.elvetra.quiz.exam.ExamUserDataActivity
import de.elvetra.shownSnackbar
import de.elvetra.startBackend
import de.elvetra.ui.home.HomeActivity
import de.elvetra.ui.learn_unit.overview.LearnUnitActivity
import de.elvetra.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PinActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The order matters, because type puts character i of the code into fields[i].
     */
    private val fields = listOf(R.id.pin_char_1, R.id.pin_char_2, R.id.pin_char_3, R.id.pin_char_4, R.id.pin_char_5, R.id.pin_char_6)

    /** Types one character into each field, as the user does. */
    private fun type(pin: PinActivity, code: String) {
        // Clears every field first, so a shorter code leaves the trailing fields empty.
        fields.forEach { pin.findViewById<TextView>(it).text = "" }
        code.forEachIndexed { i, c -> pin.findViewById<TextView>(fields[i]).text = c.toString() }
        waitFor(200) { null }
    }

    /**
     * Joins the six field texts, for example "C20101".
     */
    private fun shown(pin: PinActivity) = fields.joinToString("") { pin.findViewById<TextView>(it).text }

    /**
     * after excludes the dialog shown earlier, so a reopened dialog is found. It returns the
     * newest visible dialog with a password field, and !! fails after five seconds without one.
     */
    private fun passwordDialog(after: Dialog? = null): Dialog = waitFor(5000) {
        ShadowDialog.getShownDialogs().lastOrNull { it !== after && it.isShowing && it.findViewById<View>(R.id.password_edit) != null }
    }!!

    private fun openFromHome(): PinActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The main button opens the menu, whose PIN entry starts PinActivity.
        home.findViewById<View>(R.id.fab).performClick()
        home.findViewById<View>(R.id.pin_fab).performClick()
        // The PIN screen is built from the intent Home started, as the system would do.
        return Robolectric.buildActivity(PinActivity::class.java, nextActivity(home)).setup().get()
    }

    @Test
    fun coursePinDownloadsTheCourseAndOpensIt() {
        val server = startBackend()
        try {
            val pin = openFromHome()
            type(pin, "C20101")
            pin.findViewById<View>(R.id.download).performClick()

            // The snackbar names the downloaded unit.
            assertEquals(pin.getString(R.string.search_download_success, "Grundlagen der BWL"), shownSnackbar(pin))
            assertEquals("Grundlagen der BWL", runBlocking { QuizDatabase.getInstance(app).learnUnitDao().getCourse("c201") }?.name)
            // The snackbar's action opens the unit and finishes the PIN screen.
            pin.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
            assertEquals(LearnUnitActivity::class.java.name, nextActivity(pin)?.component?.className)
            assertTrue(pin.isFinishing)
        } finally {
            server.shutdown()
        }
        // Stored now: its PIN opens it at once, with no backend to download from.
        val again = openFromHome()
        type(again, "C20101")
        again.findViewById<View>(R.id.download).performClick()
        assertEquals(LearnUnitActivity::class.java.name, nextActivity(again)?.component?.className)
    }

    /** App.PIN_REGEX as the screen applies it to "<edition>-<six fields>", and the download button it enables. */
    @Test
    fun pinRegexDecidesWhetherTheCodeCanBeSent() {
        val pin = Robolectric.buildActivity(PinActivity::class.java, PinActivity.newIntent(app)).setup().get()
        val download = pin.findViewById<View>(R.id.download)
        val warning = pin.findViewById<View>(R.id.warning)

        // Five characters fill only five fields, so the button stays disabled and the warning
        // shows.
        type(pin, "C2010")
        assertFalse(download.isEnabled)
        assertEquals(View.VISIBLE, warning.visibility)

        // Lower case is shown in upper case and counts as a valid code.
        type(pin, "c20101")
        assertEquals("C20101", shown(pin))
        assertTrue(download.isEnabled)
        assertEquals(View.GONE, warning.visibility)

        // With a different edition prefix, five characters still disable the button and six enable
        // it.
        pin.findViewById<TextView>(R.id.edition_prefix).text = "D"
        type(pin, "C2010")
        assertFalse(download.isEnabled)
        type(pin, "C20101")
        assertTrue(download.isEnabled)
    }

    /** 404 says not found; a protected exam (403) asks for its password, refuses a wrong one and opens with the right one. */
    @Test
    fun unknownPinIsNotFoundAndProtectedExamAsksForPassword() {
        val server = startBackend()
        try {
            val pin = Robolectric.buildActivity(PinActivity::class.java, PinActivity.newIntent(app)).setup().get()
            // An unknown code gets a 404 from the server, which the snackbar reports as not found.
            type(pin, "C99999")
            pin.findViewById<View>(R.id.download).performClick()
            assertEquals(pin.getString(R.string.search_download_not_found), shownSnackbar(pin))

            // E30202 is a protected exam that answers 403, so a password dialog opens instead of a
            // download.
            type(pin, "E30202")
            pin.findViewById<View>(R.id.download).performClick()
            val first = passwordDialog()
            // The first dialog opens without the wrong-password hint.
            assertEquals(View.GONE, first.findViewById<View>(R.id.wrong_password).visibility)
            first.findViewById<TextView>(R.id.password_edit).text = "falsch"
            first.findViewById<View>(R.id.ok).performClick()
            // A wrong password brings a new dialog, this time with the hint shown.
            val second = passwordDialog(after = first)
            assertEquals(View.VISIBLE, second.findViewById<View>(R.id.wrong_password).visibility)
            // Nothing has been started while the password is wrong.
            assertNull(shadowOf(pin).nextStartedActivity)
            second.findViewById<TextView>(R.id.password_edit).text = "Pruefung42"
            second.findViewById<View>(R.id.ok).performClick()
            // The right password leads to the exam's user data screen.
            assertEquals(ExamUserDataActivity::class.java.name, nextActivity(pin)?.component?.className)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun linkFillsTheFields() {
        // A link on the first base URL with a lower-case code. resolveActivity shows that the
        // manifest routes it to PinActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(app.resources.getStringArray(R.array.base_urls)[0] + "/c20101"))
        assertEquals(PinActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)

        val pin = Robolectric.buildActivity(PinActivity::class.java, link).setup().get()
        waitFor(200) { null }

        // The link's code shows upper-cased, and the button is enabled at once.
        assertEquals("C20101", shown(pin))
        assertTrue(pin.findViewById<View>(R.id.download).isEnabled)
    }

    /** The Play Store answers the referrer of the install: a PIN link opens the PIN screen with that code. */
    @Test
    fun installReferrerOpensPinScreen() {
        // The store package and referrer service that the install referrer binding looks for.
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = store.packageName
            @Suppress("DEPRECATION")
            versionCode = 80837300
            // applicationInfo is set so the installed package carries its own package name.
            applicationInfo = ApplicationInfo().apply { packageName = store.packageName }
        })
        // Registers the service and its binding action, so binding to the store's referrer service
        // resolves.
        shadowOf(app.packageManager).addServiceIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // The bound binder answers with a bundle whose install_referrer is a PIN link with the
        // code C20101.
        shadowOf(app).setComponentNameAndServiceForBindService(store, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle?): Bundle = Bundle().apply {
                putString("install_referrer", app.resources.getStringArray(R.array.base_urls)[0] + "/C20101")
            }
        })

        // On start, Home reads the referrer and starts the PIN screen with that code.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val next = nextActivity(home)

        assertEquals(PinActivity::class.java.name, next?.component?.className)
        // Home records in Prefs that the referrer was handled.
        assertTrue(Prefs(app).referrerHandled)
        val pin = Robolectric.buildActivity(PinActivity::class.java, next).setup().get()
        waitFor(200) { null }
        assertEquals("C20101", shown(pin))
        // takeIf leaves null when the button is disabled, so assertNotNull fails in that case.
        assertNotNull(pin.findViewById<View>(R.id.download).takeIf { it.isEnabled })
    }
}

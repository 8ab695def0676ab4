/*
 * Drives exams end to end under Robolectric against a stub backend, which is started before each
 * test and shut down after it. The helpers chain as scan, then openExam, then register, then
 * startExam. Together they go from the scanner screen's code field through the user data screen
 * into QuizActivity, and from there the finished screen is built from the intent the quiz started.
 * The tests cover registration answers and their messages, password-protected and full exams,
 * grading after submission, and the time limit running out. Polling goes through waitFor, and
 * snackbars are found by walking the view tree.
 */
package de.elvetra.quiz.exam

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import backendstub.BackendServer
import de.elvetra.App
import de.elvetra.R
import de.elvetra.backend.dto.exam.RegistrationError
import de.elvetra.backend.dto.exam.RegistrationErrorDTO
import de.elvetra.data.QuizDatabase
import de.elvetra.domain.Exam
import de.elvetra.nextActivity
import de.elvetra.quiz.QuizActivity
import de.elvetra.quiz.clickAnswer
import de.elvetra.quiz.text
import de.elvetra.quiz.newquiz.NewQuestionFragment
import de.elvetra.startBackend
import de.elvetra.ui.scanner.ScannerActivity
import de.elvetra.util.JsonHelper
import de.elvetra.WindowsVisible
import de.elvetra.waitFor
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ExamTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * A new server for every test, so each test's registrations start from the backend's initial
     * state.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend()
        // The user has allowed the camera once, so the scanner screen opens without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun examIsRegisteredAnsweredSubmittedAndEvaluated() {
        val userData = openExam("E30101")
        assertEquals("Zwischenprüfung Betriebswirtschaft", userData.text(R.id.name))
        val register = userData.findViewById<View>(R.id.register_button)
        // Before any name is typed, registration is not possible.
        assertFalse(register.isEnabled) // an empty name can't be registered

        // The backend answers this name as one that has already begun the exam, so the start
        // button stays off.
        register(userData, "Anna Beispiel")
        assertTrue(userData.showsSnackbar("Du hast die Prüfung schon begonnen."))
        assertFalse(userData.findViewById<View>(R.id.start_button).isEnabled)

        // A second name registers normally and starts the exam.
        val quiz = startExam(userData, "Bert Neu")
        // The quiz window is marked secure, which Android uses to keep it out of screenshots and
        // the recent-apps preview.
        assertTrue(quiz.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        // The counter shows hours, minutes and seconds. 15:00 or anything from 14:00 to 14:59
        // passes, which allows for the seconds that pass during start-up.
        assertTrue(quiz.text(R.id.time_counter).matches(Regex("00:(14:[0-5]\\d|15:00)"))) // 15 minutes, counting down
        assertEquals("Frage 1 von 4 · 0 % festgelegt", quiz.text(R.id.question_number))

        // Each branch recognizes one of the four questions by its text, so the order the pager
        // shows them in doesn't matter.
        repeat(4) {
            val page = currentPage(quiz)
            val question = page.text(R.id.description)
            when {
                "Mindeststammkapital" in question -> page.clickAnswer("GmbH") // right
                "Aktivseite" in question -> page.clickAnswer("Anlagevermögen") // wrong: one is missing
                "Abschreibungen" in question -> page.clickAnswer("Richtig") // right
                else -> page.findViewById<EditText>(R.id.input).setText("Gewinn") // right
            }
            // Tapping the panel locks the answer, and the wait below confirms this by the label
            // switching to the change-answer text.
            page.findViewById<View>(R.id.answer_panel).performClick() // locks the answer
            waitFor(2000) { page.text(R.id.answer_panel_text).takeIf { it == "Antwort ändern" } }
            quiz.findViewById<View>(R.id.next_question).performClick()
            // The condition never holds, so this only lets the looper run for the whole limit
            // before the next page is looked up.
            waitFor(2000) { null }
        }
        // After all four answers are locked, the header drops the question number and the summary
        // button turns into submit.
        assertEquals("100 % festgelegt", quiz.text(R.id.question_number))
        assertEquals("Abgeben", quiz.text(R.id.to_summary))

        quiz.findViewById<View>(R.id.to_summary).performClick()
        // The confirmation is a DialogFragment tagged ExamDialog. It reports how many answers are
        // locked, and its ok submits the exam.
        val confirm = waitFor(2000) { quiz.supportFragmentManager.findFragmentByTag("ExamDialog") as DialogFragment? }!!
        assertEquals("4 von 4 Antworten festgelegt", confirm.dialog!!.findViewById<TextView>(R.id.answers_locked).text.toString())
        confirm.dialog!!.findViewById<View>(R.id.ok).performClick()

        // The button switching to the finish label marks that the evaluation is shown.
        waitFor { quiz.text(R.id.to_summary).takeIf { it == "Beenden" } }
        val rows = quiz.findViewById<RecyclerView>(R.id.questions)
        // Maps the first 12 characters of each row's question to the drawable resource its status
        // icon was created from.
        val evaluation = (0 until rows.childCount).associate { i ->
            val row = rows.getChildAt(i)
            row.text(R.id.question).take(12) to shadowOf(row.findViewById<ImageView>(R.id.status).drawable).createdFromResId
        }
        // The free-text answer gets the open-question icon rather than a check, even though it
        // matches. The missing balance-sheet item gives the only cross.
        assertEquals(mapOf(
            "Welche Recht" to R.drawable.ic_check_green_24dp,
            "Welche Poste" to R.drawable.ic_cross_red_24dp,
            "Abschreibung" to R.drawable.ic_check_green_24dp,
            "Wie heißt de" to R.drawable.ic_open_question_24dp), evaluation)

        quiz.findViewById<View>(R.id.to_summary).performClick()
        // The finished screen is built from the intent that the quiz started when the button was
        // tapped again.
        val finished = Robolectric.buildActivity(ExamFinishedActivity::class.java, nextActivity(quiz)).setup().get()
        assertEquals("Die Prüfung wurde abgegeben.", finished.text(R.id.exam_submit_title))
        assertEquals("Name: Bert Neu", finished.text(R.id.exam_submit_name))
        // 36 characters of hex digits and dashes is the standard text form of a UUID.
        assertTrue(finished.text(R.id.exam_submit_uuid).matches(Regex("Kennung: [0-9a-f-]{36}")))
    }

    @Test
    fun protectedExamAsksForItsPasswordAndFullExamShowsTheLimit() {
        // This code belongs to a protected exam, so a password dialog opens on top of the scanner.
        val scanner = scan("E30202")
        val first = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!
        assertEquals("Dieser Inhalt ist geschützt. Bitte gib das Passwort ein.", first.findViewById<TextView>(R.id.text).text.toString())
        first.findViewById<EditText>(R.id.password_edit).setText("Falsch1")
        first.findViewById<View>(R.id.ok).performClick()
        // A wrong password closes the first dialog and shows a new one, hence the identity check,
        // with the error line visible.
        val second = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== first && it.isShowing } }!!
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.wrong_password).visibility)
        second.findViewById<EditText>(R.id.password_edit).setText("Pruefung42")
        second.findViewById<View>(R.id.ok).performClick()
        // Only after the right password does the scanner start the user data screen.
        val userData = Robolectric.buildActivity(ExamUserDataActivity::class.java, nextActivity(scanner)).setup().get()
        waitFor { userData.text(R.id.name).takeIf { it.isNotEmpty() } }
        register(userData, "Bert Neu") // not on this exam's list
        // The server checks names against the exam's list and rejects this one.
        assertTrue(userData.showsSnackbar("Dieser Name ist nicht erlaubt."))
        register(userData, "Erika Musterfrau")
        assertNotNull(waitFor { userData.findViewById<View>(R.id.start_button).isEnabled.takeIf { it } })

        // The third code is answered with the download limit, which shows on the scanner itself.
        val full = scan("E30303")
        assertTrue(full.showsSnackbar("Das Download-Limit für diesen Inhalt ist erreicht."))
    }

    @Test
    fun registrationErrorsMapToTheAppsMessages() {
        // The exam was fetched before its participant limit was reached.
        val exam = Exam().apply { id = 303; pinCode = "E30303"; name = "Einstufung Deutsch"; duration = 20 }
        // Saving the exam locally lets the user data screen open by id without scanning, which
        // would hit the download limit.
        runBlocking(Dispatchers.IO) { QuizDatabase.getInstance(app).examDao().save(exam) }
        val userData = Robolectric.buildActivity(ExamUserDataActivity::class.java, ExamUserDataActivity.newIntent(app, 303)).setup().get()
        waitFor { userData.text(R.id.name).takeIf { it.isNotEmpty() } }

        register(userData, "Nina Neu") // 403 NOT_OPEN_FOR_REGISTRATION
        assertTrue(userData.showsSnackbar("Die Anmeldung ist geschlossen."))
        // Calls the view model directly with a blank name, bypassing the button, so the server's
        // missing-data answer can be reached.
        ViewModelProvider(userData)[ExamUserDataViewModel::class.java].register(" ") // 400 MISSING_DATA
        assertTrue(userData.showsSnackbar("Die Anmeldung ist fehlgeschlagen."))

        // Every code the server may send is read back as its constant; an unknown one as UNKNOWN.
        fun parse(code: String) = JsonHelper.parse("""{"message":"m","statusCode":409,"apiErrorCode":"$code"}""", RegistrationErrorDTO::class.java).apiErrorCode
        // Every constant must read back from its own code, so a renamed code fails here.
        RegistrationError.values().forEach { assertEquals(it, parse(it.code)) }
        assertEquals(RegistrationError.UNKNOWN, parse("EXAM_REGISTRATION_ERROR_SOMETHING_NEW"))
    }

    @Test
    fun examTimeUpAsksToSubmitAndEndsUnsubmittedWhenNobodyAnswers() {
        val quiz = startExam(openExam("E30101"), "Clara Zeit")

        // The exam clock reads the wall clock, which Robolectric doesn't advance: 15 minutes pass
        // by moving the clock's start back.
        QuizActivity::class.java.getDeclaredField("examStartTime").apply { isAccessible = true }
            .let { it.setLong(quiz, it.getLong(quiz) - Duration.ofMinutes(15).toMillis()) }
        // Two seconds of looper time let the clock tick, see the time is up and show the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val timesUp = quiz.supportFragmentManager.findFragmentByTag("ExamDialog") as DialogFragment
        assertEquals("Zeit abgelaufen", timesUp.dialog!!.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("00:00:00", quiz.text(R.id.time_counter))
        // The time-up dialog can't be dismissed, so the user can only submit or wait.
        assertFalse(timesUp.isCancelable)

        // The dialog counts down one minute, then the exam ends without being submitted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(quiz.isFinishing)
        val finished = Robolectric.buildActivity(ExamFinishedActivity::class.java, nextActivity(quiz)).setup().get()
        assertEquals("Die Prüfung wurde nicht abgegeben.", finished.text(R.id.exam_submit_title))
        assertEquals("Name: Clara Zeit", finished.text(R.id.exam_submit_name))
    }

    /** Types a code into the scanner screen's field, as a user without a QR code does. */
    private fun scan(code: String): ScannerActivity {
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, ScannerActivity.newIntent(app)).setup().get()
        val field = scanner.findViewById<EditText>(R.id.search_edit)
        field.setText(code)
        // Sending the done action starts the search, as the keyboard's done key would.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        return scanner
    }

    private fun openExam(pin: String): ExamUserDataActivity {
        // The scanner reports the code by starting the user data screen, and that intent is built
        // here into the activity.
        val userData = Robolectric.buildActivity(ExamUserDataActivity::class.java, nextActivity(scan(pin))).setup().get()
        // The name field fills once the exam has loaded, which the registration steps rely on.
        waitFor { userData.text(R.id.name).takeIf { it.isNotEmpty() } }
        return userData
    }

    private fun register(userData: ExamUserDataActivity, name: String) {
        userData.findViewById<EditText>(R.id.input).setText(name)
        userData.findViewById<View>(R.id.register_button).performClick()
    }

    /** Registers, starts, and waits until the start countdown is over and the exam clock runs. */
    private fun startExam(userData: ExamUserDataActivity, name: String): QuizActivity {
        register(userData, name)
        // The start button turns on only after the backend accepted the registration.
        val start = waitFor { userData.findViewById<View>(R.id.start_button).takeIf { it.isEnabled } }!!
        start.performClick()
        val quiz = Robolectric.buildActivity(QuizActivity::class.java, nextActivity(userData)).setup().get()
        // An empty counter means the start countdown is still running, so the exam clock is not
        // shown yet.
        waitFor { quiz.text(R.id.time_counter).takeIf { it.isNotEmpty() } }
        return quiz
    }

    /**
     * The pager keeps neighbouring pages alive, so the fragment is picked by its stored position
     * matching the current item instead of taking the first one.
     */
    private fun currentPage(quiz: QuizActivity): View {
        val pager = quiz.findViewById<ViewPager>(R.id.pager)
        return waitFor {
            quiz.supportFragmentManager.fragments.filterIsInstance<NewQuestionFragment>()
                .firstOrNull { it.requireArguments().getInt(NewQuestionFragment.ARGS_POSITION) == pager.currentItem }?.view
        }!!
    }

    /**
     * Searches the whole window for a Material snackbar text with exactly this text. takeIf turns
     * false into null so waitFor keeps polling, and a timeout gives false.
     */
    private fun Activity.showsSnackbar(text: String): Boolean = waitFor(5000) {
        fun find(v: View): Boolean = (v.id == com.google.android.material.R.id.snackbar_text && (v as TextView).text.toString() == text) ||
            (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        find(window.decorView).takeIf { it }
    } ?: false

    companion object {
        // the start countdown is a Lottie animation
        @ClassRule @JvmField val windows = WindowsVisible()
    }
}

/*
 * Runs live quizzes against a stub backend whose event follows the real clock, with fixed start,
 * lead, answer, evaluation and result times. liveUntil moves Robolectric's main looper forward by
 * exactly the wall time that passed, so the app's timers stay in step with the server's frames. A
 * Rival opens its own WebSocket to compete for placement. Other tests cover cancel, unknown
 * status, removing a user and the PIN block that follows. A scripted MockWebServer, reached
 * through the remote config, sends arbitrary status frames. One test parses a status frame
 * directly to check the ranking rules.
 */
package de.elvetra.quiz.live

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import backendstub.BackendServer
import backendstub.LiveTiming
import de.elvetra.App
import de.elvetra.R
import de.elvetra.backend.QuizServiceClient
import de.elvetra.backend.dto.live.LiveEventRegisterDTO
import de.elvetra.backend.dto.live.LiveQuizStatusDTO
import de.elvetra.data.QuizDatabase
import de.elvetra.domain.LiveQuizRestriction
import de.elvetra.nextActivity
import de.elvetra.quiz.LiveQuizState
import de.elvetra.quiz.QuizActivity
import de.elvetra.quiz.QuizState
import de.elvetra.quiz.clickAnswer
import de.elvetra.quiz.text
import de.elvetra.quiz.newquiz.NewQuestionFragment
import de.elvetra.quiz.view.StatsItemView
import de.elvetra.setRemoteConfig
import de.elvetra.startBackend
import de.elvetra.ui.PinActivity
import de.elvetra.ui.home.HomeActivity
import de.elvetra.ui.scanner.ScannerActivity
import de.elvetra.util.JsonHelper
import de.elvetra.WindowsVisible
import de.elvetra.waitFor
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class LiveQuizTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * Replaced before each test, so every test starts a fresh live event on the stub.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // The event runs on the server's wall clock: a question is announced 3.2 s before its
        // 5 s answer time, as the app's 3 s countdown and its 5 s rule need.
        server = startBackend(LiveTiming(startDelayMs = 3000, leadMs = 3200, answerTimeSec = 5, evaluationMs = 200, resultMs = 300))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Animation frames must not move the app's clock ahead of the server's.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun liveQuizRunsOverTheWebSocketAndShowsThePlacement() {
        val userData = openLiveQuiz("L40101")
        assertEquals("Live-Quiz: Fit für den Berufsalltag", userData.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        val input = userData.findViewById<EditText>(R.id.input)
        // Generated nicknames are an adjective, an animal and one to four digits. The field is
        // prefilled, and the generate button draws a new one.
        val generated = Regex("(Flinke|Kluge|Mutige|Ruhige|Schnelle)(Eule|Katze|Biene|Ameise|Robbe)\\d{1,4}")
        // The field's text is passed as the failure message, so a mismatch shows the name that was
        // generated.
        assertTrue(input.text.toString(), input.text.matches(generated))
        userData.findViewById<View>(R.id.generate_button).performClick()
        assertTrue(input.text.matches(generated))
        input.setText("Lena Live")
        val quiz = startLiveQuiz(userData)
        assertEquals("Warte auf den Start …", quiz.text(R.id.live_quiz_status))
        // use closes the rival's socket when the block ends, also when an assertion fails.
        Rival(server).use {
            val placements = mutableListOf<String>()
            while (placements.size < 3) {
                // A page is answered only once the quiz is in the question state and the poll
                // overlay is gone.
                val page = liveUntil { currentPage(quiz)?.takeIf { quiz.liveState() == LiveQuizState.QUESTION && quiz.findViewById<View>(R.id.poll_overlay).visibility != View.VISIBLE } }!!
                val question = page.text(R.id.description)
                when {
                    "Hauptstadt" in question -> page.clickAnswer("Berlin") // right
                    "Rechnungswesen" in question -> page.clickAnswer("Bilanz") // wrong: one is missing
                    else -> page.clickAnswer("Richtig") // right
                }
                page.findViewById<View>(R.id.answer_panel).performClick()
                // Submitting switches to waiting for the result at once, without a round trip to
                // the server.
                assertEquals(LiveQuizState.WAITING_QUESTION_RESULT, quiz.liveState())
                // Placement is read only in the explanation state, once that question's result has
                // arrived.
                liveUntil { quiz.state.takeIf { it == QuizState.EXPLANATION } }
                placements += quiz.text(R.id.placement)
            }
            // The rival had the first question right, faster: second place until the third question.
            assertEquals(listOf("#2", "#2", "#1"), placements)
            assertEquals("2/3", quiz.text(R.id.right_answers_value))

            // A poll question scores nothing; the open poll after it is left out.
            val poll = liveUntil { currentPage(quiz)?.takeIf { quiz.liveState() == LiveQuizState.QUESTION && quiz.findViewById<View>(R.id.poll_overlay).visibility != View.VISIBLE } }!!
            assertTrue("vorbereitet" in poll.text(R.id.description))
            poll.clickAnswer("Gut")
            poll.findViewById<View>(R.id.answer_panel).performClick()
            assertEquals("Warte auf das Ergebnis …", poll.text(R.id.answer_panel_text))
        }
        // The summary is taken only once the state has reached END, not while it is still being
        // filled.
        val summary = liveUntil { quiz.supportFragmentManager.fragments.filterIsInstance<LiveQuizSummaryFragment>().firstOrNull()?.view?.takeIf { quiz.liveState() == LiveQuizState.END } }!!
        assertEquals(5, quiz.findViewById<ViewPager>(R.id.pager).currentItem)
        assertEquals("#1", summary.findViewById<StatsItemView>(R.id.placement).value)
        assertEquals("Lena Live", summary.findViewById<StatsItemView>(R.id.name).value)
        // Two of three right shows as 66 %, so the share is cut off, not rounded to 67.
        assertEquals("66 %", summary.text(R.id.accuracy_value))
    }

    @Test
    fun canceledEventAndUnknownStatusEndTheQuiz() {
        val quiz = startLiveQuiz(openLiveQuiz("L40101"))
        // Cancelling while a question is open checks that it stops a running event.
        liveUntil { quiz.liveState().takeIf { it == LiveQuizState.QUESTION } }
        server.cancelLiveEvent("L40101")
        assertTrue(quiz.showsSnackbar("Das Live-Quiz wurde abgebrochen."))
        assertEquals(LiveQuizState.END_PREMATURELY, quiz.liveState())
        // A premature end also moves the pager to the summary position.
        assertEquals(5, quiz.findViewById<ViewPager>(R.id.pager).currentItem)

        // A status the app doesn't know ends the quiz as "end" does.
        val scripted = MockWebServer().apply {
            enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    webSocket.send("""{"id":401,"status":"waiting_start","answer_time_sec":5,"high_score_list":[]}""")
                    // The second frame is sent from its own thread, so the listener isn't held up
                    // during the 1.5 s sleep.
                    Thread {
                        Thread.sleep(1500)
                        webSocket.send("""{"id":401,"status":"paused","answer_time_sec":5,"high_score_list":[]}""")
                    }.start()
                }
            }))
            start()
        }
        try {
            // The remote config switches the socket URL to the scripted server. Replacing the
            // scheme turns http into ws.
            setRemoteConfig("live_event_ws" to scripted.url("/live").toString().replace("http", "ws"))
            val again = startLiveQuiz(openLiveQuiz("L40101"))
            assertEquals(LiveQuizState.END, liveUntil { again.liveState().takeIf { it == LiveQuizState.END } })
            assertEquals("Das Live-Quiz ist zu Ende.", again.text(R.id.live_quiz_status))
            assertEquals(5, again.findViewById<ViewPager>(R.id.pager).currentItem)
        } finally {
            // The scripted server is shut down even when an assertion fails.
            scripted.shutdown()
        }
    }

    @Test
    fun removedUserIsSentHomeAndThePinBlockedForThreeHours() {
        val quiz = startLiveQuiz(openLiveQuiz("L40101"))
        // The user is removed while waiting for the start, once the app has stored its user UUID.
        liveUntil { quiz.liveState().takeIf { it == LiveQuizState.WAITING_QUIZ_START } }
        val dao = QuizDatabase.getInstance(app).liveQuizDao()
        // The stub identifies the user by the UUID that the app stored for live quiz 401.
        val uuid = runBlocking(Dispatchers.IO) { dao.getById(401)!!.userUuid }
        server.removeLiveUser("L40101", uuid)

        // Removal sends the app home and flags the intent, so the home screen knows why.
        val home = nextActivity(quiz)!!
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertTrue(home.getBooleanExtra(HomeActivity.EXTRAS_KICKED_FROM_LIVE_QUIZ, false))
        // A new scan of the same PIN is refused with the removal message.
        assertTrue(scan("L40101").showsSnackbar("Du wurdest aus dem Live-Quiz L40101 entfernt."))

        // Opening the PIN screen drops restrictions older than three hours, not younger ones.
        fun restrictedFor(minutes: Long): Boolean {
            // Backdates a restriction by the given minutes, opens the PIN screen that drops old
            // ones, then checks whether one remains.
            runBlocking(Dispatchers.IO) { dao.addRestriction(LiveQuizRestriction("L40101", System.currentTimeMillis() - minutes * 60_000)) }
            Robolectric.buildActivity(PinActivity::class.java, PinActivity.newIntent(app)).setup()
            waitFor(1000) { null }
            return runBlocking(Dispatchers.IO) { dao.checkRestriction("L40101") } != null
        }
        // 179 minutes is under the three hours of 180 minutes, so the restriction stays. 181 is
        // over, so it is dropped.
        assertTrue(restrictedFor(179))
        assertTrue(!restrictedFor(181))
        // With no restriction left, scanning leads to the user data screen again.
        assertEquals(LiveQuizUserDataActivity::class.java.name, nextActivity(scan("L40101"))?.component?.className)
    }

    @Test
    fun placementRanksByScoreThenTime() {
        // Scores and times are chosen so that score decides first and time breaks the tie.
        val frame = """{"id":401,"status":"question_result","answer_time_sec":5,"high_score_list":[
            {"user":{"uuid":"a"},"score":2,"time":4000},{"user":{"uuid":"b"},"score":3,"time":9000},
            {"user":{"uuid":"c"},"score":2,"time":1500}]}"""
        val status = JsonHelper.parse(frame, LiveQuizStatusDTO::class.java)
        // b leads with 3 points. a and c tie at 2, and c wins the tie with 1500 ms against 4000
        // ms. A user missing from a filled list gets 0.
        assertEquals(listOf(3, 1, 2, 0), listOf("a", "b", "c", "unknown").map { status.placement(it) })
        assertEquals(1500, status.answerTime("c"))
        // With an empty high score list there is no placement at all, so the result is null.
        assertNull(JsonHelper.parse(frame.substringBefore("[") + "[]}", LiveQuizStatusDTO::class.java).placement("a"))
    }

    /** A second participant on another device: right on the first question, in 1 ms. */
    private class Rival(server: BackendServer) : AutoCloseable {
        private val client = OkHttpClient()
        /**
         * Remembers question ids already answered, so repeated status frames for the same question
         * send only one answer.
         */
        private val answered = mutableSetOf<Long>()
        private val api = QuizServiceClient(server.baseUrl(), client)
        private val socket = client.newWebSocket(Request.Builder().url(server.wsUrl()).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val status = JsonHelper.parse(text, LiveQuizStatusDTO::class.java)
                // Frames with other states or question ids are ignored.
                if (status.state == "question" && status.activeQuestionId == 40111L && answered.add(40111L)) {
                    // blockingFirst waits for the REST call on OkHttp's listener thread, not on
                    // the main looper.
                    api.sendLiveEventQuestionResult(401, UUID, 40111, 1, 1, listOf(401111L)).blockingFirst()
                }
            }
        }).also { it.send(LiveEventRegisterDTO.create(401, UUID, "Rivale").toJson()) }

        override fun close() {
            // 1000 is the normal WebSocket close code.
            socket.close(1000, null)
        }

        companion object {
            const val UUID = "rival-1"
        }
    }

    private fun scan(code: String): ScannerActivity {
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, ScannerActivity.newIntent(app)).setup().get()
        val field = scanner.findViewById<EditText>(R.id.search_edit)
        field.setText(code)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        return scanner
    }

    private fun openLiveQuiz(pin: String): LiveQuizUserDataActivity {
        val userData = Robolectric.buildActivity(LiveQuizUserDataActivity::class.java, nextActivity(scan(pin))).setup().get()
        waitFor { userData.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title?.takeIf { it.startsWith("Live-Quiz") } }
        return userData
    }

    private fun startLiveQuiz(userData: LiveQuizUserDataActivity): QuizActivity {
        userData.findViewById<View>(R.id.start_button).performClick()
        val quiz = Robolectric.buildActivity(QuizActivity::class.java, nextActivity(userData)).setup().get()
        // Returns once the live state has its first value, meaning the quiz has connected.
        liveUntil { quiz.liveState() }
        return quiz
    }

    /**
     * Reads the live-quiz state that the view model currently holds.
     */
    private fun QuizActivity.liveState() = viewModel.observableLiveQuizState.value

    /**
     * Unlike a blocking lookup, this returns null when the page doesn't exist yet, because callers
     * poll it inside liveUntil.
     */
    private fun currentPage(quiz: QuizActivity): View? {
        val pager = quiz.findViewById<ViewPager>(R.id.pager)
        return quiz.supportFragmentManager.fragments.filterIsInstance<NewQuestionFragment>()
            .firstOrNull { it.requireArguments().getInt(NewQuestionFragment.ARGS_POSITION) == pager.currentItem }?.view
    }

    /** Runs the main looper in step with the wall clock, which the server's event follows. */
    private fun <T : Any> liveUntil(timeoutMs: Long = 20_000, done: () -> T?): T? {
        val end = System.currentTimeMillis() + timeoutMs
        var last = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10)
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
            done()?.let { return it }
        }
        return null
    }

    /**
     * Polls through liveUntil rather than waitFor, so app timers keep pace with the server while
     * the snackbar is searched for.
     */
    private fun Activity.showsSnackbar(text: String): Boolean = liveUntil(5000) {
        fun find(v: View): Boolean = (v.id == com.google.android.material.R.id.snackbar_text && (v as TextView).text.toString() == text) ||
            (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        find(window.decorView).takeIf { it }
    } ?: false

    companion object {
        // the question countdown is a Lottie animation
        @ClassRule @JvmField val windows = WindowsVisible()
    }
}

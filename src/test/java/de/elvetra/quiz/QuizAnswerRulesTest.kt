/*
 * Checks answer grading and restarting a saved quiz under Robolectric, on content that
 * seedBundledContent writes before each test. The grading test builds QuestionData directly and
 * calls isSelectionCorrect. The restart test goes through the overview list, the quiz screen and
 * the quiz DAO. The helpers tapQuizRow, startQuiz, tapAnswer and submitAnswer drive those screens,
 * in that order.
 */
package de.elvetra.quiz

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import de.elvetra.App
import de.elvetra.R
import de.elvetra.data.QuizDatabase
import de.elvetra.domain.LearnUnit
import de.elvetra.domain.Question
import de.elvetra.nextActivity
import de.elvetra.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class QuizAnswerRulesTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * Set anew before each test and passed to tapQuizRow, so each test opens the seeded unit.
     */
    private lateinit var unit: LearnUnit

    @Before
    fun seed() {
        unit = seedBundledContent(app)
    }

    /**
     * Only the type, the right indices, the selection map and the option ids vary, and the grading
     * result is returned. An entry mapped to false counts as not selected, as the first assertion
     * shows.
     */
    private fun data(type: Question.Type, right: List<Int>, selected: Map<Int, Boolean>, ids: List<Long> = listOf(1L, 2L, 3L)) =
        QuestionData(1, 1, "", type, selected.toMutableMap(), right.toMutableList(), ids.toMutableList()).isSelectionCorrect()

    @Test
    fun examGradingNeedsExactlyTheRightSelection() {
        val mc = Question.Type.MULTIPLE_CHOICE
        // With right indices {0, 2}: selecting exactly 0 and 2 passes, even with 1 listed as
        // false. Missing 2 fails, and adding 1 fails, so both a missing pick and an extra pick
        // make the answer wrong.
        assertTrue(data(mc, listOf(0, 2), mapOf(0 to true, 2 to true, 1 to false)))
        assertFalse(data(mc, listOf(0, 2), mapOf(0 to true)))
        assertFalse(data(mc, listOf(0, 2), mapOf(0 to true, 1 to true, 2 to true)))
        assertTrue(data(Question.Type.SINGLE_CHOICE, listOf(1), mapOf(0 to false, 1 to true)))
        // For single choice, picking the wrong option fails even when no other option is marked.
        assertFalse(data(Question.Type.SINGLE_CHOICE, listOf(1), mapOf(0 to true)))
        // True/false: index 0 stands for "true", the right index comes from is_right
        assertTrue(data(Question.Type.TRUE_FALSE, listOf(1), mapOf(1 to true), emptyList()))
        assertFalse(data(Question.Type.TRUE_FALSE, listOf(0), mapOf(1 to true), emptyList()))
        // No selection at all is never right, even when the right index is 0.
        assertFalse(data(Question.Type.TRUE_FALSE, listOf(0), emptyMap(), emptyList()))
        // A question whose page was never shown has nothing loaded and nothing answered
        assertFalse(data(mc, emptyList(), emptyMap(), emptyList()))
    }

    @Test
    fun restartClearsTheSavedQuizState() {
        // Opens the first quiz of the seeded unit, submits an answer to question one, and leaves
        // with back so the position is saved.
        val (overview, intent) = tapQuizRow(unit, 0)
        val quiz = startQuiz(intent)
        tapAnswer(quiz, 0, "Berufsbildungsgesetz")
        submitAnswer(quiz, 0)
        quiz.onBackPressedDispatcher.onBackPressed()
        val quizId = sessionOf(intent).configuration.selectedContentUnits[0]
        val dao = QuizDatabase.getInstance(app).quizDao()
        // blockingGet waits for the database read. One submitted answer moves the saved position
        // from 0 to 1.
        assertEquals(1, dao.loadById(quizId).blockingGet().nextQuestionPosition)

        // Tapping the same row again finds saved progress, so a dialog appears instead of the
        // quiz.
        overview.findViewById<RecyclerView>(R.id.quiz_list).getChildAt(0).performClick()
        val dialog = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it is AlertDialog && it.isShowing } }!!
        // As the assertions below show, the cancel view starts the quiz over instead of resuming
        // it.
        dialog.findViewById<View>(R.id.cancel).performClick()
        val again = startQuiz(nextActivity(overview))
        assertEquals(0, dao.loadById(quizId).blockingGet().nextQuestionPosition)
        assertEquals("Frage 1 von 4", questionNumber(again))
        // The first page shows the submit label again, not a locked answer.
        assertEquals("Antwort abgeben", questionPage(again, 0)!!.findViewById<TextView>(R.id.answer_panel_text).text.toString())
        val firstQuestion = again.viewModel.getQuestion(0)!!
        // Restarting also deletes each question's stored state, checked here on the first
        // question.
        assertNull(dao.getQuizQuestionState(quizId, firstQuestion.localId).blockingGet())
    }
}

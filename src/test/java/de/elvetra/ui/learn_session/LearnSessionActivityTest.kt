/*
 * Runs the learn-session screen end to end under Robolectric. Each test empties the database and
 * lets the splash import the bundled content. It then reaches the session screen the way a user
 * would, through the floating menu of the c101 overview. The helpers share the process-wide
 * database and depend on call order: importContent must run before learnSessionIntent, because
 * c101 is looked up there. start holds back until the quiz configuration page shows a real
 * question count, so later assertions never read the page before it has loaded. The tests then
 * either follow the session through the quiz into its statistics, or change the configuration and
 * check that it survives closing the screen.
 */
package de.elvetra.ui.learn_session

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import de.elvetra.App
import de.elvetra.R
import de.elvetra.data.QuizDatabase
import de.elvetra.domain.LearnSession
import de.elvetra.nextActivity
import de.elvetra.quiz.QuizActivity
import de.elvetra.quiz.newquiz.NewQuestionFragment
import de.elvetra.ui.ActivitySplash
import de.elvetra.ui.learn_unit.overview.LearnUnitActivity
import de.elvetra.ui.stats.StatsActivity
import de.elvetra.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class LearnSessionActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * A getter, so every use asks QuizDatabase for its current instance instead of keeping one
     * captured when the test object was built.
     */
    private val db get() = QuizDatabase.getInstance(app)

    /** A first start: the splash imports the bundled content into an empty database. */
    private fun importContent() {
        // clearAllTables blocks, so it runs on the IO dispatcher rather than the test thread. An
        // empty database is what makes the splash import the bundled content.
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        // The intent the splash starts next is taken but never built; only the import matters
        // here.
        nextActivity(Robolectric.buildActivity(ActivitySplash::class.java).setup().get())
    }

    /** The intent the overview of c101 starts from its FAB menu entry "learn session" (quiz tab). */
    private fun learnSessionIntent(): Intent {
        // getCourse gives null when c101 is not stored, so importContent must run first; the !!
        // makes a missing import fail right here.
        val unit = runBlocking { db.learnUnitDao().getCourse("c101") }!!
        val overview = Robolectric.buildActivity(LearnUnitActivity::class.java, LearnUnitActivity.newIntent(app, unit)).setup().get()
        // The main button only opens the floating menu; the second click on its learn-session
        // entry starts the screen whose intent is returned.
        overview.findViewById<View>(R.id.fab).performClick()
        overview.findViewById<View>(R.id.learn_session_fab).performClick()
        return nextActivity(overview)!!
    }

    private fun start(intent: Intent): ActivityController<LearnSessionActivity> {
        val controller = Robolectric.buildActivity(LearnSessionActivity::class.java, intent).setup()
        // The count reads "0 Fragen" until the configuration has loaded. Waiting for any other
        // text keeps the tests from asserting on that initial value.
        waitFor { configuration(controller.get()).text(R.id.number_of_questions).takeIf { it != "0 Fragen" } }
        return controller
    }

    /** The quiz tab's configuration page. */
    private fun configuration(activity: LearnSessionActivity) = activity.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<ConfigurationsFragment>()
        .first { it.contentType == LearnSession.ContentType.QUIZ }.requireView()

    /** Opens the quiz selection from the configuration page. */
    private fun selection(activity: LearnSessionActivity): View {
        // The selection opens as a fragment of the activity itself, so it is looked up in the
        // top-level fragment manager. waitFor repeats the lookup until its view exists.
        configuration(activity).findViewById<View>(R.id.select_content_unit).performClick()
        return waitFor { activity.supportFragmentManager.fragments.filterIsInstance<ContentUnitSelectionFragment>().firstOrNull()?.view }!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * A waitFor whose block always yields null never finishes early, so waitFor(500) serves as a
     * fixed pause. This lets work posted by the click settle before the next step.
     */
    private fun View.click(id: Int) = findViewById<View>(id).performClick().also { waitFor(500) { null } }

    @Test
    fun customSessionOverTwoQuizzesEndsOnItsStatistics() {
        importContent()
        val activity = start(learnSessionIntent()).get()
        // By default both quizzes of c101 are selected, and their questions add up to 7.
        assertEquals("2 von 2 Quizzen ausgewählt", configuration(activity).text(R.id.select_content_unit))
        assertEquals("7 Fragen", configuration(activity).text(R.id.number_of_questions))

        // The selection screen, confirmed as shown, keeps both quizzes
        val selection = selection(activity)
        assertEquals("7 Fragen", selection.text(R.id.number_of_questions))
        // Confirming the selection unchanged must leave the configuration page exactly as it was.
        selection.click(R.id.submit_selection)
        assertEquals("2 von 2 Quizzen ausgewählt", configuration(activity).text(R.id.select_content_unit))
        assertEquals("7 Fragen", configuration(activity).text(R.id.number_of_questions))

        // The configuration page's own button shares the id submit_selection; here it starts the
        // quiz with the configured session.
        configuration(activity).click(R.id.submit_selection)
        val quizIntent = nextActivity(activity)!!
        // The session travels as a Serializable extra. It holds one item per question (7) and the
        // ids of both selected quizzes.
        val session = quizIntent.getSerializableExtra(QuizActivity.EXTRAS_LEARN_SESSION) as LearnSession
        assertEquals(LearnSession.Mode.LEARN_SESSION, session.mode)
        assertEquals(7, session.items.size)
        assertEquals(2, session.configuration.selectedContentUnits.size)

        // Answer every question (first answer, or a typed one) and go on; the last "next" shows the statistics
        val quiz = Robolectric.buildActivity(QuizActivity::class.java, quizIntent).setup().get()
        // One page per session item, positions 0 to 6. Each page is waited for because it may not
        // exist yet when the previous answer was given.
        for (position in 0 until 7) {
            val page = waitFor {
                quiz.supportFragmentManager.fragments.filterIsInstance<NewQuestionFragment>()
                    .firstOrNull { it.requireArguments().getInt(NewQuestionFragment.ARGS_POSITION) == position }?.view
            }!!
            waitFor(1000) { null }
            val answers = page.findViewById<ViewGroup>(R.id.question_answers)
            // Choice questions show their answer list and get their first option. The others have
            // a text input and get a fixed typed answer. Correctness does not matter, only that
            // every question is answered.
            if (answers.visibility == View.VISIBLE) answers.getChildAt(0).performClick()
            else page.findViewById<EditText>(R.id.input).setText("Kammer")
            // Clicking the answer panel submits the answer. The pause lets it be recorded before
            // "next"; "next" on position 6 leaves the quiz for the statistics.
            page.click(R.id.answer_panel)
            waitFor(1500) { null }
            quiz.findViewById<View>(R.id.next_question).performClick()
        }
        val statsIntent = nextActivity(quiz)!!
        assertEquals(StatsActivity::class.java.name, statsIntent.component?.className)
        val stats = Robolectric.buildActivity(StatsActivity::class.java, statsIntent).setup().get()
        // The statistics load asynchronously, so the three counts are re-read until correct plus
        // wrong equals the 7 answered questions. Skipped must then be 0.
        val counts = waitFor {
            listOf(R.id.num_correct, R.id.num_wrong, R.id.num_skipped).map { stats.findViewById<TextView>(it).text.toString().toInt() }
                .takeIf { it[0] + it[1] == 7 }
        }
        assertEquals(0, counts!![2])
    }

    @Test
    fun filterAndQuizSelectionSetTheCountAndAreKept() {
        importContent()
        val intent = learnSessionIntent()
        val controller = start(intent)
        val activity = controller.get()

        // On a fresh import nothing has been answered, so the wrong-only filter leaves 0
        // questions, and an empty session cannot be started.
        configuration(activity).click(R.id.questions_wrong_only_panel)
        assertEquals("0 Fragen", configuration(activity).text(R.id.number_of_questions))
        assertFalse(configuration(activity).findViewById<View>(R.id.submit_selection).isEnabled)
        configuration(activity).click(R.id.questions_all_panel)
        assertEquals("7 Fragen", configuration(activity).text(R.id.number_of_questions))

        // Leave out the first quiz
        val selection = selection(activity)
        // The list is measured and laid out by hand so that it creates its rows; getChildAt(0)
        // then has a row to click.
        val list = selection.findViewById<RecyclerView>(R.id.quiz_list).apply { measure(1000, 1000); layout(0, 0, 1000, 1000) }
        // Clicking the first row deselects the first quiz. Only the second quiz's 3 questions
        // remain, which shows that the first holds 4 of the 7.
        list.getChildAt(0).performClick()
        waitFor { selection.text(R.id.number_of_questions).takeIf { it == "3 Fragen" } }
        selection.click(R.id.submit_selection)
        assertEquals("1 von 2 Quizzen ausgewählt", configuration(activity).text(R.id.select_content_unit))
        assertEquals("3 Fragen", configuration(activity).text(R.id.number_of_questions))

        // Closing the screen keeps the configuration; opening it again starts with it
        controller.pause().stop().destroy()
        waitFor { runBlocking { db.learnSessionDao().loadConfigurationForLearnUnit("c101", LearnSession.ContentType.QUIZ) }?.selectedContentUnits?.takeIf { it.size == 1 } }
        val again = start(intent).get()
        assertEquals("1 von 2 Quizzen ausgewählt", configuration(again).text(R.id.select_content_unit))
        assertEquals("3 Fragen", configuration(again).text(R.id.number_of_questions))
        configuration(again).click(R.id.submit_selection)
        val session = nextActivity(again)!!.getSerializableExtra(QuizActivity.EXTRAS_LEARN_SESSION) as LearnSession
        // The second quiz is the one with the highest position. The session must hold that quiz's
        // question ids in position order, and list only its id as selected.
        val secondQuiz = runBlocking { db.quizDao().getQuizzesForCourse("c101") }.maxByOrNull { it.position }!!
        assertEquals(runBlocking { db.questionDao().getQuestionsForQuiz(secondQuiz.localId) }.sortedBy { it.position }.map { it.localId }, session.items)
        assertTrue(session.configuration.selectedContentUnits == listOf(secondQuiz.localId))
    }
}

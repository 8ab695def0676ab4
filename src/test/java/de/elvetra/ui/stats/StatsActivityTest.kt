/*
 * Robolectric tests of StatsActivity and StatsManager, over bundled content seeded before each
 * test. The first test plays a quiz through its screen and follows it into the stats and a retry
 * round. The other two feed answers through StatsManager, using the answer helper, which shares
 * one repository getter. One then opens the stats from the unit overview's menu; the other reads
 * the stored counters, learn boxes and resume position.
 */
package de.elvetra.ui.stats

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import de.elvetra.App
import de.elvetra.R
import de.elvetra.domain.LearnUnit
import de.elvetra.nextActivity
import de.elvetra.quiz.QuizActivity
import de.elvetra.quiz.nextQuestion
import de.elvetra.quiz.questionNumber
import de.elvetra.quiz.questionPage
import de.elvetra.quiz.seedBundledContent
import de.elvetra.quiz.sessionOf
import de.elvetra.quiz.startQuiz
import de.elvetra.quiz.submitAnswer
import de.elvetra.quiz.tapAnswer
import de.elvetra.quiz.tapQuizRow
import de.elvetra.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.google.android.material.tabs.TabLayout
import de.elvetra.data.Prefs
import de.elvetra.data.QuizDatabase
import de.elvetra.data.repository.QuizRepository
import de.elvetra.domain.LearnSession
import de.elvetra.ui.learn_unit.overview.LearnUnitActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatsActivityTest {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private lateinit var unit: LearnUnit

    @Before
    fun seed() {
        // Seeded before every test; the returned unit is the one the tests open.
        unit = seedBundledContent(app)
    }

    @Test
    fun finishedQuizShowsScoreAndRetriesTheWrongAnswer() {
        val (_, intent) = tapQuizRow(unit, 1)
        val quiz = startQuiz(intent)
        tapAnswer(quiz, 0, "Vier-Stufen-Methode")
        tapAnswer(quiz, 0, "Leittextmethode")
        assertEquals("Richtig!", submitAnswer(quiz, 0))
        nextQuestion(quiz)
        tapAnswer(quiz, 1, "Üben")
        assertEquals("Leider falsch.", submitAnswer(quiz, 1))
        nextQuestion(quiz)
        tapAnswer(quiz, 2, "Falsch")
        assertEquals("Richtig!", submitAnswer(quiz, 2))
        nextQuestion(quiz)
        val statsIntent = nextActivity(quiz)
        assertEquals(StatsActivity::class.java.name, statsIntent?.component?.className)

        // 2 right of 3 shows "66 %": 2/3 = 66.67 is cut down rather than rounded. waitFor waits
        // past the initial "0 %".
        val stats = Robolectric.buildActivity(StatsActivity::class.java, statsIntent).setup().get()
        assertEquals("66 %", waitFor { stats.findViewById<TextView>(R.id.accuracy_value).text.toString().takeIf { it != "0 %" } })
        assertEquals("Ausbildung durchführen", stats.supportActionBar?.title)
        assertEquals("2", stats.findViewById<TextView>(R.id.num_correct).text.toString())
        assertEquals("1", stats.findViewById<TextView>(R.id.num_wrong).text.toString())
        assertEquals("0", stats.findViewById<TextView>(R.id.num_skipped).text.toString())
        val retry = stats.findViewById<View>(R.id.retry)
        // The retry card only becomes visible after the figures load, so it is polled.
        assertNotNull(waitFor(3000) { retry.takeIf { it.visibility == View.VISIBLE } })
        assertEquals("1 Frage wiederholen", stats.findViewById<TextView>(R.id.retry_text).text.toString())

        retry.performClick()
        val again = nextActivity(stats)
        assertEquals(QuizActivity::class.java.name, again?.component?.className)
        // The new round starts at its first item.
        assertEquals(0, sessionOf(again).currentItemIndex)
        // The replay holds only the one question answered wrong.
        val replay = startQuiz(again)
        assertEquals("Frage 1 von 1", questionNumber(replay))
        assertEquals("Was ist die erste Stufe der Vier-Stufen-Methode?", questionPage(replay, 0)!!.findViewById<TextView>(R.id.description).text.toString().trim())
        // Starting the retry leaves the stats screen open.
        assertFalse(stats.isFinishing)
    }

    /**
     * Built on each use from the current application's database and prefs.
     */
    private val repo get() = QuizRepository.getInstance(QuizDatabase.getInstance(app), Prefs(app))

    /**
     * A quiz session on course c101 in the given mode.
     */
    private fun quizSession(mode: LearnSession.Mode) = LearnSession().apply {
        this.mode = mode
        configuration.contentType = LearnSession.ContentType.QUIZ
        configuration.id = "c101"
    }

    /** Answers as the quiz screen does: through StatsManager, then the unit's figures when the screen pauses. */
    private fun answer(session: LearnSession, vararg results: Pair<Int, Boolean>) = runBlocking(Dispatchers.IO) {
        // Questions from all of the course's quizzes are flattened in quiz order, so an index in
        // results counts across the whole course.
        val quizzes = repo.loadQuizzesForCourse("c101").blockingFirst()
        val questions = quizzes.flatMap { repo.loadQuestionsForQuiz(it.localId).blockingGet() }
        val manager = StatsManager(repo)
        results.forEach { (index, right) ->
            val question = questions[index]
            // Each answer goes to the quiz that owns the question; the index doubles as the
            // position, and the final flag is false.
            manager.onQuestionAnswered(quizzes.first { it.localId == question.localQuizId }, question, index, right, session, false)
        }
        // The unit's figures are updated once, after all the answers.
        manager.updateStats(repo.getCourse("c101"), session)
        questions
    }

    @Test
    fun overviewMenuStatsShowTheUnitsFiguresAndRetryAllItsWrongAnswers() {
        val questions = answer(quizSession(LearnSession.Mode.CONTENT_UNIT), 0 to true, 1 to false, 5 to false)
        val overview = Robolectric.buildActivity(LearnUnitActivity::class.java, LearnUnitActivity.newIntent(app, unit)).setup().get()
        shadowOf(overview).clickMenuItem(R.id.action_stats)
        val intent = nextActivity(overview)
        assertEquals(StatsMode.LEARN_UNIT, intent?.getSerializableExtra(StatsActivity.EXTRAS_MODE))

        val stats = Robolectric.buildActivity(StatsActivity::class.java, intent).setup().get()
        val tabs = stats.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Quizze", "Karteikarten"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // 1 right, 2 wrong and 4 skipped make 7 questions; 1/7 = 14.28 shows as "14 %", so
        // accuracy is taken over all questions, skipped ones included.
        assertEquals("14 %", waitFor { stats.findViewById<TextView>(R.id.accuracy_value)?.text?.toString()?.takeIf { it != "0 %" } })
        assertEquals("1", stats.findViewById<TextView>(R.id.num_correct).text.toString())
        assertEquals("2", stats.findViewById<TextView>(R.id.num_wrong).text.toString())
        assertEquals("4", stats.findViewById<TextView>(R.id.num_skipped).text.toString())

        // Without a session, retry takes every question of the unit that is answered wrong
        val card = stats.findViewById<View>(R.id.retry)
        assertNotNull(waitFor(3000) { card.takeIf { it.visibility == View.VISIBLE } })
        card.performClick()
        val retry = sessionOf(nextActivity(stats))
        // Sorted, because only which questions are retried is asserted, not their order.
        assertEquals(listOf(questions[1].localId, questions[5].localId), retry.items.sorted())
        assertEquals(LearnSession.Mode.LEARN_SESSION, retry.mode)
    }

    @Test
    fun statsManagerCountsEachAnswerAndMovesTheResumePosition() {
        val session = quizSession(LearnSession.Mode.CONTENT_UNIT)
        // Question 0 wrong, question 1 right.
        val questions = answer(session, 0 to false, 1 to true)
        assertEquals(2, session.numAnsweredItems)
        assertEquals(1, session.numWrongAnsweredItems)
        runBlocking(Dispatchers.IO) {
            // Reloaded from the database, so the stored values are checked rather than the objects
            // that were passed in.
            val stored = repo.loadQuestionsByIds(listOf(questions[0].localId, questions[1].localId)).sortedBy { it.localId }
            assertEquals(listOf(0 to 1, 1 to 0), stored.map { it.numRight to it.numWrong })
            assertEquals(listOf(true, false), stored.map { it.wrongAnswered })
            // The right answer moved its question to box 2; the wrong one is in box 1.
            assertEquals(listOf(1, 2), stored.map { it.learnBox })
            val quiz = repo.loadQuizzesForCourse("c101").blockingFirst()[0]
            assertEquals(1 to 1, quiz.numRightAnsweredQuestions to quiz.numWrongAnsweredQuestions)
            // After the answer at position 1, the quiz resumes at position 2.
            assertEquals(2, quiz.nextQuestionPosition)

            // The same question wrong on the same day: its box goes back by one step, not below the one it came from
            val manager = StatsManager(repo)
            // The freshly loaded question starts in box 2 and drops to 1; the change is read from
            // this same object.
            val question = repo.loadQuestionsByIds(listOf(questions[1].localId))[0]
            manager.onQuestionAnswered(quiz, question, 1, false, session, false)
            assertEquals(1, question.learnBox)
            // The last question starts the quiz over; a learn session leaves the position alone
            manager.onQuestionAnswered(quiz, questions[3], 3, true, session, true)
            assertEquals(0, quiz.nextQuestionPosition)
            manager.onQuestionAnswered(quiz, questions[2], 2, true, quizSession(LearnSession.Mode.LEARN_SESSION), false)
            assertEquals(0, quiz.nextQuestionPosition)
        }
    }
}

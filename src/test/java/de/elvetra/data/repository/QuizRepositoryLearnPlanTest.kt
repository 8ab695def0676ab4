/*
 * Loads the bundled content, then sets the box and last-move time of the first questions and cards
 * of course c101 and checks which ones the repository counts as due. Each case sits one minute to
 * either side of the start of a day, so the cut-off is a day start, not a 24-hour span. A box-2
 * question moved at 23:59 three days ago is due; one moved at 00:01 two days ago is not.
 */
package de.elvetra.data.repository

import androidx.test.core.app.ApplicationProvider
import de.elvetra.App
import de.elvetra.data.Prefs
import de.elvetra.data.QuizDatabase
import de.elvetra.domain.LearnSession.ContentType
import de.elvetra.nextActivity
import de.elvetra.ui.ActivitySplash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/** What the learn plan counts as due: box 1 from the next day on, boxes 2, 3 and 4 after 2, 6 and 29 whole days. */
@RunWith(RobolectricTestRunner::class)
class QuizRepositoryLearnPlanTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val db get() = QuizDatabase.getInstance(app)

    /**
     * Epoch milliseconds of local midnight daysAgo days back; startOfDay(0) is the start of today.
     */
    private fun startOfDay(daysAgo: Long) = LocalDate.now().minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun itemsAreDueOnceTheirBoxsDaysHavePassed() = runBlocking<Unit> {
        // Room does not allow clearAllTables on the main thread, hence the IO dispatcher.
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        // Waiting until the splash starts its next screen lets its start-up work refill the
        // cleared database with course c101.
        nextActivity(Robolectric.buildActivity(ActivitySplash::class.java).setup().get())
        val repo = QuizRepository.getInstance(db, Prefs(app))
        val minute = 60_000L
        val questions = db.quizDao().getQuizzesForCourse("c101").sortedBy { it.position }
            .flatMap { db.questionDao().getQuestionsForQuiz(it.localId).sortedBy { q -> q.position } }
        // box and time of the last move per question, and whether it is due today
        val cases = listOf(
            Triple(1, startOfDay(0) - minute, true), Triple(1, System.currentTimeMillis(), false),
            Triple(2, startOfDay(2) - minute, true), Triple(2, startOfDay(2) + minute, false),
            Triple(3, startOfDay(6) - minute, true), Triple(4, startOfDay(29) + minute, false),
            Triple(4, startOfDay(29) - minute, true))
        // zip pairs the questions, in quiz and question position order, with the cases and stops
        // at the shorter list.
        questions.zip(cases).forEach { (question, case) ->
            db.questionDao().update(question.apply { learnBox = case.first; learnBoxUpdatedAt = case.second })
        }
        val due = questions.zip(cases).filter { it.second.third }.map { it.first.localId }

        assertEquals(4, repo.getLearnPlanItemsDueCount("c101", ContentType.QUIZ))
        assertEquals(due, repo.getLearnPlanItemsDueIds("c101", ContentType.QUIZ, 10))
        // The limit keeps the first due items, in the same order.
        assertEquals(due.take(3), repo.getLearnPlanItemsDueIds("c101", ContentType.QUIZ, 3))

        // The same cut-offs for cards
        val cards = db.flashcardDao().getCardsForStack(db.flashcardDao().getStacksForCourse("c101").single().localId).sortedBy { it.position }
        // A box-3 card moved a minute after the start of the day six days ago is not due, one
        // moved a minute before it is, and a box-1 card moved now is not. That leaves only the
        // second card due.
        val cardCases = listOf(3 to startOfDay(6) + minute, 3 to startOfDay(6) - minute, 1 to System.currentTimeMillis())
        cards.zip(cardCases).forEach { (card, case) -> db.flashcardDao().update(card.apply { learnBox = case.first; learnBoxUpdatedAt = case.second }) }
        assertEquals(1, repo.getLearnPlanItemsDueCount("c101", ContentType.FLASHCARD))
        assertEquals(listOf(cards[1].localId), repo.getLearnPlanItemsDueIds("c101", ContentType.FLASHCARD, 10))
    }
}

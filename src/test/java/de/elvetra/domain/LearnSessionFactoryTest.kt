/*
 * Checks that LearnSessionFactory builds a session from the quizzes a Configuration selects, in
 * the selected order and filtered by each ContentFilter. It also checks that the repository's item
 * count for the same selection matches the session size. Four questions of course c101 are first
 * marked wrong, right, favourite, and moved to box 2 today, and the expectations follow from those
 * marks.
 */
package de.elvetra.domain

import androidx.test.core.app.ApplicationProvider
import de.elvetra.App
import de.elvetra.data.Prefs
import de.elvetra.data.QuizDatabase
import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.domain.LearnSession.Configuration.ContentFilter
import de.elvetra.nextActivity
import de.elvetra.ui.ActivitySplash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LearnSessionFactoryTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val db get() = QuizDatabase.getInstance(app)

    @Test
    fun aConfiguredSessionHoldsTheFilteredItemsOfTheSelectedQuizzesAsCounted() = runBlocking<Unit> {
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        nextActivity(Robolectric.buildActivity(ActivitySplash::class.java).setup().get())
        // The third argument calls run() on each task directly, on the calling thread.
        val repo = LearnUnitRepository(db, null, { it.run() }, Prefs(app))
        val (first, second) = db.quizDao().getQuizzesForCourse("c101").sortedBy { it.position }
        val q1 = db.questionDao().getQuestionsForQuiz(first.localId).sortedBy { it.position }
        val q2 = db.questionDao().getQuestionsForQuiz(second.localId).sortedBy { it.position }
        // One wrong, one right, one favourite; the first question was moved to box 2 today
        db.questionDao().update(q1[1].apply { numWrong = 1; wrongAnswered = true })
        db.questionDao().update(q2[2].apply { numRight = 1 })
        db.questionDao().update(q2[0].apply { favorite = true })
        db.questionDao().update(q1[0].apply { learnBox = 2; learnBoxUpdatedAt = System.currentTimeMillis() })
        // The second quiz comes first, because the configurations below select it first and the
        // items follow that order.
        val all = (q2 + q1).map { it.localId }

        // UNANSWERED_ONLY drops the wrong and the right question but keeps the favourite, which
        // was never answered. LP_ONLY drops only q1[0], which is not due after being moved to box
        // 2 today.
        val expected = mapOf(
            ContentFilter.NONE to all,
            ContentFilter.WRONG_ONLY to listOf(q1[1].localId),
            ContentFilter.FAVORITE_ONLY to listOf(q2[0].localId),
            ContentFilter.UNANSWERED_ONLY to all - q1[1].localId - q2[2].localId,
            ContentFilter.LP_ONLY to all - q1[0].localId)
        for ((filter, items) in expected) {
            val config = LearnSession.Configuration().apply {
                id = "c101"
                // The configuration takes the filter's value, not the enum itself.
                contentFilter = filter.value
                selectedContentUnits = listOf(second.localId, first.localId)
            }
            val session = LearnSessionFactory(repo).createForConfiguration(config)
            assertEquals(filter.name, LearnSession.Mode.LEARN_SESSION, session.mode)
            assertEquals(filter.name, items, session.items)
            // The count the repository gives for the same selection must equal the session size,
            // so both paths filter alike.
            assertEquals(filter.name, items.size, repo.getNumberOfItemsForContentUnits(config.selectedContentUnits, LearnSession.ContentType.QUIZ, filter))
        }

        // Random order mixes the same items; one quiz alone gives only its own
        val random = LearnSessionFactory(repo).createForConfiguration(LearnSession.Configuration().apply {
            id = "c101"; sorting = LearnSession.Sorting.RANDOM; selectedContentUnits = listOf(first.localId, second.localId)
        })
        // Sorted before comparing, since RANDOM only changes the order.
        assertEquals(all.sorted(), random.items.sorted())
        val single = LearnSessionFactory(repo).createForConfiguration(LearnSession.Configuration().apply {
            id = "c101"; selectedContentUnits = listOf(first.localId)
        })
        // Default sorting keeps the questions in position order.
        assertEquals(q1.map { it.localId }, single.items)
    }
}

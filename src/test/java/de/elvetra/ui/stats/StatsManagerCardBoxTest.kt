/*
 * Tests StatsManager.updateLearnPlan on flashcards built in memory. check() back-dates a card's
 * last box move by whole days and answers it. It then compares the box, the time stamp and the
 * previous box with the expected outcome.
 */
package de.elvetra.ui.stats

import androidx.test.core.app.ApplicationProvider
import de.elvetra.App
import de.elvetra.data.Prefs
import de.elvetra.data.QuizDatabase
import de.elvetra.data.repository.QuizRepository
import de.elvetra.domain.Flashcard
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The learn-box rules of a yes/no answer to a flashcard (boxes 1-4, intervals 3, 7 and 30 days). */
@RunWith(RobolectricTestRunner::class)
class StatsManagerCardBoxTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val stats = StatsManager(QuizRepository.getInstance(QuizDatabase.getInstance(app), Prefs(app)))

    /**
     * Answers a card in [box] (reached from [previous]) that last moved [days] whole days ago and
     * checks the box afterwards and whether the move was recorded (new time stamp and previous box).
     */
    private fun check(box: Int, previous: Int, days: Long, known: Boolean, expected: Int, moved: Boolean) {
        // The stamp lies six hours beyond the days asked for: days = 3 puts the last move 78 hours
        // back.
        val stamp = System.currentTimeMillis() - days * 24 * 3600 * 1000L - 6 * 3600 * 1000L
        val card = Flashcard().apply { learnBox = box; learnBoxPrevious = previous; learnBoxUpdatedAt = stamp }
        stats.updateLearnPlan(card, known)
        val case = "box $box from $previous, $days days, known $known"
        assertEquals(case, expected, card.learnBox)
        // A recorded move shows as a changed time stamp, even when the box stays the same.
        assertEquals(case, moved, card.learnBoxUpdatedAt != stamp)
        // The previous box takes the old box only on a move made after day 0. A same-day move
        // keeps it, as in check(2, 3, 0, true, 3, true), where it stays 3.
        assertEquals(case, if (moved && days > 0) box else previous, card.learnBoxPrevious)
    }

    @Test
    fun anAnswerMovesACardOnlyOnceItsBoxIntervalHasPassed() {
        check(1, 1, 10, true, 2, true)
        check(1, 1, 10, false, 1, true)
        // Two days fall short of box 2's three-day interval, so nothing changes.
        check(2, 1, 2, true, 2, false)
        check(2, 1, 3, true, 3, true)
        check(2, 1, 3, false, 1, true)
        check(3, 2, 6, false, 3, false)
        check(3, 2, 7, true, 4, true)
        check(3, 2, 7, false, 2, true)
        check(4, 3, 29, false, 4, false)
        // Box 4 is the top box: known after its 30 days, the card stays there but the move is
        // still recorded.
        check(4, 3, 30, true, 4, true)
        check(4, 3, 30, false, 3, true)
    }

    @Test
    fun answersOnTheSameDayStayWithinOneBoxOfThePreviousOne() {
        // Moved up from 1 to 2 today: "yes" keeps it in 2, "no" takes it back to 1.
        check(2, 1, 0, true, 2, true)
        check(2, 1, 0, false, 1, true)
        // Moved down from 3 to 2 today: "yes" returns it to 3, "no" keeps it in 2.
        check(2, 3, 0, true, 3, true)
        check(2, 3, 0, false, 2, true)
        check(4, 3, 0, true, 4, true)
        check(1, 1, 0, false, 1, true)
    }
}

/*
 * Records an answer to a flashcard or quiz question and keeps the derived statistics in step. Each
 * answer raises the session counters and the item's right or wrong count, moves the item between
 * learn boxes 1 to 4 on a spaced schedule, and saves the item. The stack or quiz totals are then
 * reloaded through the repository and saved as well. The item is written before that reload, so
 * the reload always runs after the new answer is stored. updateStats separately refreshes a learn
 * unit's totals and box counts for the session's content type.
 */
package de.elvetra.ui.stats

import de.elvetra.data.repository.QuizRepository
import de.elvetra.domain.Flashcard
import de.elvetra.domain.FlashcardStack
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnSession.ContentType.FLASHCARD
import de.elvetra.domain.LearnSession.ContentType.QUIZ
import de.elvetra.domain.LearnSession.Mode.CONTENT_UNIT
import de.elvetra.domain.LearnUnit
import de.elvetra.domain.Question
import de.elvetra.domain.Quiz
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.temporal.ChronoUnit
import kotlin.math.max
import kotlin.math.min

class StatsManager(val repo: QuizRepository) {

    /**
     * The card and session are changed in memory first; the learn plan then adjusts the same card,
     * so one updateCard call saves both the counters and the new box and timestamp.
     */
    suspend fun onFlashcardAnswered(stack: FlashcardStack, card: Flashcard, answerKnown: Boolean, learnSession: LearnSession) {
        with(learnSession) {
            numAnsweredItems ++
            if (answerKnown) {
                card.numRight ++
                card.wrongAnswered = false
            } else {
                card.numWrong ++
                card.wrongAnswered = true
                numWrongAnsweredItems ++
            }
        }
        updateLearnPlan(card, answerKnown)
        repo.updateCard(card)
        // update stack statistics
        with(repo.loadStatsForStack(stack.localId)) {
            stack.numWrongAnsweredCards = first
            stack.numRightAnsweredCards = second
        }
        repo.updateStack(stack)
    }

    suspend fun onQuestionAnswered(quiz: Quiz, question: Question, position: Int, correctAnswer: Boolean, learnSession: LearnSession, isLastQuestion: Boolean) {
        with(learnSession) {
            numAnsweredItems ++
            if (correctAnswer) {
                question.numRight ++
                question.wrongAnswered = false
            } else {
                question.numWrong ++
                question.wrongAnswered = true
                numWrongAnsweredItems ++
            }
        }
        updateLearnPlan(question, correctAnswer)
        repo.updateQuestion(question)
        // update quiz statistics
        with(repo.loadStatsForQuiz(quiz.localId)) {
            quiz.numWrongAnsweredQuestions = first
            quiz.numRightAnsweredQuestions = second
        }
        // The quiz's resume position only advances in CONTENT_UNIT mode. For example, answering
        // position 4 stores 5, while the last question wraps it to 0 so the next run starts from
        // the beginning.
        if (learnSession.mode == CONTENT_UNIT) {
            quiz.nextQuestionPosition = if (isLastQuestion) {
                0
            } else {
                position + 1
            }
        }
        repo.updateQuiz(quiz)
    }


    /**
     * Box rules: from box 1 a known answer promotes the card at once. Box 2 needs 3 elapsed days
     * since the last move, box 3 needs 7 and box 4 needs 30. Known promotes and unknown demotes,
     * but box 1 never drops and box 4 never rises. Before the interval has passed, nothing
     * changes, not even the timestamp.
     */
    fun updateLearnPlan(card: Flashcard, answerKnown: Boolean) {
        // The current offset turns the local time now back into epoch millis for storage.
        val zoneOffset = ZoneOffset.systemDefault().rules.getOffset(LocalDateTime.now())
        val now = LocalDateTime.now()
        val updatedAtDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(card.learnBoxUpdatedAt), ZoneId.systemDefault())
        // check for multiple updates on the same day to calculate decrement/increment steps right
        if (ChronoUnit.DAYS.between(updatedAtDateTime, now) == 0L) {
            card.learnBox = if (answerKnown) {
                // Bounded by learnBoxPrevious, which is not changed here. For example, with
                // previous 2 and box 3, another right answer gives min(4, min(4, 3)) = 3, and a
                // wrong one gives max(1, max(2, 1)) = 2.
                min(4, min(card.learnBox + 1, card.learnBoxPrevious + 1))
            } else {
                max(1, max(card.learnBox - 1, card.learnBoxPrevious - 1))
            }

            // Each repeat answer refreshes the timestamp, so the box interval restarts from this
            // answer.
            card.learnBoxUpdatedAt = now.toInstant(zoneOffset).toEpochMilli()
            return
        }

        when (card.learnBox) {
            1 -> {
                card.learnBoxPrevious = card.learnBox
                // An unknown answer keeps the card in box 1 but still records previous and the
                // time.
                card.learnBox += if (answerKnown) 1 else 0
                card.learnBoxUpdatedAt = now.toInstant(zoneOffset).toEpochMilli()
            }
            2 -> {
                // For example, if the card moved Monday at 10:00, it can only move again from
                // Thursday at 10:00.
                if (ChronoUnit.DAYS.between(updatedAtDateTime, now) >= 3L) {
                    card.learnBoxPrevious = card.learnBox
                    card.learnBox += if (answerKnown) 1 else -1
                    card.learnBoxUpdatedAt = now.toInstant(zoneOffset).toEpochMilli()
                }
            }
            3 -> {
                if (ChronoUnit.DAYS.between(updatedAtDateTime, now) >= 7L) {
                    card.learnBoxPrevious = card.learnBox
                    card.learnBox += if (answerKnown) 1 else -1
                    card.learnBoxUpdatedAt = now.toInstant(zoneOffset).toEpochMilli()
                }
            }
            4 -> {
                if (ChronoUnit.DAYS.between(updatedAtDateTime, now) >= 30L) {
                    card.learnBoxPrevious = card.learnBox
                    // A known answer leaves box 4 in place but restarts its 30-day wait.
                    card.learnBox += if (answerKnown) 0 else -1
                    card.learnBoxUpdatedAt = now.toInstant(zoneOffset).toEpochMilli()
                }
            }
        }
    }

    /**
     * Applies the same rules as the flashcard version line for line; a change to one should be
     * made to both.
     */
    fun updateLearnPlan(question: Question, correctAnswer: Boolean) {
        val zoneOffset = ZoneOffset.systemDefault().rules.getOffset(LocalDateTime.now())
        val now = LocalDateTime.now()
        val updatedAtDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(question.learnBoxUpdatedAt), ZoneId.systemDefault())
        // check for multiple updates on the same day to calculate decrement/increment steps right
        if (ChronoUnit.DAYS.between(updatedAtDateTime, now) == 0L) {
            question.learnBox = if (correctAnswer) {
                min(4, min(question.learnBox + 1, question.learnBoxPrevious + 1))
            } else {
                max(1, max(question.learnBox - 1, question.learnBoxPrevious - 1))
            }

            question.learnBoxUpdatedAt = now.toInstant(zoneOffset).toEpochMilli()
            return
        }

        when (question.learnBox) {
            1 -> {
                question.learnBoxPrevious = question.learnBox
                question.learnBox += if (correctAnswer) 1 else 0
                question.learnBoxUpdatedAt = now.toInstant(zoneOffset).toEpochMilli()
            }
            2 -> {
                if (ChronoUnit.DAYS.between(updatedAtDateTime, now) >= 3L) {
                    question.learnBoxPrevious = question.learnBox
                    question.learnBox += if (correctAnswer) 1 else -1
                    question.learnBoxUpdatedAt = now.toInstant(zoneOffset).toEpochMilli()
                }
            }
            3 -> {
                if (ChronoUnit.DAYS.between(updatedAtDateTime, now) >= 7L) {
                    question.learnBoxPrevious = question.learnBox
                    question.learnBox += if (correctAnswer) 1 else -1
                    question.learnBoxUpdatedAt = now.toInstant(zoneOffset).toEpochMilli()
                }
            }
            4 -> {
                if (ChronoUnit.DAYS.between(updatedAtDateTime, now) >= 30L) {
                    question.learnBoxPrevious = question.learnBox
                    question.learnBox += if (correctAnswer) 0 else -1
                    question.learnBoxUpdatedAt = now.toInstant(zoneOffset).toEpochMilli()
                }
            }
        }
    }

    /**
     * The stats are queried by the unit's pcode and the session's content type. Only the matching
     * group of fields is overwritten, so the other type's counts stay as stored.
     */
    suspend fun updateStats(unit: LearnUnit, learnSession: LearnSession) {
        val stats = repo.loadStatsForLearnUnit(unit.pcode, learnSession.configuration.contentType)
        when (learnSession.configuration.contentType) {
            QUIZ -> {
                unit.numWrongAnsweredQuestions = stats.numWrong
                unit.numRightAnsweredQuestions = stats.numRight
                unit.learnBox1Questions = stats.box1
                unit.learnBox2Questions = stats.box2
                unit.learnBox3Questions = stats.box3
                unit.learnBox4Questions = stats.box4
            }
            FLASHCARD -> {
                unit.numWrongAnsweredCards = stats.numWrong
                unit.numRightAnsweredCards = stats.numRight
                unit.learnBox1Cards = stats.box1
                unit.learnBox2Cards = stats.box2
                unit.learnBox3Cards = stats.box3
                unit.learnBox4Cards = stats.box4
            }
        }
        // Uses wall-clock time, unlike the learn plan, which uses local time converted through the
        // zone offset.
        unit.lastUseTimestamp = System.currentTimeMillis()
        repo.updateLearnUnit(unit)
    }
}

/*
 * Deletes a course's quizzes by ID, keyed by pcode, then clears learn-session quiz selections.
 */
package de.elvetra.data.repository

import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnUnit

suspend fun QuizRepository.deleteQuizzesAndClearSelection(
    course: LearnUnit,
    deletedQuizzesIds: LongArray
) {
    deleteQuizzes(course.pcode, deletedQuizzesIds)
    // Runs after deletion; IDs spread as varargs.
    database.learnSessionDao().clearSelection(LearnSession.ContentType.QUIZ, *deletedQuizzesIds)
}

/*
 * Loads questions belonging to the given quizzes by their local IDs; unlike its siblings, not
 * suspending.
 */
package de.elvetra.data.repository

import de.elvetra.domain.Question
import de.elvetra.domain.Quiz

fun QuizRepository.loadQuestionsForQuizzes(quizzesOld: List<Quiz>): List<Question> {
    // Empty input returns an empty list without querying.
    return if (quizzesOld.isNotEmpty()) {
        database.questionDao().getQuestionsForQuizzes(
            *quizzesOld.map { it.localId }.toLongArray()
        )
    } else emptyList()
}

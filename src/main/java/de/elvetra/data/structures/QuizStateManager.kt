/*
 * Routes quiz state storage through the repository. Saving first flattens the in-memory maps into
 * the record, and clearing resets the quiz's next position before deleting its stored states.
 */
package de.elvetra.data.structures

import de.elvetra.data.repository.QuizRepository
import de.elvetra.domain.Quiz
import io.reactivex.Maybe
import javax.inject.Inject

class QuizStateManager @Inject constructor(val repo: QuizRepository) {

    suspend fun clearQuizState(quiz: Quiz) {
        quiz.nextQuestionPosition = 0
        repo.updateQuiz(quiz)
        repo.clearQuizState(quiz.localId)
    }

    fun getStateForQuestion(localQuizId: Long, localQuestionId: Long): Maybe<QuizQuestionState> {
        return repo.getStateForQuestion(localQuizId, localQuestionId)
    }

    fun saveStateForQuestion(questionState: QuizQuestionState) {
        questionState.updateRecord()
        repo.saveQuizQuestionState(questionState)
    }
}

/*
 * Gives the live-quiz user data screen one place to reach the repositories and the name generator,
 * and keeps no state beyond the injected collaborators. Each method is a direct pass-through,
 * apart from the session method, which builds a factory first.
 */
package de.elvetra.quiz.live

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.data.repository.QuizRepository
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnSessionFactory
import de.elvetra.domain.LiveQuiz
import javax.inject.Inject

@HiltViewModel
class LiveQuizUserDataViewModel @Inject constructor(
    private val learnUnitRepository: LearnUnitRepository,
    private val quizRepository: QuizRepository,
    private val nameGenerator: NameGenerator
) : ViewModel() {

    suspend fun createLearnSessionForLiveEvent(liveQuizId: Long): LearnSession {
        // A new LearnSessionFactory is built on every call, wrapping the injected
        // learnUnitRepository, so no factory instance is kept between calls.
        return LearnSessionFactory(learnUnitRepository).createForLiveEvent(liveQuizId)
    }

    fun generateUserName(): String {
        return nameGenerator.generate()
    }

    suspend fun loadLiveEventById(liveQuizId: Long): LiveQuiz? {
        return quizRepository.loadLiveEventById(liveQuizId)
    }

    suspend fun updateLiveQuiz(liveQuiz: LiveQuiz) {
        quizRepository.updateLiveQuiz(liveQuiz)
    }

}

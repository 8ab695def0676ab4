package de.elvetra.quiz

import de.elvetra.domain.Quiz
import de.elvetra.ui.badges.Badge

internal suspend fun QuizViewModel.emitLightningBadge() {
    badgeEarned.emit(Badge.LIGHTNING)
}

/**
 * Removes the repository's saved state keyed by this quiz's localId.
 */
internal suspend fun QuizViewModel.clearQuizStateFor(quiz: Quiz) {
    repo.clearQuizState(quiz.localId)
}

/*
 * Immutable screen state for a learn session, whose unit count depends on the configured content
 * type.
 */
package de.elvetra.ui.learn_session

import de.elvetra.domain.FlashcardStack
import de.elvetra.domain.LearnSession
import de.elvetra.domain.Quiz

data class LearnSessionViewState(
    val configuration: LearnSession.Configuration = LearnSession.Configuration(),
    val learnUnitName: String = "",
    val quizzes: List<Quiz> = listOf(),
    val stacks: List<FlashcardStack> = listOf(),
    val numberOfContentItems: Int = 0
) {

    /**
     * Computed once at construction; with FLASHCARD, 3 stacks and 10 quizzes, it is 3.
     */
    val unitsCount = when (configuration.contentType) {
        LearnSession.ContentType.QUIZ -> quizzes.size
        LearnSession.ContentType.FLASHCARD -> stacks.size
    }

    val itemsCount get() = numberOfContentItems

    companion object {
        fun emptyState() = LearnSessionViewState()
    }
}

/*
 * Loads all flashcards of the given stacks, queried by each stack's local ID.
 */
package de.elvetra.data.repository

import de.elvetra.domain.Flashcard
import de.elvetra.domain.FlashcardStack

suspend fun QuizRepository.loadCardsForStacks(stacksOld: List<FlashcardStack>): List<Flashcard> {
    // An empty stack list returns early without any query.
    return if (stacksOld.isNotEmpty()) {
        database.flashcardDao().getCardsForStacks(
            *stacksOld.map { it.localId }.toLongArray()
        )
    } else emptyList()
}

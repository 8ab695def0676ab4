/*
 * Deletes flashcards by ID, passing the whole array to deleteCards.
 */
package de.elvetra.data.repository

import de.elvetra.domain.LearnUnit

suspend fun QuizRepository.deleteCardsForCourse(
    course: LearnUnit,
    deletedCardsIds: LongArray
) {
    deleteCards(deletedCardsIds)
}

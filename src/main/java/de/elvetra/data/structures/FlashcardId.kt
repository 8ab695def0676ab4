package de.elvetra.data.structures

/**
 * Container for a flashcard id. This is used to identify different flashcards.
 * It holds the id of the flashcard, its position and the position of its stack.
 */
data class FlashcardId(
    val id: Long,
    val position: Int,
    val positionOfStack: Int
)

/*
 * Deletes flashcard stacks by ID, then clears learn-session selections of type FLASHCARD for those
 * IDs.
 */
package de.elvetra.data.repository

import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnUnit

suspend fun QuizRepository.deleteStacksAndClearSelection(
    course: LearnUnit,
    deletedStacksIds: LongArray
) {
    deleteStacks(deletedStacksIds)
    database.learnSessionDao().clearSelection(LearnSession.ContentType.FLASHCARD, *deletedStacksIds)
}

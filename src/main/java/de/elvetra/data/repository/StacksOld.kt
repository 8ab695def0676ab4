/*
 * Suspends while fetching a course's flashcard stacks from the flashcard DAO, keyed by the
 * course's pcode.
 */
package de.elvetra.data.repository

import de.elvetra.domain.FlashcardStack
import de.elvetra.domain.LearnUnit

internal suspend fun QuizRepository.stacksOld(course: LearnUnit): List<FlashcardStack> {
    return database.flashcardDao().getStacksForCourse(course.pcode)
}

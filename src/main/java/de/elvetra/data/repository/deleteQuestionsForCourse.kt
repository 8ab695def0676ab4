/*
 * Deletes questions by ID, scoped by the given course's id.
 */
package de.elvetra.data.repository

import de.elvetra.domain.LearnUnit

suspend fun QuizRepository.deleteQuestionsForCourse(
    course: LearnUnit,
    deletedQuestionsIds: LongArray
) {
    deleteQuestions(course.id, deletedQuestionsIds)
}

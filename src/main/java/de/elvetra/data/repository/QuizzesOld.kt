/*
 * Suspends while fetching a course's quizzes from the quiz DAO by the course's pcode.
 */
package de.elvetra.data.repository

import de.elvetra.domain.LearnUnit
import de.elvetra.domain.Quiz

internal suspend fun QuizRepository.quizzesOld(course: LearnUnit): List<Quiz> {
    return database.quizDao().getQuizzesForCourse(course.pcode)
}

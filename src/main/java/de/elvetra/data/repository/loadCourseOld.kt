/*
 * Fetches the stored course matching the given course's pcode, possibly null.
 */
package de.elvetra.data.repository

import de.elvetra.domain.LearnUnit

suspend fun QuizRepository.loadCourseOld(course: LearnUnit): LearnUnit? {
    return database.learnUnitDao().getCourse(course.pcode)
}

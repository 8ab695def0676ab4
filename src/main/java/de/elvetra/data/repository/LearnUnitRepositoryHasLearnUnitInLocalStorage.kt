/*
 * Writes into result whether the local database holds a course for this pcode.
 */
package de.elvetra.data.repository

import kotlin.jvm.internal.Ref

internal suspend fun LearnUnitRepository.hasLearnUnitInLocalStorage(pcode: String, result: Ref.BooleanRef) {
    result.element = database.learnUnitDao().checkCourseByPcode(pcode)
}

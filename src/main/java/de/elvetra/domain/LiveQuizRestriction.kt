/*
 * Records a pcode together with the timestamp of its restriction.
 */
package de.elvetra.domain

data class LiveQuizRestriction(var pcode: String, var restrictionTimestamp: Long = 0) {
    companion object {
        const val TABLE_NAME = "live_quizzes_restricted"
    }
}

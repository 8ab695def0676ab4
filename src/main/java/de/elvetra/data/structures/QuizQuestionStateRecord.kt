/*
 * Holds the persisted per-question quiz state, keyed by quiz, question and position, with answers
 * kept as comma-separated strings.
 */
package de.elvetra.data.structures

import java.io.Serializable

data class QuizQuestionStateRecord(val localQuizId: Long,
                                   val localQuestionId: Long,
                                   val position: Int,
                                   var isSelectionCorrect: Boolean? = null) : Serializable {
    var answersSelectionString: String = ""
    var answersSequenceString: String = ""
}

/*
 * Holds one question's answer state as editable maps over a persisted record, parsing the record's
 * comma-separated strings at construction and writing them back in updateRecord. Correctness and
 * submission status go straight to the record, while the other fields stay in memory only.
 */
package de.elvetra.data.structures

import de.elvetra.domain.Answer
import de.elvetra.domain.Question
import java.io.Serializable

data class QuizQuestionState(val record: QuizQuestionStateRecord) : Serializable {
    var maxSubmissions: Int = 0
    var submissions: Int = 0
    var pollQuestion: Boolean = false
    var questionType: Question.Type = Question.Type.SINGLE_CHOICE
    var freetextAnswers: MutableList<String> = ArrayList()
    var answers: MutableList<Answer> = ArrayList()
    /**
     * Every parsed key maps to true, so "3,7" gives {3=true, 7=true}.
     */
    var answersSelection: MutableMap<Int, Boolean> = getSelectionMap(record.answersSelectionString)
    /**
     * Keys are list positions, not stored values: "40,12" gives {0=40, 1=12}.
     */
    var answersSequence: MutableMap<Int, Long> = getSequenceMap(record.answersSequenceString)
    var isRight: Boolean? = null
    /**
     * This is true once correctness has been set, whether to true or false.
     */
    val submitted: Boolean
        get() = record.isSelectionCorrect != null

    // Delegates to the backing record
    var isSelectionCorrect: Boolean?
        get() = record.isSelectionCorrect
        set(value) {
            record.isSelectionCorrect = value
        }

    private fun getSelectionMap(string: String): MutableMap<Int, Boolean> {
        // Empty input needs its own branch, since splitting it yields one empty token that toInt
        // cannot parse.
        if (string.isNotEmpty()) {
            return string.split(",").map { it.toInt() to true }.toMap().toMutableMap()
        } else {
            return mutableMapOf()
        }
    }

    private fun getSelectionString(map: MutableMap<Int, Boolean>): String {
        // Entries set to false are dropped when saving.
        return map.keys.filter { map[it] == true }.joinToString(",")
    }

    private fun getSequenceMap(string: String): MutableMap<Int, Long> {
        if (string.isNotEmpty()) {
            return string.split(",").mapIndexed { index, s -> index to s.toLong() }.toMap().toMutableMap()
        } else {
            return mutableMapOf()
        }
    }

    private fun getSequenceString(map: MutableMap<Int, Long>): String {
        return map.values.joinToString(",")
    }

    /**
     * This must run before persisting, because edits to the maps never reach the record strings
     * otherwise.
     */
    fun updateRecord() {
        record.answersSelectionString = getSelectionString(answersSelection)
        record.answersSequenceString = getSequenceString(answersSequence)
    }

    override fun toString(): String {
        return "QuizQuestionState(record=$record, answers=$answers, answersSelection=$answersSelection, answersSequence=$answersSequence)"
    }

}

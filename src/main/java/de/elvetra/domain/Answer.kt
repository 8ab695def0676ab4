/*
 * Holds one answer option of a question. Id, text and the right flag are read from JSON keys,
 * while localId, localQuestionId and questionId carry no JSON mapping and are set elsewhere.
 */
package de.elvetra.domain

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

class Answer : Serializable {
    @JsonProperty("id")
    var id: Long = 0

    @JsonProperty("text")
    var text: String? = null

    /**
     * Read from is_right; an answer whose JSON lacks that key stays marked wrong.
     */
    @JsonProperty("is_right")
    var right: Boolean = false

    var localId: Long = 0

    var localQuestionId: Long? = null

    var questionId: Long? = null

    override fun toString() =
        "Answer(" +
                "localId=$localId, " +
                "localQuestionId=$localQuestionId, " +
                "id=$id, questionId=$questionId, " +
                "text=$text, " +
                "right=$right" +
                ")"
}

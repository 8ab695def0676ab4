/*
 * Evaluation payload for one exam question, with score and max score defaulting to 0.
 */
package de.elvetra.backend.dto.exam

import com.fasterxml.jackson.annotation.JsonProperty

data class ExamEvalDTO(@JsonProperty("score") val score: Int = 0, @JsonProperty("max_score") val maxScore: Int = 0, @JsonProperty("question") val question: Question) {
    data class Answer (
        @JsonProperty("id") val id: Long
    )
    /**
     * The correctness flag and explanation default to null, and only explanation can be reassigned
     * after construction.
     */
    data class Question (
        @JsonProperty("id") val id: Long,
        @JsonProperty("is_right") val right: Boolean? = null,
        @JsonProperty("explanation") var explanation: String? = null,
        @JsonProperty("answers") val answers: List<Answer>
    )
}

/*
 * Submitted answer to one exam question: the exam id, the question's id and numeric type, plus an
 * optional true/false answer and an optional list of selected answers.
 */
package de.elvetra.backend.dto.exam

import com.fasterxml.jackson.annotation.JsonProperty

data class ExamResultDTO (
        @field:JsonProperty("exam_id")
        val examId: Long,
        @field:JsonProperty("question")
        val question: Question,
        @field:JsonProperty("tf_answer")
        val tfAnswer: Boolean? = null,
        @field:JsonProperty("selected_answers")
        val answers: List<Answer>? = null) {
        /**
         * Both fields are nullable, so an answer may carry an id, a text, or both.
         */
        data class Answer (
                @field:JsonProperty("id")
                val id: Long?= null,
                @field:JsonProperty("text")
                val text: String? = null
        )

        /**
         * Kotlin property questionId maps to JSON key id.
         */
        data class Question (
                @field:JsonProperty("id")
                val questionId: Long,
                @field:JsonProperty("type")
                val type: Int)

}

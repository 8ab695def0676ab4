/*
 * Carries one quiz question's result with its answer ids, as snake_case JSON fields.
 */
package de.elvetra.backend.dto

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * client defaults to 2, course and book ids to null.
 */
data class ResultQuestionDTO(
    @field:JsonProperty("client") val client: Int = 2,
    @field:JsonProperty("course_id") val courseId: Long? = null,
    @field:JsonProperty("book_id") val bookId: Long? = null,
    @field:JsonProperty("quiz_id") val quizId: Long,
    @field:JsonProperty("question_id") val questionId: Long,
    @field:JsonProperty("result") val result: Int,
    @field:JsonProperty("answers") val answers: List<Answer>
) {
    /**
     * Wraps only an answer's id.
     */
    data class Answer(@field:JsonProperty("id") val id: Long)
}

/*
 * Carries one card's result within a stack, as snake_case JSON fields.
 */
package de.elvetra.backend.dto

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * client defaults to 2; course and book ids default to null.
 */
data class ResultCardDTO(
    @field:JsonProperty("client") val client: Int = 2,
    @field:JsonProperty("course_id") val courseId: Long? = null,
    @field:JsonProperty("book_id") val bookId: Long? = null,
    @field:JsonProperty("stack_id") val stackId: Long,
    @field:JsonProperty("card_id") val cardId: Long,
    @field:JsonProperty("result") val result: Int
)

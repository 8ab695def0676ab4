/*
 * Holds one user's graded answer to a live quiz question: the result, the time and the chosen
 * answers, mapped to snake_case JSON keys.
 */
package de.elvetra.backend.dto.live

import com.fasterxml.jackson.annotation.JsonProperty

data class LiveQuizResultDTO(
  @field:JsonProperty("created_by") val userUuid: String,
  @field:JsonProperty("live_quiz_id") val liveQuizId: Long,
  @field:JsonProperty("question_id") val questionId: Long,
  @field:JsonProperty("result") val result: Int,
  @field:JsonProperty("time") val time: Int,
  @field:JsonProperty("answers") val answers: List<Answer>,
) {
  /**
   * Both fields default to null, so an answer may carry only an id or only a text.
   */
  data class Answer(
    @field:JsonProperty("id") val id: Long? = null,
    @field:JsonProperty("text") val text: String? = null
  )
}

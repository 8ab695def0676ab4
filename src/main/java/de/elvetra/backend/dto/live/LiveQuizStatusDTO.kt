/*
 * Holds a live quiz's state, the active question's timing and a high score list of scores and
 * times per user uuid. The two methods derive a user's answer time and rank from that list.
 */
package de.elvetra.backend.dto.live

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime

data class LiveQuizStatusDTO(
  @JsonProperty("id") var liveQuizId: Int,
  @JsonProperty("status") var state: String,
  @JsonProperty("answer_time_sec") var answerTimeLimit: Long,
  @JsonProperty("active_question_id") var activeQuestionId: Long? = null,
  @JsonProperty("active_question_start") var activeQuestionStart: LocalDateTime? = null,
  @JsonProperty("server_time") var serverTime: Instant? = null,
  @JsonProperty("high_score_list") var scoreList: List<ScoreData>? = emptyList()
) {
  data class ScoreData(
    @JsonProperty("user") val userData: UserData,
    @JsonProperty("score") val score: Int,
    @JsonProperty("time") val time: Int
  )

  data class UserData(
    @JsonProperty("uuid") val uuid: String
  )

  /**
   * Returns the time of the first entry matching the uuid, and 0 when the list is null or has no
   * such entry.
   */
  fun answerTime(uuid: String) : Int = scoreList?.find { it.userData.uuid == uuid }?.time ?: 0

  fun placement(uuid: String) : Int? {
    // A null or empty list gives null. A uuid missing from a non-empty list gives 0, since
    // indexOfFirst returns -1.
    if (scoreList.isNullOrEmpty()) return null
    // score desc, time asc
    return scoreList!!.sortedWith(compareByDescending<ScoreData> { it.score }.thenBy { it.time })
      .indexOfFirst { it.userData.uuid == uuid } + 1
  }
}

/*
 * Holds a live quiz session and its current status as mapped from backend DTOs. The companion
 * `from` builds a LiveQuiz from a LiveEventDTO, while `Status.from` turns a status DTO plus a user
 * uuid into a Status with the question start given relative to server time. Both parse the state
 * string through `State.get`. The edition, userName, userUuid and pcode fields are not set by
 * `from` and keep their defaults.
 */
package de.elvetra.domain

import com.fasterxml.jackson.annotation.JsonProperty

import de.elvetra.backend.dto.live.LiveEventDTO
import de.elvetra.backend.dto.live.LiveQuizStatusDTO

import org.threeten.bp.ZoneOffset

import timber.log.Timber

class LiveQuiz {
    var id: Long = 0
    var pinCode = ""
    var name = ""
    @JsonProperty("edition")
    var edition = Edition.BUSINESS
    var userName = ""
    var userUuid = ""
    var state = State.WAITING_START
    var questions: List<Question> = listOf()
    var brandingColor: String? =null
    var brandingLogoUrl: String? = null
    var userNameGeneration = false
    var pcode = ""

    enum class State(val value: Int) {
        WAITING_START(1),
        QUESTION(2),
        QUESTION_RESULT(3),
        QUESTION_END_RESULT(4),
        QUESTION_END(5),
        CANCELED(6),
        USER_REMOVED(7),
        END(8);

        companion object {
            /**
             * Matches the lowercased name, so "Question" gives QUESTION; any unknown string such
             * as "paused" falls back to END, and the Int value is never consulted.
             */
            fun get(value: String): State {
                return when (value.lowercase()) {
                    "waiting_start" -> WAITING_START
                    "question" -> QUESTION
                    "question_result" -> QUESTION_RESULT
                    "question_end_result" -> QUESTION_END_RESULT
                    "question_end" -> QUESTION_END
                    "canceled" -> CANCELED
                    "user_removed" -> USER_REMOVED
                    "end" -> END
                    else -> END
                }
            }
        }
    }

    companion object {
        @JvmField
        val TABLE_NAME = "live_quizzes"

        fun from(dto: LiveEventDTO) = LiveQuiz().apply {
            id = dto.id
            pinCode = dto.pinCode
            // A missing name becomes an empty string, so the field is never null.
            name = dto.name ?: ""
            brandingColor = dto.brandingColor
            brandingLogoUrl = dto.brandingLogoUrl
            userNameGeneration = dto.automaticUserNameGeneration
            questions = dto.questions
            state = State.get(dto.state)
        }
    }

    data class Status(var state: State, var answerTimeLimit: Long = 0, var activeQuestionId: Long = -1, var activeQuestionStartDelay: Long = -1, var placement: Int?, var answerTime: Int) {
        companion object {

            /**
             * maps the status dto to the local entity; the activeQuestionStartDelay is the
             * active question start relative to the server time.
             */
            fun from(dto: LiveQuizStatusDTO, uuid: String): Status {
                val current = System.currentTimeMillis()
                // Without a server time the device clock is used, which makes the delta relative
                // to local time instead.
                val serverTime = dto.serverTime?.toEpochMilli() ?: current
                // The start is read as a UTC local date-time; with no active question it becomes
                // -1.
                val questionStart = dto.activeQuestionStart?.toInstant(
                    ZoneOffset.UTC
                )?.toEpochMilli() ?: -1
                // For example, a start at 10000 and a server time of 7000 give 3000 ms still to
                // wait; with no start the result is -1 minus the server time, a large negative
                // value.
                val delta = questionStart - serverTime
                Timber.d("current: $current delta: $delta")
                Timber.d("server time: $serverTime")
                return Status(State.get(dto.state), dto.answerTimeLimit, dto.activeQuestionId?: -1, delta, dto.placement(uuid), dto.answerTime(uuid))
            }
        }

        /**
         * The output leaves out placement and answerTime, and it labels the delay as
         * activeQuestionStart.
         */
        override fun toString(): String {
            return "Status(state=$state, answerTimeLimit=$answerTimeLimit, activeQuestionId=$activeQuestionId, activeQuestionStart=$activeQuestionStartDelay)"
        }
    }
}

/*
 * Builds a live event register message and turns it into a JSON string through JsonHelper; create
 * puts the event id, uuid and username into Data and keeps the default action.
 */
package de.elvetra.backend.dto.live

import com.fasterxml.jackson.annotation.JsonProperty
import de.elvetra.util.JsonHelper

data class LiveEventRegisterDTO(
    @field:JsonProperty("data")
    val data: Data,
    @field:JsonProperty("action")
    val action: String = "register"
) {

    /**
     * Serializes the whole object, so the output nests the three Data fields under data next to
     * action.
     */
    fun toJson(): String {
        return JsonHelper.toJsonString(this)
    }

    companion object {
        /**
         * The numeric id is sent as a decimal string under live_event_id; for example, 42 becomes
         * "42".
         */
        fun create(liveQuizId: Long, uuid: String, userName: String): LiveEventRegisterDTO {
            return LiveEventRegisterDTO(
                Data(liveQuizId.toString(), uuid, userName)
            )
        }
    }

    data class Data(
        @field:JsonProperty("live_event_id")
        val liveQuizId: String,
        @field:JsonProperty("uuid")
        val uuid: String,
        @field:JsonProperty("username")
        val userName: String
    )
}

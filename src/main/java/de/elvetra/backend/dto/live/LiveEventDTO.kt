/*
 * Carries a live event's status, branding and questions as JSON; some Kotlin names differ from
 * their keys, such as state for status.
 */
package de.elvetra.backend.dto.live

import com.fasterxml.jackson.annotation.JsonProperty
import de.elvetra.domain.Question

/**
 * In Kotlin code, state and questions have no defaults and must be passed; brandingColor and
 * brandingLogoUrl may be null but must still be passed.
 */
data class LiveEventDTO(
    @JsonProperty("id") var id: Long = 0L,
    @JsonProperty("name") var name: String? = null,
    @JsonProperty("pin_code") var pinCode: String = "",
    @JsonProperty("status") var state: String,
    @JsonProperty("color_code") var brandingColor: String?,
    @JsonProperty("logo_url") var brandingLogoUrl: String?,
    @JsonProperty("automatic_username_generation") var automaticUserNameGeneration: Boolean = false,
    @JsonProperty("questions") var questions: List<Question>
)

/*
 * Holds a registration result as JSON, where the Kotlin property hasRegistered maps to the
 * snake_case key has_registered.
 */
package de.elvetra.backend.dto.exam

import com.fasterxml.jackson.annotation.JsonProperty

data class RegistrationResponseDTO(
    @JsonProperty("uuid")
    val uuid: String,
    @JsonProperty("username")
    val username: String,
    @JsonProperty("has_registered")
    val hasRegistered: Boolean
)

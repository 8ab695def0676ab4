/*
 * Registration request carrying only a username, under JSON key username.
 */
package de.elvetra.backend.dto.exam

import com.fasterxml.jackson.annotation.JsonProperty

data class RegistrationDTO(@field:JsonProperty("username") val username: String)

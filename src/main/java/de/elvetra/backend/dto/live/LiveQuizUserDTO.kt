/*
 * Maps a user's uuid and name to the JSON keys uuid and username.
 */
package de.elvetra.backend.dto.live

import com.fasterxml.jackson.annotation.JsonProperty

data class LiveQuizUserDTO(
  @field:JsonProperty("uuid") val uuid: String,
  @field:JsonProperty("username") val name: String
)

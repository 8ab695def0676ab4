/*
 * Carries a registration failure as JSON: a message, a numeric status code, optional error text
 * and a RegistrationError code.
 */
package de.elvetra.backend.dto.exam

import com.fasterxml.jackson.annotation.JsonProperty

data class RegistrationErrorDTO(

    @JsonProperty("message")
    val message: String,

    @JsonProperty("statusCode")
    val statusCode: Int,

    @JsonProperty("error")
    val error: String?,

    @JsonProperty("apiErrorCode")
    val apiErrorCode: RegistrationError

)

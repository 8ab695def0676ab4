/*
 * Holds one page of LearnUnit results; JSON "data" maps to results and "pagination" to paging.
 */
package de.elvetra.backend.dto

import com.fasterxml.jackson.annotation.JsonProperty
import de.elvetra.domain.LearnUnit

data class LearnUnitSearchResponse(
    @JsonProperty("data") val results: List<LearnUnit>,
    @JsonProperty("pagination") val paging: Paging
)

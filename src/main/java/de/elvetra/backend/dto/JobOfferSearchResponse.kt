/*
 * Carries one page of JobOffer results and its Paging; the property paging reads the JSON key
 * "pagination".
 */
package de.elvetra.backend.dto

import com.fasterxml.jackson.annotation.JsonProperty
import de.elvetra.domain.JobOffer

data class JobOfferSearchResponse(
    @JsonProperty("data") val data: List<JobOffer>,
    @JsonProperty("pagination") val paging: Paging
)

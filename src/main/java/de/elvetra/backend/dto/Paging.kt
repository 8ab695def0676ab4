/*
 * Holds paging metadata for a search response, each field bound to the JSON key of the same name.
 */
package de.elvetra.backend.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class Paging(
    @JsonProperty("total") val total: Int,
    @JsonProperty("pageSize") val pageSize: Int,
    @JsonProperty("page") val page: Int,
    @JsonProperty("pageCount") val pageCount: Int,
    @JsonProperty("hasNextPage") val hasNextPage: Boolean,
    @JsonProperty("hasPreviousPage") val hasPreviousPage: Boolean
)

/*
 * Describes a job search request with optional title and platform filters and optional paging; a
 * section absent from the input stays null.
 */
package de.elvetra.backend.dto.jobmarket

import com.fasterxml.jackson.annotation.JsonProperty

data class JOSearchQuery(
    @JsonProperty("filters")
    val filters: Filters? = null,
    @JsonProperty("paging")
    val paging: Paging? = null
) {

    data class Filters(
        @field:JsonProperty("title")
        var title: String? = null,
        @field:JsonProperty("platform")
        var platform: String? = null
    )

    /**
     * If only some paging fields are given, the rest fall back to page 0 and 25 entries per page.
     */
    data class Paging(@field:JsonProperty("page") val page: Int = 0, @field:JsonProperty("page_size") val pageSize: Int = 25)
}

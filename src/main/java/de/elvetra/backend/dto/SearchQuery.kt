/*
 * Jackson-bound search request: an optional filter and optional paging, each defaulting to null.
 */
package de.elvetra.backend.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchQuery(@JsonProperty("filters")val filters: Filters? = null,@JsonProperty("paging")val paging: Paging? = null) {

    data class Filters (
        @field:JsonProperty("search_term")
        var searchTerm: String = ""
    )

    /**
     * Page defaults to 0 and page size to 25.
     */
    data class Paging (
        @field:JsonProperty("page")

        val page: Int = 0,
        @field:JsonProperty("page_size")

        val pageSize: Int = 25
    )
}

package de.elvetra.backend.dto

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data class object to map methods data information to
 *
 * @property id Unique ID of a category
 * @property name Title of a category
 * @property parent Parent category id
 */
data class CategoryDTO(
    @JsonProperty("id") val id: Long,
    @JsonProperty("name") val name: String,
    @JsonProperty("parent") val parent: Long?
)

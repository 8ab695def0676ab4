package de.elvetra.backend.dto

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.Instant

/**
 * Data class object to map learn units data information to
 *
 * @property downloadLink url to the stack data (download)
 * @property updatedAt last backend updated at this stack
 */
data class LearnUnitMetaDTO(
    @JsonProperty("public_download_link") val downloadLink: String? = null,
    @JsonProperty("updated_at") var updatedAt: Instant? = null
)

/*
 * Holds company details read from JSON. Every field starts as null.
 */
package de.elvetra.domain

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

class Company: Serializable {
    /**
     * Setters are private, so code outside the class can read these fields but never assign them.
     */
    @JsonProperty("id")
    var id: Long? = null
        private set

    @JsonProperty("address")
    var address: String? = null
        private set

    @JsonProperty("city")
    var city: String? = null
        private set

    @JsonProperty("name")
    var name: String? = null
        private set

    /**
     * Mapped to primary_contact as an Int, unlike the Long id.
     */
    @JsonProperty("primary_contact")
    var primaryContact: Int? = null
        private set

    @JsonProperty("weblink")
    var weblink: String? = null
        private set

    @JsonProperty("zipcode")
    var zipCode: String? = null
        private set

    @JsonProperty("profile")
    var profile: String? = null
        private set

}

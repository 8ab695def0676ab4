/*
 * Holds a job offer read from JSON. The nested company and ad_type objects are reduced to flat
 * fields by the two setters at the end.
 */
package de.elvetra.domain

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.databind.JsonNode
import java.io.Serializable

class JobOffer: Serializable {
    @JsonProperty("id")
    var id: Long? = null

    @JsonProperty("start_date")
    var startDate: String? = null

    @JsonProperty("end_date")
    var endDate: String? = null

    @JsonProperty("work_time_min")
    var workTimeMin: Int = 0

    @JsonProperty("work_time_max")
    var workTimeMax: Int = 0

    @JsonProperty("status")
    var status: String? = null

    @JsonProperty("title")
    var title: String? = null

    /**
     * Filled only by setCompany from the nested company object, not from a top-level key.
     */
    var companyId: Long? = null

    var companyName: String? = null

    @JsonProperty("zipcode")
    var zipcode: String? = null

    @JsonProperty("city")
    var city: String? = null

    @JsonProperty("address")
    var address: String? = null

    /**
     * Has no public setter, so it changes only through setType.
     */
    private var type: String? = null

    fun getType(): String? = type

    @JsonProperty("weblink")
    var weblink: String? = null

    @JsonProperty("contact_mail")
    var contactMail: String? = null

    @JsonProperty("contact_phone")
    var contactPhone: String? = null

    @JsonProperty("content")
    var content: String? = null

    @JsonSetter("company")
    fun setCompany(node: JsonNode) {
        companyId = node["id"].asLong()
        companyName = node["name"].asText()
    }

    @JsonSetter("ad_type")
    fun setType(node: JsonNode) {
        type = node["name"]?.asText()
    }
}

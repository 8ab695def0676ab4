/*
 * Holds an exam read from JSON. Duration, pcode, user data and questions have no JSON mapping and
 * are filled by other code.
 */
package de.elvetra.domain

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

class Exam: Serializable {
    @JsonProperty("id")
    var id: Long = 0

    @JsonProperty("pin_code")
    var pinCode = ""

    @JsonProperty("logo_url")
    var logoUrl: String? = null

    /**
     * Stays BUSINESS when the JSON has no edition.
     */
    @JsonProperty("edition")
    var edition = Edition.BUSINESS

    @JsonProperty("name")
    var name = ""

    @JsonProperty("description")
    var description = ""

    @JsonProperty("color_code")
    var colorCode: String? = null

    var duration: Int = 0

    var pcode = ""
    var userUuid: String = ""
    var userName: String = ""

    var questions = listOf<Question>()

    companion object {
        // Name of the table that stores exams.
        const val TABLE_NAME = "exams"
    }
}

/*
 * Jackson deserializer that builds a RegistrationError by handing the JSON value's string form to
 * RegistrationError.from.
 */
package de.elvetra.data.converter.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

import de.elvetra.backend.dto.exam.RegistrationError

internal class ExamRegistrationErrorDeserializer : StdDeserializer<RegistrationError>(RegistrationError::class.java) {
    override fun deserialize(parser: JsonParser, ctxt: DeserializationContext): RegistrationError {
        // When the parser yields no string value, an empty string is passed instead, so from never
        // receives null.
        return RegistrationError.from(parser.valueAsString ?: "")
    }
}

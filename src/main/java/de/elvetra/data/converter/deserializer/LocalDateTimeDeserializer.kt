/*
 * Jackson deserializer that parses a JSON string into a LocalDateTime with the shared yyyy-MM-dd
 * HH:mm:ss pattern. It returns null for a missing value or for text that does not match.
 */
package de.elvetra.data.converter.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

import org.threeten.bp.LocalDateTime

internal class LocalDateTimeDeserializer : StdDeserializer<LocalDateTime?>(LocalDateTime::class.java) {
    override fun deserialize(parser: JsonParser, ctxt: DeserializationContext?): LocalDateTime? {
        val valueAsString = parser.valueAsString
        return when {
            valueAsString == null -> {
                null
            }
            else -> {
                var date: LocalDateTime? = null
                try {
                    // The text must match the pattern exactly: a space between date and time, with
                    // seconds, parses, while a T separator or missing seconds throws and leaves
                    // date null.
                    date = LocalDateTime.parse(valueAsString, dateTimeFormatter)
                } catch (e: Exception) {
                    // values that can't be parsed are read as null
                }

                date
            }
        }
    }
}

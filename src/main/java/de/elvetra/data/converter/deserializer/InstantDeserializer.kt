/*
 * Jackson deserializer that reads a JSON string as an ISO-8601 Instant through Instant.parse. It
 * returns null both when no string value is present and when parsing throws, so one malformed
 * field never aborts deserialization of the surrounding object.
 */
package de.elvetra.data.converter.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

import org.threeten.bp.Instant

internal class InstantDeserializer : StdDeserializer<Instant?>(Instant::class.java) {
    override fun deserialize(parser: JsonParser, ctxt: DeserializationContext): Instant? {
        val valueAsString = parser.valueAsString
        return when {
            valueAsString == null -> {
                null
            }
            else -> {
                var date: Instant? = null
                try {
                    // Only the full instant form ending in Z parses here; a plain date or a
                    // date-time without a zone throws and leaves date null.
                    date = Instant.parse(valueAsString)
                } catch (e: Exception) {
                    // values that can't be parsed are read as null
                }

                date
            }
        }
    }
}

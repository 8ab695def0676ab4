package de.elvetra.data.converter.deserializer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

internal class LocalDateSerializer : StdSerializer<Instant>(Instant::class.java) {
    override fun serialize(value: Instant?, gen: JsonGenerator, provider: SerializerProvider?) {
        // A null Instant is written as JSON null; otherwise the shared formatter renders it as a
        // yyyy-MM-dd string of the device's time zone.
        if (value == null) {
            gen.writeNull()
        } else {
            gen.writeString(formatter.withZone(ZoneId.systemDefault()).format(value))
        }
    }
}

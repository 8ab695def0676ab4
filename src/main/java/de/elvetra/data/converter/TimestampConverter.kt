/*
 * Stores an Instant in Room as epoch milliseconds in a Long and back, passing null through
 * unchanged in both directions.
 */
package de.elvetra.data.converter

import androidx.room.TypeConverter
import org.threeten.bp.Instant

class TimestampConverter {

    @TypeConverter
    fun toEpochMilli(time: Instant?): Long? {
        return time?.toEpochMilli()
    }

    @TypeConverter
    fun toInstant(timestamp: Long?): Instant? {
        return if (timestamp == null)
            null
        else
            Instant.ofEpochMilli(timestamp)
    }
}

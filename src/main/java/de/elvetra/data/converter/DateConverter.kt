/*
 * Converts LocalDate to its epoch-day Long for Room storage and back, passing null through
 * unchanged in both directions.
 */
package de.elvetra.data.converter

import androidx.room.TypeConverter
import org.threeten.bp.LocalDate

class DateConverter {

    @TypeConverter
    fun toEpochDay(date: LocalDate?): Long? {
        return date?.toEpochDay()
    }

    @TypeConverter
    fun toLocalDate(epochDay: Long?): LocalDate? {
        return if (epochDay == null)
            null
        else
            LocalDate.ofEpochDay(epochDay)
    }
}

/*
 * Maps Edition to its Int value for Room and back through Edition.fromValue; neither direction
 * accepts null.
 */
package de.elvetra.data.converter

import androidx.room.TypeConverter
import de.elvetra.domain.Edition

class EditionConverter {

    @TypeConverter
    fun toEdition(value: Int): Edition {
        return Edition.fromValue(value)
    }

    @TypeConverter
    fun toInt(edition: Edition): Int {
        return edition.value
    }
}

/*
 * Stores LearnSession.Sorting as its Int value in Room and restores it with Sorting.fromValue;
 * neither direction accepts null.
 */
package de.elvetra.data.converter

import androidx.room.TypeConverter
import de.elvetra.domain.LearnSession

class LearnSessionSortingConverter {

    @TypeConverter
    fun toInt(sorting: LearnSession.Sorting): Int {
        return sorting.value
    }

    @TypeConverter
    fun toSorting(value: Int): LearnSession.Sorting {
        return LearnSession.Sorting.fromValue(value)
    }
}

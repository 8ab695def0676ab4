/*
 * Room DAO for learn session configurations, looked up by course and content type, and for the
 * local ids of the content units selected in them. Callers read through
 * loadConfigurationForLearnUnit, which loads the configuration and then fills its
 * selectedContentUnits from the content unit table.
 */
package de.elvetra.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import de.elvetra.domain.LearnSession.Configuration
import de.elvetra.domain.LearnSession.ContentType

@Dao
interface LearnSessionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(vararg configuration: Configuration)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(vararg contentUnits: Configuration.ContentUnit)

    @Query("SELECT * FROM LearnSessionConfEntity WHERE course_id = :pcode AND type = :contentType LIMIT 1")
    suspend fun loadConfigurationForCourse(pcode: String, contentType: ContentType): Configuration?

    @Transaction
    suspend fun loadConfigurationForLearnUnit(pcode: String, contentType: ContentType): Configuration? {
        // Both reads run in one transaction, so the units match the configuration that was read;
        // when no configuration exists, the second query is skipped and null is returned.
        val configuration = loadConfigurationForCourse(pcode, contentType)
        if (configuration != null) {
            configuration.selectedContentUnits = loadContentUnits(configuration.id, contentType)
        }
        return configuration
    }

    @Query("SELECT local_id FROM LearnSessionContentUnitEntity WHERE conf_id = :confId and type = :contentType")
    fun loadContentUnits(confId: String, contentType: ContentType): List<Long>

    /**
     * Removes units by local_id and type across every configuration, not only one conf_id.
     */
    @Query("DELETE FROM LearnSessionContentUnitEntity WHERE local_id IN (:contentUnitIds) and type = :contentType")
    suspend fun clearSelection(contentType: ContentType, vararg contentUnitIds: Long)
}

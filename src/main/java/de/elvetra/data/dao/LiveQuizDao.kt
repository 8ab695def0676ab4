/*
 * Room DAO for live quizzes, found by id or pin code, and for pin-code restrictions that are
 * cleared according to when they were added.
 */
package de.elvetra.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import de.elvetra.domain.LiveQuiz
import de.elvetra.domain.LiveQuizRestriction

import io.reactivex.Single

@Dao
interface LiveQuizDao {

    @Query("SELECT * FROM LiveQuizEntity WHERE id = :id LIMIT 1")
    suspend fun getById(id: Long): LiveQuiz?

    @Query("SELECT * FROM LiveQuizEntity WHERE pin_code = :pinCode LIMIT 1")
    fun getByPin(pinCode: String): Single<LiveQuiz>

    @Query("DELETE FROM LiveQuizEntity")
    fun deleteAll()

    @Delete
    fun delete(liveQuiz: LiveQuiz)

    @Update
    suspend fun update(liveQuiz: LiveQuiz)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(liveQuiz: LiveQuiz)

    /**
     * Returns the first restriction for this code whose status is 1 or 2, or null when no
     * restriction has either status.
     */
    @Query("SELECT * FROM LiveQuizRestrictionEntity WHERE code = :pinCode AND status IN (1, 2) LIMIT 1")
    suspend fun checkRestriction(pinCode: String): LiveQuizRestriction?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addRestriction(restriction: LiveQuizRestriction)

    /**
     * The bound is inclusive, so a restriction added exactly at expirationTimestamp is also
     * removed.
     */
    @Query("DELETE FROM LiveQuizRestrictionEntity WHERE added <= :expirationTimestamp")
    fun clearExpiredRestrictions(expirationTimestamp: Long)
}

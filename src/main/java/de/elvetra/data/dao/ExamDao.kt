/*
 * Room DAO for Exam rows in ExamEntity, fetched by id or pin code. Save replaces a conflicting
 * row, and update matches rows on the primary key.
 */
package de.elvetra.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import de.elvetra.domain.Exam

import io.reactivex.Single

@Dao
interface ExamDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(exam: Exam)

    @Update
    fun update(exam: Exam)

    /**
     * Returns null when no exam has this id.
     */
    @Query("SELECT * FROM ExamEntity WHERE id = :id LIMIT 1")
    suspend fun getById(id: Long): Exam?

    @Query("SELECT * FROM ExamEntity WHERE pin_code = :pinCode LIMIT 1")
    fun getByPin(pinCode: String): Single<Exam>

    @Query("DELETE FROM ExamEntity")
    fun deleteAll()

    @Delete
    fun delete(exam: Exam)
}

/*
 * Room DAO for answers in AnswerEntity, found by the owning question's local id and the answer's
 * server_id. Saves replace conflicting rows, and reads return a question's answers in ascending id
 * order, either as an RxJava Single or from a suspend call.
 */
package de.elvetra.data.dao

import androidx.annotation.Size
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import de.elvetra.domain.Answer

import io.reactivex.Single

@Dao
interface AnswerDao {

    @Update
    fun update(@Size(1) vararg answers: Answer)

    @Query("UPDATE AnswerEntity SET isRight = :isRight WHERE question = :localQuestionId and server_id = :answerId")
    suspend fun updateAnswer(localQuestionId: Long, answerId: Long, isRight: Boolean)

    @Query("DELETE FROM AnswerEntity WHERE question = :localQuestionId")
    suspend fun deleteAnswersForQuestion(localQuestionId: Long)

    @Query("DELETE FROM AnswerEntity WHERE question = :localQuestionId AND server_id IN (:ids)")
    suspend fun deleteAnswers(localQuestionId: Long, @Size(min = 1) vararg ids: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(vararg answers: Answer)

    /**
     * Keeps only the row with the smallest id for each question and server_id pair; for example,
     * rows 4 and 9 sharing both values leave only row 4.
     */
    @Query("DELETE FROM AnswerEntity WHERE id NOT IN (SELECT MIN(id) FROM AnswerEntity GROUP BY question, server_id)")
    suspend fun deleteDuplicates()

    @Query("SELECT * FROM AnswerEntity WHERE question = :localQuestionId ORDER BY id ASC")
    fun loadAllAnswersForQuestion(localQuestionId: Long): Single<List<Answer>>

    @Query("SELECT * FROM AnswerEntity WHERE question = :localQuestionId ORDER BY id ASC")
    suspend fun getAnswersForQuestion(localQuestionId: Long): List<Answer>
}

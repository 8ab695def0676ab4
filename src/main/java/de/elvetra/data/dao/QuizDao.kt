/*
 * Room DAO for quiz rows, which also reads question rows by quiz and reads, writes and clears
 * per-question state records in quizQuestionState. Suspend methods run off the caller's thread
 * through coroutines; Single and Maybe methods defer the query until subscription; plain methods
 * run a blocking query on the calling thread. updateTimeSpent changes the stored time in SQL, so
 * callers never need to read the quiz first.
 */
package de.elvetra.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import de.elvetra.data.structures.QuizQuestionStateRecord
import de.elvetra.domain.Question
import de.elvetra.domain.QuestionWithAnswers
import de.elvetra.domain.Quiz
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
abstract class QuizDao {

    /**
     * Returns the new row ids in argument order. With ABORT, a quiz whose key already exists makes
     * the whole call throw, and none of that call's rows are kept.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun save(vararg quizzes : Quiz) : Array<Long>

    /**
     * With IGNORE, a row whose update would break a constraint is skipped without an error, and
     * the other rows are still updated.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun update(vararg quizzes: Quiz)


    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract suspend fun saveQuizzes(quizzes : Array<Quiz>)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun updateQuizzes(quizzes: Array<Quiz>)
    
    /**
     * With REPLACE, a record whose key matches a stored one overwrites it, so saving again for the
     * same quiz and question updates the state.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveState(vararg quizQuestionStates : QuizQuestionStateRecord)

    /**
     * Delete the quizzes by given local ids
     */
    @Query("DELETE FROM quiz WHERE localQuizId IN (:ids) and pcode = :pcode")
    abstract suspend fun deleteQuizzes(pcode: String, vararg ids: Long)

    /**
     * Delete the given quizzes
     */
    @Delete
    abstract fun delete(vararg quizzes : Quiz)

    /**
     * delete all unused quizzes
     */
    @Query("DELETE FROM quiz WHERE localQuizId not in (SELECT distinct pid FROM question)")
    abstract suspend fun deleteDuplicates()

    /**
     * Delete the given quizzes
     */
    @Delete
    abstract suspend fun deleteQuizzes(quizzes : Array<Quiz>)

    /**
     * Return all quizzes of course from pcode
     */
    @Query("SELECT * FROM quiz WHERE pcode = :pcode")
    abstract suspend fun getQuizzesForCourse(pcode : String): List<Quiz>


    /**
     * Return the local ids of all quizzes of course from pcode
     */
    @Query("SELECT localQuizId FROM quiz WHERE pcode = :pcode")
    abstract suspend fun getLocalIdsOfAllQuizzesForCourse(pcode : String): List<Long>

    /**
     * Return quizzes by their local ids
     */
    @Query("SELECT * FROM quiz WHERE localQuizId IN (:localQuizIds)")
    abstract suspend fun loadByIds(localQuizIds: List<Long>): List<Quiz>

    /**
     * Room's Single signals an error, not a null, when no quiz has this id.
     */
    @Query("SELECT * FROM quiz  WHERE localQuizId = :localQuizId")
    abstract fun loadById(localQuizId : Long): Single<Quiz>

    @Query("SELECT * FROM question  WHERE localQuizId = :localQuizId")
    abstract fun loadAllQuestionsForQuiz(localQuizId : Long): Single<List<Question>>

    @Transaction
    @Query("SELECT * FROM question  WHERE localQuizId = :localQuizId")
    abstract fun loadAllQuestionsWithAnswersForQuiz(localQuizId : Long): Single<List<QuestionWithAnswers>>

    @Query("SELECT * FROM question WHERE isFavorite = 1 and localQuizId = :quizId")
    abstract fun loadFavoriteQuestionsForQuiz(quizId: Long): List<Question>

    /**
     * SQLite LIKE without wildcards is an ASCII case-insensitive equality test, so 'false' also
     * matches.
     */
    @Query("SELECT * FROM question WHERE localQuizId = :quizId and questionState like 'FALSE'")
    abstract fun loadWrongAnsweredQuestionsForQuiz(quizId: Long): List<Question>

    /**
     * The Maybe completes empty when no state row exists for this quiz and question pair.
     */
    @Query("SELECT state FROM quizQuestionState  WHERE localQuizId = :localQuizId and localQuestionId = :localQuestionId")
    abstract fun getQuizQuestionState(localQuizId : Long, localQuestionId: Long): Maybe<QuizQuestionStateRecord>

    /**
     * The addition happens in one UPDATE, with no read in Kotlin first; e.g. 120 stored plus 30
     * gives 150. An unknown id changes no row.
     */
    @Query("UPDATE quiz SET timeSpentInTimedQuiz = timeSpentInTimedQuiz + :additionalTime WHERE localQuizId = :localQuizId")
    abstract fun updateTimeSpent(localQuizId : Long, additionalTime: Long)

    /**
     * Removes every state record of the quiz; the quiz and its questions stay.
     */
    @Query("DELETE FROM quizQuestionState  WHERE localQuizId = :localQuizId")
    abstract suspend fun clearQuizState(localQuizId : Long)
}

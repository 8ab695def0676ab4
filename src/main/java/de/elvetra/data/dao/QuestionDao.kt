package de.elvetra.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import de.elvetra.data.structures.QuestionId
import de.elvetra.domain.Question
import de.elvetra.domain.Quiz
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Room access to the question table. Ids passed as arrays or lists bind one placeholder per
 * element in the IN clauses, so an empty collection matches no rows. State filters use LIKE
 * without wildcards, which SQLite treats as a case-insensitive equality, so 'false' and 'FALSE'
 * both match. Queries that select distinct ids return a question id only once even if several rows
 * carry it; the COUNT queries count every matching row.
 */
@Dao
abstract class QuestionDao {

    /**
     * ABORT makes inserting a row whose primary key or unique column already exists throw. Room
     * runs the whole array in one transaction, so one conflict leaves none of the batch inserted.
     * The returned row ids follow the input order, one per question.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract suspend fun save(vararg questions: Question) : Array<Long>

    /**
     * Same conflict rule and single transaction as save, without returning the new row ids.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract suspend fun saveQuestions(questions : Array<Question>)

    /**
     * Rows are matched by primary key, and a question with no stored row is skipped silently.
     * IGNORE also skips, without error, any row whose new values would break a unique or other
     * constraint, while the rest of the array is still updated.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun update(vararg questions: Question)

    /**
     * Same matching and conflict rules as update; the two differ only in name.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun updateQuestions(questions : Array<Question>)



    /**
     * Delete a questions by id
     */
    @Query("DELETE FROM question WHERE localQuestionId IN (:ids) and localQuizId = :localQuizId")
    abstract suspend fun deleteQuestions(localQuizId: Long, vararg ids: Long)

    /**
     * Delete all questions whose quiz no longer exists
     */
    @Query("DELETE FROM question WHERE localQuizId not in (SELECT localQuizId FROM quiz)")
    abstract suspend fun deleteDuplicates()

    /**
     * Delete a questions from a liveevent
     */
    @Query("DELETE FROM question WHERE pid = :liveQuizId and pid != localQuizId and isbn = 'MC'")
    abstract suspend fun deleteQuestionsFromLiveEvent(liveQuizId: Long)


    /**
     * Delete the given questions
     */
    @Delete
    abstract fun delete(vararg questions : Question)

    /**
     * Delete the given questions
     */
    @Delete
    abstract suspend fun deleteQuestions(questions : Array<Question>)



    /**
     * Return questions by the local id.
     */
    @Query("SELECT * FROM question WHERE localQuestionId = :localQuestionId")
    abstract fun loadById(localQuestionId : Long): Single<Question>


    /**
     * Return questions by their local ids.
     */
    @Query("SELECT * FROM question WHERE localQuestionId IN (:localQuestionIds)")
    abstract suspend fun loadByIds(localQuestionIds : List<Long>): List<Question>

    /**
     * Return questions by the local quiz id.
     */
    @Query("SELECT * FROM question WHERE localQuizId = :localQuizId")
    abstract suspend fun getQuestionsForQuiz(localQuizId: Long): List<Question>

    /**
     * Return questions by the local quiz id.
     */
    @Query("SELECT * FROM question WHERE localQuizId IN (:localQuizIds)")
    abstract fun getQuestionsForQuizzes(vararg localQuizIds: Long): List<Question>

    /**
     * Return question Ids of all Questions depending on the given quizIds
     */
    @Query("SELECT distinct localQuestionId FROM question WHERE localQuizId IN (:localQuizIds)")
    abstract suspend fun getLocalIdsOfAllForQuizzes(vararg localQuizIds: Long): List<Long>

    /**
     * Return question Ids of all favorite Questions depending on the given quizIds
     */
    @Query("SELECT distinct localQuestionId FROM question WHERE localQuizId IN (:localQuizIds)  and isFavorite = 1")
    abstract suspend fun getLocalIdsOfFavoritesForQuizzes(vararg localQuizIds: Long): List<Long>

    /**
     * Return question ids of favorite questions of a whole course
     */
    @Query("SELECT DISTINCT localQuestionId FROM question WHERE pcode = :pcode and isFavorite=1")
    abstract suspend fun getLocalIdsOfFavoritesForCourse(pcode: String): List<Long>

    /**
     * Return question ids of random 10 questions of a whole course
     */
    @RawQuery(observedEntities = [Question::class, Quiz::class])
    abstract suspend fun getLocalIdsOfRandom10Question(pcode: String): List<Long>


    /**
     * Return the count of all questions for the given quiz ids
     */
    @RawQuery(observedEntities = [Question::class, Quiz::class])
    abstract suspend fun getNumQuestionsForQuizzes(localQuizIds: List<Long>): Int

    /**
     * Local ids of the questions for an exam. Question and Quiz are declared as observed tables,
     * as in the other raw queries. That setting only affects observable return types, so this
     * suspend function still returns a single result.
     */
    @RawQuery(observedEntities = [Question::class, Quiz::class])
    abstract suspend fun getLocalIdsOfAllForExam(examId : Long) : List<Long>

    @Query("SELECT local_id FROM questions WHERE live_quiz_id=:liveQuizId ORDER BY position_of_quiz ASC, position ASC")
    abstract suspend fun getLocalIdsOfAllForLiveQuiz(liveQuizId : Long) : List<Long>



    /**
     * Return the count of all questions which the user has stored to the learnbox for the given quiz ids
     */
    @RawQuery(observedEntities = [Question::class, Quiz::class])
    abstract suspend fun getNumLearningBoxQuestionsForQuizzes(localQuizIds: List<Long>, learnBox : Long, verificationTimestamp : Long): Int

    /**
     * Return the local ids of all questions which the user has stored to the learnbox for the given quiz ids
     */
    @RawQuery(observedEntities = [Question::class, Quiz::class])
    abstract suspend fun getLocalIdsOfAllLearningBoxForQuizzes(localQuizIds: List<Long>, learnBox : Long, verificationTimestamp : Long): List<QuestionId>

    /**
     * Course-wide counterpart of getLocalIdsOfAllLearningBoxForQuizzes. It selects by pcode
     * instead of quiz ids, takes the same learnBox and verificationTimestamp inputs, and returns
     * QuestionId records rather than bare longs.
     */
    @RawQuery(observedEntities = [Question::class, Quiz::class])
    abstract suspend fun getLocalIdsOfAllForLearningBox(pcode: String, learnBox: Long, verificationTimestamp: Long) : List<QuestionId>

    /**
     * Return the count of all questions which the user has stored to the learnbox
     */
    @RawQuery(observedEntities = [Question::class, Quiz::class])
    abstract suspend fun getNumQuestionsForLearningBoxForCourse(pcode: String, learnBox: Long, verificationTimestamp: Long): Int

    /**
     * Return the count of all favorite questions for the given quizIds.
     */
    @RawQuery(observedEntities = [Question::class, Quiz::class])
    abstract suspend fun getNumFavoriteQuestionsForQuizzes(localQuizIds: List<Long>): Int

    /**
     * Return the count of all favorite questions for the given course.
     */
    @RawQuery(observedEntities = [Question::class, Quiz::class])
    abstract fun getNumFavoriteQuestionsForCourse(pcode: String): Flowable<Int>

    /**
     * Return the id of all unanswered questions.
     */
    @Query("SELECT distinct localQuestionId FROM question WHERE localQuizId IN (:localQuizIds) and questionState = :stable")
    abstract suspend fun getLocalIdsOfUnansweredForQuizzes(vararg localQuizIds: Long): List<Long>

    /**
     * Return the count of all answered question that are favorite.
     */
    @RawQuery(observedEntities = [Question::class, Quiz::class])
    abstract fun getNumAnsweredFavoriteQuestionsForCourse(pcode: String): Flowable<Int>

    /**
     * Return the count of all wrong answered questions that are favorite.
     */
    @RawQuery(observedEntities = [Question::class, Quiz::class])
    abstract fun getNumWrongAnsweredFavoriteQuestionsForCourse(pcode: String): Flowable<Int>

    /**
     * Return the count of all unanswered questions depending on the given quizIds
     */
    @RawQuery(observedEntities = [Question::class, Quiz::class])
    abstract suspend fun getNumUnansweredQuestionsForQuizzes(localQuizIds : List<Long>): Int

    /**
     * Return the id of all wrong answered questions. They have to be deduplicated!
     */
    @Query("SELECT distinct localQuestionId FROM question WHERE localQuizId IN (:localQuizIds) and questionState like 'FALSE'")
    abstract suspend fun getLocalIdsOfWrongAnsweredForQuizzes(vararg localQuizIds: Long): List<Long>

    /**
     * Return the id of all wrong answered questions. They have to be deduplicated!
     */
    @Query("SELECT distinct localQuestionId FROM question WHERE localQuestionId IN (:localQuestionIds) and questionState like 'FALSE'")
    abstract suspend fun getLocalIdsOfWrongAnsweredForLearnSession(localQuestionIds : List<Long>): List<Long>



    /**
     * Return the count of all wrong answered questions depending on the given quizIds. They have to be deduplicated!
     */
    @RawQuery(observedEntities = [Question::class, Quiz::class])
    abstract suspend fun getNumWrongAnsweredQuestionsForQuizzes(localQuizIds : List<Long>): Int

    /**
     * Return the count of all right answered questions per course (not deduplicated).
     */
    @Query("SELECT COUNT(localQuestionId) FROM question WHERE pcode = :pcode and questionState like 'TRUE'")
    abstract suspend fun getNumRightAnsweredQuestionsForCourse(pcode: String): Int


    /**
     * Return the count of all wrong answered questions per quiz (not deduplicated).
     */
    @Query("SELECT COUNT(localQuestionId) FROM question WHERE localQuizId = :localQuizId and questionState like 'FALSE'")
    abstract suspend fun getNumWrongAnsweredQuestionsForQuiz(localQuizId: Long): Int

    /**
     * Return the count of all right answered questions per quiz (not deduplicated).
     */
    @Query("SELECT COUNT(localQuestionId) FROM question WHERE localQuizId = :localQuizId and questionState like 'TRUE'")
    abstract suspend fun getNumRightAnsweredQuestionsForQuiz(localQuizId: Long): Int


    /**
     * Return the id of wrong answered favorite questions. They have to be deduplicated!
     */
    @Query("SELECT distinct localQuestionId FROM question WHERE pcode = :pcode and isFavorite=1 and questionState like 'FALSE'")
    abstract suspend fun getLocalIdsOfWrongAnsweredForCourse(pcode: String): List<Long>

    /**
     * Return the count of all wrong answered questions per course. They have to be deduplicated!
     */

    @Query("SELECT COUNT(localQuestionId) FROM question WHERE pcode = :pcode and questionState like 'FALSE'")
    abstract suspend fun getNumWrongAnsweredQuestionsForCourse(pcode: String): Int

}

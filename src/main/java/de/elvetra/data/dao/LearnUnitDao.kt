/*
 * Room DAO for courses in CourseEntity, addressed mostly by local_id compared with a pcode string,
 * and for the course's quizzes, quiz questions, flashcard stacks and cards. It saves courses and
 * their last-use timestamps, checks existence and ownership, sets the outdated flags that drive
 * content downloads, tracks purchase state and resets a course's content by deleting or zeroing
 * it.
 */
package de.elvetra.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import de.elvetra.domain.FlashcardStack
import de.elvetra.domain.LearnUnit
import de.elvetra.domain.LearnUnitDownloadInfo
import de.elvetra.domain.Quiz

import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface LearnUnitDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(vararg courses: LearnUnit)

    @Update
    suspend fun update(vararg courses: LearnUnit)

    /**
     * Rewrites local_id to -1 on every course not listed; for example, ids 1 and 2 leave those two
     * rows untouched and set all others to -1.
     */
    @Query("UPDATE CourseEntity SET local_id = -1 WHERE local_id NOT IN (:ids)")
    suspend fun markCoursesForDeletion(vararg ids: Long)

    /**
     * Deletes only rows with owned = 0, so owned courses in ids remain.
     */
    @Query("DELETE FROM CourseEntity WHERE local_id IN (:ids) AND owned = 0")
    suspend fun deleteCourses(vararg ids: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveCourse(vararg courses: LearnUnit)

    @Update
    suspend fun updateCourse(vararg courses: LearnUnit)

    @Delete
    suspend fun delete(vararg courses: LearnUnit)

    @Delete
    suspend fun deleteCourse(vararg courses: LearnUnit)

    @Query("DELETE FROM CourseEntity")
    suspend fun deleteAll()

    @Query("SELECT * FROM CourseEntity WHERE local_id = :pcode LIMIT 1")
    suspend fun getCourse(pcode: String): LearnUnit?

    @Query("SELECT EXISTS(SELECT 1 FROM CourseEntity WHERE local_id = :pcode AND owned = 1)")
    suspend fun checkCourseOwned(pcode: String): Boolean

    /**
     * Sets all three outdated flags, which makes the course match loadDownloadInfo's default
     * filter.
     */
    @Query("UPDATE CourseEntity SET questions_outdated = 1, flashcards_outdated = 1, quiz_outdated = 1 WHERE local_id = :pcode")
    suspend fun markOutdated(pcode: String)

    @Query("UPDATE CourseEntity SET last_use_timestamp = :timestamp WHERE local_id = :courseId")
    suspend fun updateLastUse(courseId: Long, timestamp: Long)

    @Transaction
    suspend fun addHistoryEntry(course: LearnUnit) {
        // Mutates the passed course with the current wall-clock milliseconds, then saves it with
        // replace-on-conflict, so an existing row is overwritten as a whole.
        course.apply { lastUseTimestamp = System.currentTimeMillis() }
        save(course)
    }

    @Query("DELETE FROM CourseEntity WHERE local_id IN (:ids)")
    suspend fun clearCoursesForDeletion(vararg ids: Long)

    // with outdatedOnly only courses that have outdated content are returned
    @Query(
        """SELECT jobLocalId FROM CourseEntity WHERE can_be_edited  = 0 AND
         (:outdatedOnly = 0 OR questions_outdated = 1 OR flashcards_outdated = 1 OR quiz_outdated = 1)
    """
    )
    /**
     * When outdatedOnly is false, the :outdatedOnly = 0 test makes the flags irrelevant; when
     * true, a course that cannot be edited is returned if any of its three flags is 1.
     */
    suspend fun loadDownloadInfo(outdatedOnly: Boolean = true): List<LearnUnitDownloadInfo>

    @Query("SELECT * FROM CourseEntity WHERE local_id = :pcode LIMIT 1")
    suspend fun loadByPcode(pcode: String): LearnUnit?

    @Query("SELECT EXISTS(SELECT 1 FROM CourseEntity WHERE server_id = :id)")
    suspend fun checkCourse(id: Long): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM CourseEntity WHERE local_id = :pcode)")
    suspend fun checkCourseByPcode(pcode: String): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM CourseEntity WHERE pin_code = :pinCode)")
    suspend fun checkCourseByPin(pinCode: String): Boolean

    /**
     * As a Maybe, it completes without a value when no course has this pin code.
     */
    @Query("SELECT * FROM CourseEntity WHERE pin_code = :pinCode")
    fun loadByPin(pinCode: String): Maybe<LearnUnit>

    @Query("SELECT * FROM CourseEntity")
    suspend fun localCourses(): List<LearnUnit>

    /**
     * These Flowables emit again whenever the queried tables change.
     */
    @Query("SELECT * FROM FlashcardStackEntity WHERE course = :pcode")
    fun loadFlashcardStacks(pcode: String): Flowable<List<FlashcardStack>>

    @Query("SELECT * FROM QuizEntity WHERE course = :pcode")
    fun loadQuizzes(pcode: String): Flowable<List<Quiz>>

    @Query("SELECT COUNT(1) FROM CourseEntity")
    suspend fun getCount(): Int

    /**
     * Deletes the course's quizzes outright, whereas resetQuizState only sets their lastChanged to
     * 0.
     */
    @Query("DELETE FROM QuizEntity WHERE course = :pcode")
    suspend fun resetQuiz(pcode: String)

    @Query("UPDATE QuizEntity SET lastChanged = 0 WHERE course = :pcode")
    suspend fun resetQuizState(pcode: String)

    @Query("DELETE FROM QuizQuestionEntity WHERE course = :pcode")
    suspend fun resetQuestions(pcode: String)

    @Query("DELETE FROM FlashcardStackEntity WHERE course = :pcode")
    suspend fun resetStacks(pcode: String)

    /**
     * Finds cards through the course's stacks, so it has to run before resetStacks; once the
     * stacks are gone, this sub-select matches nothing.
     */
    @Query("DELETE FROM FlashcardEntity WHERE stack IN (SELECT localId FROM FlashcardStackEntity WHERE course = :pcode)")
    suspend fun resetCards(pcode: String)

    /**
     * Clears the download timestamps and outdated flags, so with outdatedOnly true the course no
     * longer matches loadDownloadInfo.
     */
    @Query(
        """UPDATE CourseEntity SET last_flashcard_download = 0, last_quiz_download = 0, flashcards_outdated = 0,
        questions_outdated = 0, quiz_outdated = 0 WHERE local_id = :pcode
    """
    )
    suspend fun resetCourse(pcode: String)

    /**
     * Sets the purchased, paid and active flags together, whereas updatePurchaseInfo sets only
     * is_purchased.
     */
    @Query("UPDATE CourseEntity SET is_purchased = 1, is_paid = 1, is_active = 1 WHERE local_id = :pcode")
    suspend fun unlock(pcode: String)

    @Query("UPDATE CourseEntity SET is_purchased = :purchased WHERE local_id = :pcode")
    suspend fun updatePurchaseInfo(pcode: String, purchased: Boolean)
}

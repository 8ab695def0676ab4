/*
 * Room DAO for flashcards in FlashcardEntity and their stacks in FlashcardStackEntity. Each card
 * points to its stack through stack, which holds the stack's localId, and each stack points to its
 * course through course, which is compared with pcode. Course-wide queries reach cards by joining
 * or sub-selecting that course's stacks, while per-stack queries filter on stack directly. The
 * counting and id-listing queries filter cards on their right, wrong, answered, type, learnBox and
 * lastChanged values. Two of the totals are summed from StackStatisticsEntity instead of counting
 * cards.
 */
package de.elvetra.data.dao

import androidx.annotation.Size
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import de.elvetra.data.structures.FlashcardId
import de.elvetra.domain.Flashcard
import de.elvetra.domain.FlashcardStack

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
abstract class FlashcardDao {

    /**
     * Inserts cards and skips any that conflict with an existing row; Room returns one row id per
     * card, with -1 for each skipped card.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun save(@Size(min = 1) vararg cards: Flashcard): Array<Long>

    /**
     * Updates rows by primary key; a card with no matching row changes nothing.
     */
    @Update
    abstract suspend fun update(@Size(min = 1) vararg card: Flashcard)

    @Delete
    abstract suspend fun delete(@Size(min = 1) stacks: Array<out FlashcardStack>)

    @Delete
    abstract suspend fun delete(@Size(min = 1) cards: Array<out Flashcard>)

    /**
     * Uses the same ignore-on-conflict insert as for cards, returning -1 for each stack that was
     * already present.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun save(@Size(min = 1) vararg stacks: FlashcardStack): Array<Long>

    @Update
    abstract suspend fun update(@Size(min = 1) vararg stack: FlashcardStack)

    /**
     * Counts favourite-type cards in the course's stacks. The course filter sits in ON and the
     * stack match sits in WHERE, and together they act as one inner join on both conditions. As a
     * Flowable, the count is emitted again whenever these tables change.
     */
    @Query(
        """SELECT COUNT(1) FROM FlashcardEntity question
        INNER JOIN FlashcardStackEntity fs ON fs.course = :pcode
        WHERE question.stack = fs.localId AND question.type = ${Flashcard.TYPE_FAVOURITE}
        """
    )
    abstract fun getNumFavoriteCardsForCourse(pcode: String): Flowable<Int>

    /**
     * Same count, limited to favourites whose answered value is above 0.
     */
    @Query(
        """SELECT COUNT(1) FROM FlashcardEntity question
        INNER JOIN FlashcardStackEntity fs ON fs.course = :pcode
        WHERE question.stack = fs.localId AND question.answered > 0 AND question.type = ${Flashcard.TYPE_FAVOURITE}
        """
    )
    abstract fun getNumAnsweredFavoriteCardsForCourse(pcode: String): Flowable<Int>

    /**
     * Counts favourites whose wrong value is greater than Flashcard.MASK_RIGHT_WRONG, rather than
     * greater than 0 as in the suspend counts below.
     */
    @Query(
        """SELECT COUNT(1) FROM FlashcardEntity question
        INNER JOIN FlashcardStackEntity fs ON fs.course = :pcode
        WHERE question.stack = fs.localId AND question.wrong > ${Flashcard.MASK_RIGHT_WRONG} AND question.type = ${Flashcard.TYPE_FAVOURITE}
        """
    )
    abstract fun getNumWrongAnsweredFavoriteCardsForCourse(pcode: String): Flowable<Int>

    /**
     * One-shot suspend count of the course's favourite-type cards with wrong above 0.
     */
    @Query(
        """SELECT COUNT(1) FROM FlashcardEntity question
                INNER JOIN FlashcardStackEntity fs ON fs.course = :pcode
                WHERE question.stack = fs.localId AND question.wrong > 0 AND question.type = ${Flashcard.TYPE_FAVOURITE}
        """
    )
    abstract suspend fun getNumWrongAnsweredCardsForCourse(pcode: String): Int

    /**
     * One-shot suspend count of the course's favourite-type cards with right above 0.
     */
    @Query(
        """SELECT COUNT(1) FROM FlashcardEntity question
                INNER JOIN FlashcardStackEntity fs ON fs.course = :pcode
                WHERE question.stack = fs.localId AND question.right > 0 AND question.type = ${Flashcard.TYPE_FAVOURITE}
        """
    )
    abstract suspend fun getNumRightAnsweredCardsForCourse(pcode: String): Int

    /**
     * Each vararg id becomes one bind argument in the IN list.
     */
    @Query("DELETE FROM FlashcardEntity WHERE localId IN (:ids)")
    abstract suspend fun deleteCards(@Size(min = 1) vararg ids: Long)

    /**
     * Removes exact duplicate cards: rows are grouped on every listed column and only the smallest
     * localId in each group survives. For example, two cards equal in all these columns with
     * localIds 3 and 8 leave only 3, while cards that differ in any column, such as right, are
     * both kept.
     */
    @Query(
        """DELETE FROM FlashcardEntity WHERE localId NOT IN (
            SELECT MIN(localId) FROM FlashcardEntity GROUP BY
            question, answer, server_id, right, wrong, answered, last_answered, type, pin_code, master_id, stack
        )"""
    )
    abstract suspend fun deleteDuplicateCards()

    @Query("DELETE FROM FlashcardStackEntity WHERE localId IN (:ids)")
    abstract suspend fun deleteStacks(@Size(min = 1) vararg ids: Long)

    /**
     * Applies the same rule to stacks, grouped on name, server_id, statistical_blocking and
     * course, so the same stack under two courses is kept twice.
     */
    @Query(
        """DELETE FROM FlashcardStackEntity WHERE localId NOT IN (
            SELECT MIN(localId) FROM FlashcardStackEntity GROUP BY
            name, server_id, statistical_blocking, course
        )"""
    )
    abstract suspend fun deleteDuplicateStacks()

    /**
     * Returns the favourite-type cards of every stack in the course, emitted once.
     */
    @Query(
        """SELECT * FROM FlashcardEntity WHERE type = ${Flashcard.TYPE_FAVOURITE}
        AND stack IN (SELECT localId FROM FlashcardStackEntity WHERE course = :pcode)"""
    )
    abstract fun loadFavoriteFlashcardsForCourse(pcode: String): Single<List<Flashcard>>

    @Query("SELECT * FROM FlashcardEntity WHERE stack = :localStackId")
    abstract fun loadFlashcardsByStackId(localStackId: Long): Single<List<Flashcard>>

    /**
     * Ids with no row are simply absent from the result, and since there is no ORDER BY, the
     * result order is not tied to the order of localCardIds.
     */
    @Query("SELECT * FROM FlashcardEntity WHERE localId IN (:localCardIds)")
    abstract suspend fun loadFlashcardsByIds(localCardIds: List<Long>): List<Flashcard>

    /**
     * Because this Single is for a single row, Room signals an error instead of emitting when no
     * stack has this id; loadFlashcardById behaves the same way.
     */
    @Query("SELECT * FROM FlashcardStackEntity WHERE localId = :localStackId LIMIT 1")
    abstract fun loadStackById(localStackId: Long): Single<FlashcardStack>

    @Query("SELECT * FROM FlashcardStackEntity WHERE localId IN (:localStackIds)")
    abstract suspend fun loadByIds(localStackIds: List<Long>): List<FlashcardStack>

    @Query("SELECT * FROM FlashcardEntity WHERE localId = :localCardId LIMIT 1")
    abstract fun loadFlashcardById(localCardId: Long): Single<Flashcard>

    @Query("SELECT * FROM FlashcardStackEntity WHERE course = :pcode")
    abstract suspend fun getStacksForCourse(pcode: String): List<FlashcardStack>

    @Query("SELECT * FROM FlashcardEntity WHERE stack IN (:localStackIds)")
    abstract suspend fun getCardsForStacks(@Size(min = 1) vararg localStackIds: Long): List<Flashcard>

    @Query("SELECT * FROM FlashcardEntity WHERE stack = :localStackId")
    abstract suspend fun getCardsForStack(localStackId: Long): List<Flashcard>

    /**
     * Counts default or SRS cards in the given stacks that are in the requested learnBox and whose
     * lastChanged is strictly later than verificationTimestamp; a card changed exactly at that
     * timestamp is not counted.
     */
    @Query(
        """SELECT COUNT(1) FROM FlashcardEntity WHERE type IN (${Flashcard.TYPE_DEFAULT}, ${Flashcard.TYPE_SRS})
        AND learnBox = :learnBox AND lastChanged > :verificationTimestamp AND stack IN (:localStackIds)
        """
    )
    abstract suspend fun getNumLearningBoxCardsForStacks(
        @Size(min = 1) localStackIds: List<Long>,
        learnBox: Long,
        verificationTimestamp: Long
    ): Int

    /**
     * A card counts as unanswered here only when wrong and right are both 0, whatever its answered
     * value holds.
     */
    @Query(
        """SELECT localId, 0 as isFavorite FROM
                (SELECT localId FROM FlashcardEntity WHERE stack IN (:localStackIds) AND wrong = 0 AND right = 0)
                """
    )
    abstract suspend fun getLocalIdsOfUnansweredForStacks(@Size(min = 1) vararg localStackIds: Long): List<Long>

    /**
     * Picks cards whose wrong plus right equals exactly 1: wrong 1 with right 0 qualifies, while
     * wrong 2 with right 0, or wrong 1 with right 1, does not.
     */
    @Query(
        """SELECT localId, 0 as isFavorite FROM                
        (SELECT localId FROM FlashcardEntity WHERE stack IN (:localStackIds)
        AND ${Flashcard.TABLE_NAME}.wrong-1+${Flashcard.TABLE_NAME}.right=0)"""
    )
    abstract suspend fun getLocalIdsOfWrongAnsweredForStacks(@Size(min = 1) vararg localStackIds: Long): List<Long>

    /**
     * Applies the same wrong-plus-right rule, but the isFavorite column carries each card's type
     * instead of a constant 0, and the stacks arrive as a List rather than varargs.
     */
    @Query(
        """SELECT localId, type AS isFavorite FROM                
        (SELECT localId, type FROM FlashcardEntity WHERE stack IN (:localStackIds)
        AND ${Flashcard.TABLE_NAME}.wrong-1+${Flashcard.TABLE_NAME}.right=0)"""
    )
    abstract suspend fun getLocalIdsOfWrongAnsweredForLearnSession(localStackIds: List<Long>): List<Long>

    /**
     * Returns every card of the given stacks, whatever its answer state or type.
     */
    @Query("SELECT localId, 0 AS isFavorite FROM FlashcardEntity WHERE stack IN (:localStackIds)")
    abstract suspend fun getLocalIdsOfAllForStacks(vararg localStackIds: Long): List<Long>

    /**
     * Unites two sets of default or SRS cards in the course's stacks, both changed after
     * verificationTimestamp: cards with right or learnBox non-zero, and cards in the requested
     * learnBox. UNION drops repeated rows, so a card in both sets appears once. For example, with
     * learnBox 0, a card with right 0 in box 0 comes only from the second branch.
     */
    @Query(
        """SELECT localId, 0 AS isFavorite
        FROM (SELECT localId FROM FlashcardEntity WHERE type IN  (${Flashcard.TYPE_DEFAULT}, ${Flashcard.TYPE_SRS}) AND 
        (right != 0 OR learnBox != 0) AND lastChanged > :verificationTimestamp AND stack IN 
        (SELECT localId FROM FlashcardStackEntity WHERE course = :pcode))
        UNION
        SELECT localId, 0 AS isFavorite FROM FlashcardEntity WHERE type IN  (${Flashcard.TYPE_DEFAULT}, ${Flashcard.TYPE_SRS}) AND 
        (learnBox = :learnBox AND lastChanged > :verificationTimestamp) AND stack IN 
        (SELECT localId FROM FlashcardStackEntity WHERE course = :pcode)"""
    )
    abstract suspend fun getLocalIdsOfAllForLearningBoxForCourse(
        pcode: String,
        learnBox: Long,
        verificationTimestamp: Long
    ): List<FlashcardId>

    /**
     * Same union as getLocalIdsOfAllForLearningBoxForCourse, restricted to the given stacks
     * instead of the course's stacks.
     */
    @Query(
        """SELECT localId, 0 AS isFavorite FROM
            (SELECT localId FROM FlashcardEntity WHERE type IN (${Flashcard.TYPE_DEFAULT}, ${Flashcard.TYPE_SRS}) AND 
                (right != 0 OR learnBox != 0) 
                AND lastChanged > :verificationTimestamp AND stack IN (:localStackIds))
            UNION
            SELECT localId, 0 AS isFavorite FROM FlashcardEntity WHERE type IN (${Flashcard.TYPE_DEFAULT}, ${Flashcard.TYPE_SRS}) AND learnBox = :learnBox
                AND lastChanged > :verificationTimestamp AND stack IN (:localStackIds)"""
    )
    abstract suspend fun getLocalIdsOfAllLearningBoxForStacks(
        @Size(min = 1) localStackIds: List<Long>,
        learnBox: Long,
        verificationTimestamp: Long
    ): List<FlashcardId>

    /**
     * Returns only the localId of each favourite-type card in the given stacks.
     */
    @Query(
        """SELECT localId FROM
                (SELECT localId FROM FlashcardEntity WHERE type IN (${Flashcard.TYPE_FAVOURITE}) AND stack IN (:localStackIds))
                """
    )
    abstract suspend fun getLocalIdsOfFavoritesForStacks(@Size(min = 1) vararg localStackIds: Long): List<Long>

    /**
     * Returns the favourite-type cards across all of the course's stacks.
     */
    @Query(
        """SELECT localId FROM
                (SELECT localId, type FROM FlashcardEntity WHERE stack IN (SELECT localId FROM FlashcardStackEntity WHERE course = :pcode) AND type IN (${Flashcard.TYPE_FAVOURITE}))
            """
    )
    abstract suspend fun getLocalIdsOfFavoritesForCourse(pcode: String): List<Long>

    /**
     * Returns the course's cards whose wrong plus right equals exactly 1, with no type filter.
     */
    @Query(
        """SELECT localId FROM
                (SELECT localId, type FROM FlashcardEntity WHERE wrong-1 + right = 0 AND stack IN (SELECT localId FROM FlashcardStackEntity WHERE course = :pcode))"""
    )
    abstract suspend fun getLocalIdsOfWrongAnsweredForCourse(pcode: String): List<Long>

    /**
     * Counts the stack's cards with right above 0.
     */
    @Query("SELECT COUNT(1) FROM FlashcardEntity WHERE stack = :localStackId AND right > 0")
    abstract suspend fun getNumRightAnsweredCardsForStack(localStackId: Long): Int

    /**
     * Counts the stack's cards with wrong above 0.
     */
    @Query("SELECT COUNT(1) FROM FlashcardEntity WHERE stack = :localStackId AND wrong > 0")
    abstract suspend fun getNumWrongAnsweredCardsForStack(localStackId: Long): Int

    @Query("SELECT COUNT(1) FROM FlashcardEntity WHERE stack IN (:localStackIds)")
    abstract suspend fun getNumCardsForStacks(@Size(min = 1) localStackIds: List<Long>): Int

    /**
     * Uses the same wrong = 0 AND right = 0 rule as getLocalIdsOfUnansweredForStacks, so for the
     * same stacks it matches that list's size.
     */
    @Query("SELECT COUNT(1) FROM FlashcardEntity WHERE stack IN (:localStackIds) AND wrong = 0 AND right = 0")
    abstract suspend fun getNumUnansweredCardsForStacks(@Size(min = 1) localStackIds: List<Long>): Int

    /**
     * Sums the stored wrong totals of StackStatisticsEntity rather than counting cards, so the
     * result reflects whatever that table holds for these stacks.
     */
    @Query("SELECT SUM(wrong) FROM StackStatisticsEntity WHERE stack IN (:localStackIds)")
    abstract suspend fun getNumWrongAnsweredCardsForStacks(@Size(min = 1) localStackIds: List<Long>): Int

    /**
     * Sums the stored favorites totals of StackStatisticsEntity, not a count of favourite-type
     * cards.
     */
    @Query("SELECT SUM(favorites) FROM StackStatisticsEntity WHERE stack IN (:localStackIds)")
    abstract suspend fun getNumFavoriteCardsForStacks(@Size(min = 1) localStackIds: List<Long>): Int

    /**
     * Counts what the second branch of getLocalIdsOfAllForLearningBoxForCourse selects; cards
     * picked only because right or learnBox is non-zero are not counted.
     */
    @Query(
        """SELECT COUNT(1) FROM FlashcardEntity WHERE type IN (${Flashcard.TYPE_DEFAULT}, ${Flashcard.TYPE_SRS})
        AND learnBox = :learnBox AND lastChanged > :verificationTimestamp
        AND stack IN (SELECT localId FROM FlashcardStackEntity WHERE course = :pcode)"""
    )
    abstract suspend fun getNumCardsForLearningBoxForCourse(
        pcode: String,
        learnBox: Long,
        verificationTimestamp: Long
    ): Int
}

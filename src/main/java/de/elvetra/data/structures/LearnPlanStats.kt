/*
 * Holds right and wrong answer counts plus four learn-box counts, copied either from a LearnUnit's
 * question fields or its card fields depending on content type, or all zero.
 */
package de.elvetra.data.structures

import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnUnit
import java.io.Serializable

data class LearnPlanStats(
    val numRight: Int,
    val numWrong: Int,
    val box1: Int,
    val box2: Int,
    val box3: Int,
    val box4: Int
) : Serializable {
    /**
     * Computed on each read, never stored: 7 right and 3 wrong give 10.
     */
    val numAnswered: Int
        get() = numRight + numWrong

    /**
     * With this instance in scope as receiver, destructuring any Map.Entry yields these six counts
     * in field order, ignoring the entry's key and value.
     */
    fun <K, V> Map.Entry<K, V>.component1(): Int = numRight

    fun <K, V> Map.Entry<K, V>.component2(): Int = numWrong

    fun <K, V> Map.Entry<K, V>.component3(): Int = box1

    fun <K, V> Map.Entry<K, V>.component4(): Int = box2

    fun <K, V> Map.Entry<K, V>.component5(): Int = box3

    fun <K, V> Map.Entry<K, V>.component6(): Int = box4

    companion object {
        /**
         * The when is an expression without else, so a new ContentType needs its own branch here.
         */
        fun fromLearnUnit(unit: LearnUnit, contentType: LearnSession.ContentType): LearnPlanStats {
            return when (contentType) {
                LearnSession.ContentType.QUIZ -> LearnPlanStats(
                    unit.numRightAnsweredQuestions,
                    unit.numWrongAnsweredQuestions,
                    unit.learnBox1ProgressQuestions,
                    unit.learnBox2ProgressQuestions,
                    unit.learnBox3ProgressQuestions,
                    unit.learnBox4ProgressQuestions
                )

                LearnSession.ContentType.FLASHCARD -> LearnPlanStats(
                    unit.numRightAnsweredCards,
                    unit.numWrongAnsweredCards,
                    unit.learnBox1ProgressCards,
                    unit.learnBox2ProgressCards,
                    unit.learnBox3ProgressCards,
                    unit.learnBox4ProgressCards
                )
            }
        }

        /**
         * A getter, so each access builds a new zero instance.
         */
        val emptyStats: LearnPlanStats get() = LearnPlanStats(0, 0, 0, 0, 0, 0)
    }
}

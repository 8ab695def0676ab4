/*
 * Holds the mutable, serializable state of one learning session: the ordered content item ids,
 * progress counters, total time and per-answer times in milliseconds, plus the Configuration that
 * chose the items. Derived properties compute completion, item and unit counts and the average
 * answer time from this state. Configuration decodes its id into a unit type and numeric unit id.
 * The nested enums map stored integers back to values and fall back to a default on unknown
 * numbers.
 */
package de.elvetra.domain

import de.elvetra.data.structures.LearnPlanStats
import java.io.Serializable

class LearnSession : Serializable {
    var currentItemIndex: Int = 0
    var numAnsweredItems: Int = 0
    var numPollQuestions: Int = 0
    var numUnsubmitted: Int = 0
    var numWrongAnsweredItems: Int = 0
    var timeSpent: Long = 0 //total time spent on this session
    var id: String = ""
    var mode: Mode = Mode.CONTENT_UNIT
    var configuration: Configuration = Configuration()
    var items: List<Long> = listOf() //content item ids
    var title: String = ""
    var statsBefore: LearnPlanStats = LearnPlanStats.emptyStats
    var answerTimes: MutableList<Int> = mutableListOf()

    /**
     * Finished only when the answered count equals items.size exactly; an empty item list with no
     * answers counts as finished, and a count past the size reads as unfinished.
     */
    val finished: Boolean
        get() = numAnsweredItems == numItems

    val numItems: Int
        get() = items.size

    val numUnits: Int
        get() = configuration.selectedContentUnits.size

    // time in seconds
    val averageAnswerTime: Float
        get() {
            if (answerTimes.isEmpty()) {
                return 0F
            }
            // Times 1200 and 1800 average to 1500 ms, returned as 1.5 seconds.
            val averageMillis = answerTimes.average().toFloat()
            return averageMillis / 1000
        }

    enum class Mode {
        CONTENT_UNIT, FAVORITES, LEARN_SESSION, LEARN_PLAN, QUICK_EXAM, LIVE_EVENT, EXAM
    }

    enum class ContentType {
        QUIZ, FLASHCARD
    }

    class Configuration : Serializable {
        var numQuestionsSelected: Int = 0
        var id: String = ""
        var contentType: ContentType = ContentType.QUIZ
        var sorting: Sorting = Sorting.DEFAULT
        /**
         * Kept as the enum's integer value; decode it with ContentFilter.from.
         */
        var contentFilter: Int = ContentFilter.NONE.value
        var selectedContentUnits: List<Long> = listOf()

        // ids look like "b123" or "prefix-c123"; the first letter of the unit part gives the type
        val unitType: LearnUnit.Type
            get() = when ((if (id.contains("-")) id.split("-")[1] else id)[0]) {
                'b' -> LearnUnit.Type.BOOK
                'c' -> LearnUnit.Type.COURSE
                else -> LearnUnit.Type.COURSE
            }

        /**
         * Uses the part after the first dash, or the whole id, drops its first letter and parses
         * the rest, so "prefix-c123" gives 123; a non-numeric remainder throws
         * NumberFormatException.
         */
        val unitId: Long
            get() = (if(id.contains("-")) id.split("-")[1] else id).substring(1).toLong()

        companion object {
            const val TABLE_NAME = "learn_session_conf"
        }

        /**
         * ContentFilter
         *
         * NONE - default
         * WRONG_ONLY
         * FAVORITE_ONLY
         * UNANSWERED_ONLY
         * LP_ONLY
         *
         */
        enum class ContentFilter(val value: Int) {
            NONE(1),
            WRONG_ONLY(2),
            FAVORITE_ONLY(3),
            UNANSWERED_ONLY(4),
            LP_ONLY(5);

            companion object {

                /**
                 * Values outside 1..5 decode to NONE.
                 */
                fun from(value: Int): ContentFilter {
                    return when (value) {
                        1 -> NONE
                        2 -> WRONG_ONLY
                        3 -> FAVORITE_ONLY
                        4 -> UNANSWERED_ONLY
                        5 -> LP_ONLY
                        else -> NONE
                    }
                }
            }
        }

        data class ContentUnit(
            val learnSessionConfId: String,
            val learnSessionContentType: ContentType,
            val contentUnitId: Long
        )
    }

    enum class Sorting(val value: Int) {

        DEFAULT(0),
        RANDOM(1);

        companion object {
            /**
             * Any value other than 0 or 1 decodes to DEFAULT.
             */
            fun fromValue(value: Int): Sorting {
                return when (value) {
                    0 -> DEFAULT
                    1 -> RANDOM
                    else -> DEFAULT
                }
            }
        }
    }
}

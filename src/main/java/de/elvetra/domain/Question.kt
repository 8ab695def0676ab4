/*
 * Models one quiz question that Jackson fills from JSON, plus local fields such as ids, answer
 * counters and learn-box state. Questions sort by position, and their integer type codes map to
 * the nested Type enum, where unknown codes fall back to MULTIPLE_CHOICE.
 */
package de.elvetra.domain

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.databind.JsonNode

class Question : Comparable<Question> {

    companion object {
        const val TABLE_NAME = "questions"
    }

    var localId: Long = 0

    var localQuizId: Long? = null

    @JsonProperty("id")
    var id: Long? = null

    @JsonProperty("position")
    var position: Int = 0

    @JsonProperty("text")
    var text: String? = null

    var imageUrl: String? = null

    @JsonProperty("display_in_order")
    var answersOrdered: Boolean = false

    @JsonProperty("max_answer_submissions")
    var answerMaxSubmissions: Int = 0

    @JsonProperty("max_num_characters")
    var answerMaxCharNum: Int = 0

    @JsonProperty("weblink")
    var weblink: String? = null

    @JsonProperty("explanation")
    var explanation: String? = null

    @JsonProperty("type")
    var type: Type? = null

    var quizId: Long? = null

    var liveQuizId: Long? = null

    var positionOfQuiz = 0

    var examId: Long? = null

    var numRight = 0

    var numWrong = 0

    var answerSubmissions = 0

    var favorite = false

    var wrongAnswered = false

    @JsonProperty("is_poll_question")
    var pollQuestion = false

    @JsonProperty("answers")
    var answers = emptyList<Answer>()

    @JsonProperty("is_right")
    var right: Boolean? = null

    var learnUnitPcode: String? = null

    /**
     * Drops the first character and parses the rest, so "U42" gives 42. A null code gives 0, and a
     * non-numeric remainder throws NumberFormatException.
     */
    val learnUnitId: Long
        get() = learnUnitPcode?.drop(1)?.toLong() ?: 0

    var learnBox: Int = 1

    var learnBoxPrevious: Int = 1

    var learnBoxUpdatedAt: Long = 0

    /**
     * Orders by position only, so two questions at the same position compare equal whatever their
     * ids.
     */
    override fun compareTo(other: Question) = this.position.compareTo(other.position)

    /**
     * Non-empty means length above zero, so a string of spaces still counts.
     */
    fun hastExplanationOrWebRef(): Boolean {
        return explanation?.isNotEmpty() == true || weblink?.isNotEmpty() == true
    }

    /**
     * Only the two counters decide this; answerSubmissions and wrongAnswered are ignored.
     */
    fun isUnanswered(): Boolean {
        return this.numWrong == 0 && this.numRight == 0
    }

    /**
     * Jackson calls this for the JSON "media" object and keeps only its "url" field as text. On
     * the JVM the method is named setMedia.
     */
    @JsonSetter("media")
    @JvmName("setMedia")
    fun setImageUrl(node: JsonNode) {
        imageUrl = node["url"].asText()
    }

    enum class Type(val value: Int) {

        SINGLE_CHOICE(2),
        MULTIPLE_CHOICE(0),
        TRUE_FALSE(1),
        OPEN(3);

        companion object {

            /**
             * Any code outside 0–3 gives MULTIPLE_CHOICE rather than failing, so 7 becomes
             * MULTIPLE_CHOICE.
             */
            operator fun get(value: Int): Type {
                return when (value) {
                    2 -> SINGLE_CHOICE
                    0 -> MULTIPLE_CHOICE
                    1 -> TRUE_FALSE
                    3 -> OPEN
                    else -> MULTIPLE_CHOICE
                }
            }
        }
    }
}

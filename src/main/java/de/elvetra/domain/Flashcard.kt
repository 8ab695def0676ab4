/*
 * Holds one flashcard. Its content comes from JSON, and its answer counts, learn-box levels and
 * session flags are tracked locally. The image URL can be set either from a JSON media object or
 * directly as a string.
 */
package de.elvetra.domain

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.databind.JsonNode

class Flashcard {

    @JsonProperty("id")
    var id: Long = 0
    var localId: Long = 0
    var stackId: Long? = null
    var localStackId: Long? = null

    /**
     * Lateinit, so reading text or answer before it is assigned throws.
     */
    @JsonProperty("text")
    lateinit var text: String

    @JsonProperty("answer")
    lateinit var answer: String

    @JsonProperty("explanation")
    var explanation: String? = null

    @JsonProperty("video_question_or_answer")
    var mediaInAnswer = false

    private var imageUrl: String? = null

    fun getImageUrl(): String? {
        return imageUrl
    }

    @JsonSetter("media")
    fun setImageUrl(node: JsonNode) {
        imageUrl = node["url"]?.asText()
    }

    /**
     * Plain overload that sets the URL directly, without a JSON node.
     */
    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
    }

    @JsonProperty("youtube_link_question")
    var youtubeUrl: String? = null

    @JsonProperty("position")
    var position = 0

    var positionOfStack = 0

    var numWrong = 0
    var numRight = 0

    @JsonProperty("weblink")
    var weblink: String? = null

    /**
     * Both box values start at 1, so a new card begins in the first box.
     */
    var learnBox = 1
    var learnBoxPrevious = 1
    var learnBoxUpdatedAt: Long = 0
    var favorite = false

    var wrongAnswered = false

    var answeredInSession = false

    var learnUnitPcode: String? = null

    /**
     * True only while the card has no right and no wrong answers, for example 0 and 0.
     */
    fun isUnanswered(): Boolean = numWrong == 0 && numRight == 0

    /**
     * Drops the first character of the pcode and parses the rest as a number, so "U42" gives 42;
     * no pcode gives 0, and a non-numeric rest throws.
     */
    val learnUnitId get() = if (learnUnitPcode != null) learnUnitPcode!!.drop(1).toLong() else 0L

    companion object {
        const val TABLE_NAME = "flashcards"
        // Card kinds and the right/wrong threshold that FlashcardDao's query texts compare with.
        const val TYPE_DEFAULT = 0
        const val TYPE_FAVOURITE = 1
        const val TYPE_SRS = 2
        const val MASK_RIGHT_WRONG = 0
    }
}

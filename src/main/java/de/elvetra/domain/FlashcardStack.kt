/*
 * Holds a flashcard stack and its cards as read from JSON, plus local progress: right and wrong
 * counts, time spent and last use. It serves as a ContentUnit of type FLASHCARD.
 */
package de.elvetra.domain

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.Instant

class FlashcardStack : ContentUnit {
    @JsonProperty("id")
    override var id: Long = 0

    @JsonProperty("name")
    override var name: String? = null

    /**
     * Parsed as a ThreeTen backport Instant.
     */
    @JsonProperty("created_at")
    var createdAt: Instant? = null

    @JsonProperty("active")
    var active: Boolean = true

    @JsonProperty("num_cards")
    var numCards: Int = 0

    @JsonProperty("position")
    var position: Int = 0

    @JsonProperty("cards")
    var cards: List<Flashcard> = listOf()

    /**
     * Fixed for every stack, so ContentUnit code can tell stacks apart from other content.
     */
    override val contentType = LearnSession.ContentType.FLASHCARD

    var localId: Long = 0
    var offset: Int = 0
    var numRightAnsweredCards: Int = 0
    var numWrongAnsweredCards: Int = 0
    /**
     * Derived on each read, never stored, so it tracks both counters; 3 right and 2 wrong give 5.
     */
    val numAnsweredCards: Int get() = numRightAnsweredCards + numWrongAnsweredCards

    var learnUnitPcode: String? = null
    var timeSpent: Long = 0
    var lastUseTimestamp: Long = 0

    companion object {
        const val TABLE_NAME = "flashcard_stacks"
    }
}

/*
 * Models a quiz as a ContentUnit of type QUIZ. It combines JSON fields (id, name, position,
 * question count, description, update time, questions, active flag) with local progress counters
 * and usage timestamps. Quizzes sort by position.
 */
package de.elvetra.domain

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.Instant

open class Quiz : ContentUnit, Comparable<Quiz> {

    companion object {
        const val TABLE_NAME = "quizzes"
    }

    override val contentType = LearnSession.ContentType.QUIZ

    var localId: Long = 0

    @JsonProperty("id")
    override var id: Long = 0

    @JsonProperty("name")
    override var name: String? = null

    var learnUnitPcode: String? = null

    @JsonProperty("position")
    var position: Int = 0

    @JsonProperty("num_questions")
    var numQuestions: Int? = null

    var numRightAnsweredQuestions = 0

    var numWrongAnsweredQuestions = 0

    @JsonProperty("description")
    var description: String? = null

    @JsonProperty("updated_at")
    var updatedAt: Instant? = null
    var nextQuestionPosition = 0

    @JsonProperty("questions")
    var questions = emptyList<Question>()

    var examId: Long? = null

    @JsonProperty("active")
    var active = true

    var lastUseTimestamp: Long = 0

    var timeSpent: Long = 0

    /**
     * Derived on each read, so 3 right and 2 wrong give 5; the value is never stored.
     */
    val numAnsweredQuestions: Int
        get() = numRightAnsweredQuestions + numWrongAnsweredQuestions

    /**
     * Orders by position only, as Question does.
     */
    override fun compareTo(another: Quiz) = this.position.compareTo(another.position)

    /**
     * Compares ids, name, learn unit code, position, counts, update time and next question
     * position. Description, questions, examId, active, lastUseTimestamp and timeSpent are not
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is Quiz) return false
        if (other === this) return true

        return this.id == other.id &&
                this.localId == other.localId &&
                this.name == other.name &&
                this.learnUnitPcode == other.learnUnitPcode &&
                this.position == other.position &&
                this.numQuestions == other.numQuestions &&
                this.numRightAnsweredQuestions == other.numRightAnsweredQuestions &&
                this.numWrongAnsweredQuestions == other.numWrongAnsweredQuestions &&
                this.updatedAt == other.updatedAt &&
                this.nextQuestionPosition == other.nextQuestionPosition
    }
}

/*
 * Holds one learn unit, either a book or a course, as a Serializable bean that Jackson fills from
 * JSON, together with progress counters kept on the device. Properties marked with JsonProperty
 * take their JSON names. Nested "category" and "organization" objects are flattened by two setters
 * into id and name fields. The box progress properties are not stored but recomputed on each read
 * from the learn box counters and the card and question totals. The identity rule in equals
 * compares those recomputed values rather than the raw counters.
 */
package de.elvetra.domain

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.databind.JsonNode
import de.elvetra.paid.isBillingFreeApp
import org.threeten.bp.Instant
import java.io.Serializable
import kotlin.math.roundToInt

class LearnUnit() : Serializable
{
    companion object
    {
        const val TABLE_NAME = "learn_units"
    }

    @JsonProperty("author")
    var author: String? = null
    @JsonProperty("billing_purchased")
    var billingPurchased = false
    var billingUnlocked = false
    @JsonProperty("color_code")
    var brandingColor: String? = null
    @JsonProperty("logo_url")
    var brandingLogoUrl: String? = null
    var categoryId: Long? = null
    var categoryName: String? = null
    @JsonProperty("description")
    var description: String? = null
    @JsonProperty("public_download_link")
    var downloadLink: String? = null
    var etag: String? = null
    @JsonProperty("id")
    var id: Long = 0
    @JsonProperty("isbn")
    var isbn: String? = null
    @JsonProperty("last_published_date")
    var lastPublishedAt: Instant? = null
    var lastUseTimestamp: Long = 0
    var learnBox1Cards = 0
    var learnBox1Questions = 0
    var learnBox2Cards = 0
    var learnBox2Questions = 0
    var learnBox3Cards = 0
    var learnBox3Questions = 0
    var learnBox4Cards = 0
    var learnBox4Questions = 0
    var learnPlanDue = false
    @JsonProperty("link")
    var link: String? = null
    @JsonProperty("num_cards")
    var numCards = 0
    @JsonProperty("num_questions")
    var numQuestions = 0
    @JsonProperty("num_units")
    var numQuizzes = 0
    var numRightAnsweredCards = 0
    var numRightAnsweredQuestions = 0
    @JsonProperty("num_stacks")
    var numStacks = 0
    var numWrongAnsweredCards = 0
    var numWrongAnsweredQuestions = 0
    @JsonProperty("organization_id")
    var organizationId: Long? = null
    var organizationName: String? = null
    var outdated = false
    @JsonProperty("password")
    var password: String? = null
    @JsonProperty("is_password_protected")
    var passwordProtected = false
    // Excluded from JSON mapping together with priceAmount, so only code sets it; equals still
    // compares it.
    @JsonIgnore
    var price: String? = null
    @JsonIgnore
    var priceAmount: Long? = null
    @JsonProperty("publisher")
    var publisher: String? = null
    @JsonProperty("responsible")
    var responsible: String? = null
    var timeSpent = 0L
    @JsonProperty("updated_at")
    var updatedAt: Instant? = null

    // Each new instance takes this default from isBillingFreeApp() when it is constructed, and a
    // "billing_free" value in the JSON replaces it.
    @JsonProperty("billing_free")
    var billingFree = isBillingFreeApp()

    // falls back to a code built from the type and id when none is set
    var pcode: String = ""
        get()
        {
            // An empty stored code builds one from type and id, e.g. type "course" with id 42
            // gives "c42". Type.from throws IllegalArgumentException for an unknown type, so type
            // must be set before pcode is read while it is still unset.
            if (field.isEmpty())
            {
                return when (Type.from(type))
                {
                    Type.COURSE -> "c$id"
                    Type.BOOK   -> "b$id"
                }
            }

            return field
        }

    @com.fasterxml.jackson.annotation.JsonProperty("pin_code")
    var pinCode = ""

    var edition: Edition = Edition.NONE

    // With no name given, Jackson maps the JSON key "type"; Type.from reads it without regard to
    // case.
    @JsonProperty
    var type: String = ""

    @JsonProperty("name")
    var name: String = ""

    var learnPlanNotifications = true

    @JsonProperty("quizzes")
    var quizzes = emptyList<Quiz>()

    @JsonProperty("card_stacks")
    var stacks = emptyList<FlashcardStack>()

    // All eight box properties divide a box counter by the matching total, numCards or
    // numQuestions, so the four box percentages of one kind share one denominator.
    val learnBox1ProgressCards: Int
        get() = getProgress(learnBox1Cards, numCards)

    val learnBox1ProgressQuestions: Int
        get() = getProgress(learnBox1Questions, numQuestions)

    val learnBox2ProgressCards: Int
        get() = getProgress(learnBox2Cards, numCards)

    val learnBox2ProgressQuestions: Int
        get() = getProgress(learnBox2Questions, numQuestions)

    val learnBox3ProgressCards: Int
        get() = getProgress(learnBox3Cards, numCards)

    val learnBox3ProgressQuestions: Int
        get() = getProgress(learnBox3Questions, numQuestions)

    val learnBox4ProgressCards: Int
        get() = getProgress(learnBox4Cards, numCards)

    val learnBox4ProgressQuestions: Int
        get() = getProgress(learnBox4Questions, numQuestions)

    // The sum of right and wrong answers; equals compares this sum next to the wrong count.
    val numAnsweredCards: Int
        get() = numRightAnsweredCards + numWrongAnsweredCards

    val numAnsweredQuestions: Int
        get() = numRightAnsweredQuestions + numWrongAnsweredQuestions

    // percentage of count in total, rounded
    private fun getProgress(count: Int, total: Int): Int
    {
        // With a zero total, the double division below would give NaN or Infinity, and roundToInt
        // throws on NaN, so a unit with no cards or questions reports 0.
        if (total == 0)
        {
            return 0
        }

        // Count 2 of total 3 gives 66.67, which rounds to 67; nothing clamps the result, so a
        // count above the total yields more than 100.
        return (100.0 * count / total).roundToInt()
    }

    override fun equals(other: Any?): Boolean
    {
        if (other == null)
        {
            return false
        }
        if (other !is LearnUnit)
        {
            return false
        }
        if (other === this)
        {
            return true
        }

        // Compares the rounded box percentages instead of the raw box counters, so two units whose
        // counters round to the same percent are equal. For example, 1 of 3 cards and 1 of 3 cards
        // both give 33. Fields such as author, description, etag and timeSpent are left out.
        return id == other.id
                && name == other.name
                && billingPurchased == other.billingPurchased
                && price == other.price
                && categoryId == other.categoryId
                && learnBox1ProgressQuestions == other.learnBox1ProgressQuestions
                && learnBox1ProgressCards == other.learnBox1ProgressCards
                && learnBox2ProgressQuestions == other.learnBox2ProgressQuestions
                && learnBox2ProgressCards == other.learnBox2ProgressCards
                && learnBox3ProgressQuestions == other.learnBox3ProgressQuestions
                && learnBox3ProgressCards == other.learnBox3ProgressCards
                && learnBox4ProgressQuestions == other.learnBox4ProgressQuestions
                && learnBox4ProgressCards == other.learnBox4ProgressCards
                && learnPlanDue == other.learnPlanDue
                && numQuestions == other.numQuestions
                && numWrongAnsweredQuestions == other.numWrongAnsweredQuestions
                && numAnsweredQuestions == other.numAnsweredQuestions
                && numCards == other.numCards
                && numWrongAnsweredCards == other.numWrongAnsweredCards
                && numAnsweredCards == other.numAnsweredCards
                && lastPublishedAt == other.lastPublishedAt
                && updatedAt == other.updatedAt
    }

    @JsonSetter("category")
    fun setCategory(node: JsonNode)
    {
        // Both "id" and "name" must be present; JsonNode.get returns null for a missing key and
        // the call on it would throw.
        categoryId = node.get("id").asLong()
        categoryName = node.get("name").asText()
    }

    @JsonSetter("organization")
    fun setOrganization(node: JsonNode)
    {
        // Unlike setCategory, a missing "id" or "name" leaves the field null through the safe
        // calls.
        val id = node.get("id")
        organizationId = id?.asLong()

        val name = node.get("name")
        organizationName = name?.asText()
    }

    enum class Type
    {
        BOOK,
        COURSE;

        companion object
        {
            fun from(type: String): Type
            {
                // Uppercasing maps "book" and "Book" to BOOK; any other string, including an empty
                // one, makes valueOf throw IllegalArgumentException.
                return valueOf(type.uppercase())
            }
        }
    }
}

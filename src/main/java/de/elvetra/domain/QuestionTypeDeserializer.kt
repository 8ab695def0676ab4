/*
 * A Jackson deserializer that reads a question type from an integer token. Unlike
 * Question.Type.get, it returns null for an unknown code.
 */
package de.elvetra.domain

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class QuestionTypeDeserializer : StdDeserializer<Question.Type>(Question.Type::class.java) {

    override fun deserialize(parser: JsonParser, ctxt: DeserializationContext): Question.Type? {
        // Jackson's valueAsInt gives 0 for a token it cannot convert, which maps to
        // MULTIPLE_CHOICE.
        return when (parser.valueAsInt) {
            2 -> Question.Type.SINGLE_CHOICE
            0 -> Question.Type.MULTIPLE_CHOICE
            1 -> Question.Type.TRUE_FALSE
            3 -> Question.Type.OPEN
            else -> null
        }
    }
}

/*
 * Converts question types to and from integer codes; toValue passes null through.
 */
package de.elvetra.domain

class QuestionTypeConverter {

    fun toType(typeValue: Int): Question.Type {
        return Question.Type[typeValue]
    }

    fun toValue(type: Question.Type?): Int? {
        return type?.value
    }
}

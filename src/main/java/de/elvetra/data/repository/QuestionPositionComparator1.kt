package de.elvetra.data.repository

import de.elvetra.domain.Question

/**
 * Comparator that sorts Question objects by their position field.
 */
class QuestionPositionComparator1 : Comparator<Question> {
    /**
     * Sorts ascending by position. Equal positions return zero, so the sort routine decides tie
     * order.
     */
    override fun compare(first: Question, second: Question): Int = compareValues(first.position, second.position)
}

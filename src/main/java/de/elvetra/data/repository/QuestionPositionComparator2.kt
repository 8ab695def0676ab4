package de.elvetra.data.repository

import de.elvetra.domain.Question

/**
 * Comparator that sorts Question objects by their position field.
 */
class QuestionPositionComparator2 : Comparator<Question> {
    /**
     * Same ordering as QuestionPositionComparator1: ascending position, with zero returned for
     * ties.
     */
    override fun compare(first: Question, second: Question): Int = compareValues(first.position, second.position)
}

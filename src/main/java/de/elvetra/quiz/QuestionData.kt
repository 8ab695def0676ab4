/*
 * Holds one quiz question's answer data and the user's selection for each answer index, and grades
 * that selection. The question counts as answered once any selection exists, and always for
 * multiple-choice and open types.
 */
package de.elvetra.quiz

import de.elvetra.domain.Question

data class QuestionData(
        val id: Long,
        val localId: Long,
        val text: String,
        val type: Question.Type,
        var answersSelection: MutableMap<Int, Boolean> = mutableMapOf(),
        var rightAnswers: MutableList<Int> = mutableListOf(),
        var answerIds: MutableList<Long> = mutableListOf(),
        var openAnswers: List<String> = emptyList()
) {
    var locked: Boolean = false
    var submitted: Boolean = false
    val answerSelected: Boolean
        get() = answersSelection.isNotEmpty() || type == Question.Type.MULTIPLE_CHOICE || type == Question.Type.OPEN

    fun isSelectionCorrect(): Boolean {
        // A page never shown has neither answer ids nor right answers loaded; nothing was answered.
        if (rightAnswers.isEmpty() && answerIds.isEmpty()) return false
        var correct = true
        // Each recorded index must agree with rightAnswers: a wrong index marked true or a right
        // index marked false makes the answer incorrect.
        for (answerIndex in answersSelection.keys) {
            if (!rightAnswers.contains(answerIndex)) {
                if (answersSelection[answerIndex] == true) correct = false
            } else if (answersSelection[answerIndex] == false)
                correct = false
        }
        // Also fails when right answers exist but nothing was recorded, or when the number of true
        // selections differs from the number of right answers; e.g. rightAnswers [1, 2] with {1:
        // true} gives 1 != 2, so false.
        if ((rightAnswers.isNotEmpty() && answersSelection.isEmpty()) || rightAnswers.size != answersSelection.values.count { it })
            correct = false
        return correct
    }

    /**
     * @return true if the answer marked as true was selected
     */
    fun isTrueAnswered(): Boolean {
        return answersSelection[0] == true
    }

}

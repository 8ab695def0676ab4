/*
 * Pairs one question with its answer list; both start as null.
 */
package de.elvetra.domain

class QuestionWithAnswers {

    var question: Question? = null

    var answers: List<Answer>? = null
}

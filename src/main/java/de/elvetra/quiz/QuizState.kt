/*
 * Screen states for a question: answering, answer locked, and showing the explanation.
 */
package de.elvetra.quiz

enum class QuizState {
    NORMAL,
    LOCKED_ANSWER,
    EXPLANATION,
    ;
}

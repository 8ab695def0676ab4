package de.elvetra.quiz

/**
 * States of a live quiz session on participant and presenter side; the END states separate a
 * normal end, an unavailable quiz and a premature end.
 */
enum class LiveQuizState {
    /** preparing live quiz UI */
    WAITING_QUIZ_START,
    /** live quiz session starts, waiting for questions */
    WAITING_QUESTION_START,
    /** live quiz question time is up, within next x seconds the result view is provided on the shared screen */
    WAITING_QUESTION_RESULT,
    /** live quiz in progress, user answers question */
    QUESTION,
    /** live quiz question time is up */
    QUESTION_TIME,
    /** live quiz presenter screen shows the correct answer */
    QUESTION_RESULT,
    /** live quiz is over, summary is provided */
    END,
    /** live quiz not available or quiz has ended already */
    END_ALREADY,
    /** live quiz ended prematurely */
    END_PREMATURELY,
    /** live quiz update execution failed */
    ERROR,
    USER_REMOVED,
    /** live quiz, clock not running, on presenter side */
    RECONNECT,
}

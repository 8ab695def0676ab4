package de.elvetra.data.structures

/**
 * Container for a question id. This is used to identify different questions.
 * It holds the id of the question, its position and the position of its quiz.
 */
data class QuestionId(
    val id: Long,
    val position: Int,
    val positionOfQuiz: Int
)

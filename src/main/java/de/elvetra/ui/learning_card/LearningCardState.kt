/*
 * Two states of a learning card: normal or flipped.
 */
package de.elvetra.ui.learning_card

enum class LearningCardState {
    NORMAL,
    FLIPPED
}

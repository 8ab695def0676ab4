/*
 * Pairs an optional learn unit with its quizzes, both empty by default.
 */
package de.elvetra.ui.learn_unit.overview

import de.elvetra.domain.LearnUnit
import de.elvetra.domain.Quiz

data class LearnUnitViewState(
    val unitMeta: LearnUnit? = null,
    val quizzes: List<Quiz> = emptyList()
)

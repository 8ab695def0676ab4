/*
 * Lets the learn-unit list pass row taps, with the tapped LearnUnit and its position, and long
 * presses, with the position only, back to its host.
 */
package de.elvetra.ui.learn_unit

import de.elvetra.domain.LearnUnit

/**
 * Receives taps and long presses on the rows of the learn-unit list.
 */
interface LearnUnitOnClickListener {
    fun onLearnUnitClicked(item: LearnUnit, position: Int)
    fun onLongPress(position: Int)
}

/*
 * Removes the activity's current unit through its unit repository, running inside a coroutine.
 */
package de.elvetra.ui.learn_unit.details

suspend fun LearnUnitDetailsActivity.deleteUnitOnDismissed() {
    unitRepo.deleteLearnUnit(unit)
}

/*
 * Selects which of the adapter's two row layouts gets bound.
 */
package de.elvetra.ui.learn_unit

enum class LearnUnitListMode {
    HOME, SEARCH
}

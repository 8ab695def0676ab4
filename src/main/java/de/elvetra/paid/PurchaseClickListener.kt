/*
 * Callbacks the adapter hands to its rows for info, selecting a learn unit, and buying a unit or
 * bundle.
 */
package de.elvetra.paid

import de.elvetra.domain.LearnUnit
import de.elvetra.paid.model.PurchaseBundle

interface PurchaseClickListener {
    fun onInfoIconClicked(course: LearnUnit)
    fun onSelectLearnUnit(learnUnit: LearnUnit)
    fun onBuyLearnUnit(learnUnit: LearnUnit)
    fun onBuyBundle(bundle: PurchaseBundle)
}

/*
 * Holds one learn unit for a details screen and launches work on it in viewModelScope, so each
 * returned Job is cancelled when the ViewModel is cleared; setup reads local-storage and ownership
 * state for the unit's pcode.
 */
package de.elvetra.ui.learn_unit.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.elvetra.data.CourseManager
import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.domain.LearnUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LearnUnitDetailsViewModel(
    val unitRepo: LearnUnitRepository,
    val courseManager: CourseManager
) : ViewModel() {
    /**
     * Must be assigned before checkLearnUnit or setup runs, otherwise the lateinit access throws.
     */
    lateinit var learnUnit: LearnUnit

    private var owned = false
    private var saved = false

    fun checkLearnUnit(): Job =
        viewModelScope.launch { courseManager.check(learnUnit) }

    fun downloadLearnUnit(): Job = viewModelScope.launch {  }

    fun setup(): Job =
        viewModelScope.launch {
            saved = unitRepo.hasLearnUnitInLocalStorage(learnUnit.pcode)
            owned = unitRepo.ownsLearnUnit(learnUnit.pcode)
        }
}

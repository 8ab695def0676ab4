/*
 * Holds the pcode of one learn unit, injected through the assisted Factory and wrapped by
 * provideFactory for ViewModelProvider. Calling checkUpToDate loads the stored unit, runs the
 * course manager check on it, and posts the unit's outdated flag to learnUnitOutdated for
 * observers.
 */
package de.elvetra.ui.learn_unit.overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import de.elvetra.data.CourseManager
import de.elvetra.data.repository.LearnUnitRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LearnUnitViewModel @AssistedInject constructor(
    @Assisted val pcode: String,
    val repo: LearnUnitRepository,
    val courseManager: CourseManager
) : ViewModel() {

    val learnUnitOutdated = MutableLiveData<Boolean>()

    fun checkUpToDate(): Job = viewModelScope.launch {
        // The non-null assertion throws inside the coroutine when no local unit matches pcode.
        val unit = repo.localLearnUnitByPcode(pcode)!!
        courseManager.check(unit)
        learnUnitOutdated.postValue(unit.outdated)
    }

    @AssistedFactory
    interface Factory {
        fun create(pcode: String): LearnUnitViewModel
    }

    companion object {
        fun provideFactory(factory: Factory, pcode: String): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    factory.create(pcode) as T
            }
    }
}

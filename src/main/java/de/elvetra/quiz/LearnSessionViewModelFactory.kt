/*
 * Adapts the assisted QuizViewModel factory to ViewModelProvider: the requested class is ignored,
 * and a view model for the one fixed learn session is built and cast unchecked.
 */
package de.elvetra.quiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import de.elvetra.domain.LearnSession

class LearnSessionViewModelFactory(
    private val factory: QuizViewModel.Factory,
    private val learnSession: LearnSession
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(learnSession) as T
    }
}

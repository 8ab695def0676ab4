/*
 * Receives each badge emitted on the view model's badge flow and, 300 ms later, hands it to the
 * award manager on the activity's root view.
 */
package de.elvetra.quiz

import de.elvetra.ui.badges.Badge

import kotlinx.coroutines.flow.FlowCollector

internal class BadgeEarnedCollector(
    private val quizActivity: QuizActivity,
) : FlowCollector<Badge> {
    override suspend fun emit(badge: Badge) {
        // Award the badge after a short delay.
        quizActivity.binding.root.postDelayed({
            quizActivity.viewModel.awardManager.awardBadge(quizActivity, badge)
        }, 300)
    }
}

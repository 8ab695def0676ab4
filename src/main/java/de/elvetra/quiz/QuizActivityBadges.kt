/*
 * Routes each earned badge from the view model to a BadgeEarnedCollector, suspending while it
 * collects.
 */
package de.elvetra.quiz

internal suspend fun QuizActivity.collectBadgeEarned() {
    viewModel.badgeEarned.collect(BadgeEarnedCollector(this))
}

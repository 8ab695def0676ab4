/*
 * Keeps the earned badges in memory, loaded from Prefs at construction, and stores, tracks and
 * shows each newly awarded badge. The check methods report whether a badge is still unearned and
 * its threshold is met.
 */
package de.elvetra.ui.badges

import androidx.fragment.app.FragmentActivity
import de.elvetra.data.Prefs
import de.elvetra.tracking.Tracker

class AwardManager(val prefs: Prefs, val tracker: Tracker) {

    private val badges = mutableListOf<Badge>()

    init {
        badges.addAll(prefs.badges)
    }

    fun awardBadge(context: FragmentActivity, badge: Badge) {
        badges.add(badge)
        prefs.badges = badges
        tracker.trackAward(badge)
        // The level is computed from the earned count over the size of availableBadges(paid =
        // true), which is four.
        tracker.setUserLevel(UserLevel.currentLevel(badges.size, Badge.availableBadges(paid = true).size))
        BadgeDialog.show(context, badge)
    }

    fun checkLibrarian(savedLearnUnits: Int) = !badges.contains(Badge.LIBRARIAN) && savedLearnUnits >= 10

    fun checkLightning(answerTime: Int) = !badges.contains(Badge.LIGHTNING) && answerTime < 2000

    fun checkNoMistakes(numQuestions: Int, numRightAnswered: Int) =
        !badges.contains(Badge.NO_MISTAKES) && numQuestions == numRightAnswered && numQuestions >= 2
}

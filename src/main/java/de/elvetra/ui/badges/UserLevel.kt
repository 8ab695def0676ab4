/*
 * Maps the share of collected badges, as a percentage, to a named level and records that
 * percentage on the chosen constant.
 */
package de.elvetra.ui.badges

import androidx.annotation.StringRes
import de.elvetra.R

enum class UserLevel(val condition: IntRange, @StringRes val title: Int) {

    BEGINNER(condition = 0 until 10, title = R.string.user_level_beginner),
    ROOKIE(condition = 10 until 20, title = R.string.user_level_rookie),
    KNOW_IT_ALL(condition = 20 until 30, title = R.string.user_level_know_it_all),
    CONNOISSEUR(condition = 30 until 50, title = R.string.user_level_connoisseur),
    EXPERT(condition = 50 until 70, title = R.string.user_level_expert),
    GENIUS(condition = 70 until 85, title = R.string.user_level_genius),
    CHAMPION(condition = 85 until 100, title = R.string.user_level_champion),
    /**
     * 100..100 means only exactly 100 percent reaches this level.
     */
    WORLD_CHAMPION(condition = 100..100, title = R.string.user_level_world_champion);

    /**
     * The value is -1 until currentLevel runs. It lives on a shared enum constant, so it holds the
     * percentage from the last call that picked that level.
     */
    var progress = -1
        private set

    companion object {
        fun currentLevel(collectedBadges: Int, availableBadges: Int): UserLevel {
            // The percentage is truncated: 3 of 4 gives 75, which falls in 70 until 85, so the
            // result is GENIUS with progress 75.
            val progress = (collectedBadges.toFloat() / availableBadges.toFloat() * 100).toInt()
            return values().first { progress in it.condition }.apply {
                this.progress = progress
            }
        }
    }
}

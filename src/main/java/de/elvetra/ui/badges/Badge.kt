/*
 * Defines the six badges, each tying a view id, icon, title and description resource to a display
 * position, and offers a list of the badges chosen by the paid flag.
 */
package de.elvetra.ui.badges

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.elvetra.R

/**
 * position runs from 1 to 6 in declaration order, so it always equals ordinal plus one.
 */
enum class Badge(
    val id: Int,
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
    val position: Int,
) {
    LIGHTNING(
        R.id.badge_lightning,
        R.drawable.ic_badge_lightning,
        R.string.badge_lightning_title,
        R.string.badge_lightning_description,
        position = 1
    ),
    NO_MISTAKES(
        R.id.badge_no_mistakes,
        R.drawable.ic_badge_no_mistakes,
        R.string.badge_no_mistakes_title,
        R.string.badge_no_mistakes_description,
        position = 2
    ),
    LIBRARIAN(
        R.id.badge_librarian,
        R.drawable.ic_badge_librarian,
        R.string.badge_librarian_title,
        R.string.badge_librarian_description,
        position = 3
    ),
    STREAK(
        R.id.badge_streak,
        R.drawable.ic_badge_streak,
        R.string.badge_streak_title,
        R.string.badge_streak_description,
        position = 4
    ),
    FIRST_PLACE(
        R.id.badge_first_place,
        R.drawable.ic_badge_first_place,
        R.string.badge_first_place_title,
        R.string.badge_first_place_description,
        position = 5
    ),
    LEARN_PLAN(
        R.id.badge_learn_plan,
        R.drawable.ic_badge_learn_plan,
        R.string.badge_learn_plan_title,
        R.string.badge_learn_plan_description,
        position = 6
    );

    companion object {
        /**
         * With paid true this returns the four listed badges in that order; otherwise it returns
         * all six in declaration order. AwardManager uses the size of the paid list as the total
         * when it works out the user level.
         */
        fun availableBadges(paid: Boolean) = if (paid) {
            listOf(LIGHTNING, NO_MISTAKES, STREAK, LEARN_PLAN)
        } else {
            values().asList()
        }
    }
}

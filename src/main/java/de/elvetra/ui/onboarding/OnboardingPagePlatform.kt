/*
 * A five-page variant of the onboarding pages, built the same way as OnboardingPagePaid, with the
 * same resources for the four shared entries and an extra SEARCH page.
 */
package de.elvetra.ui.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.elvetra.R

enum class OnboardingPagePlatform(
    @StringRes override val titleRedId: Int,
    @StringRes override val textResId: Int,
    @DrawableRes override val iconResId: Int,
) : OnboardingPage {
    LEARN(
        titleRedId = R.string.onboarding_learn_title,
        textResId = R.string.onboarding_learn_text,
        iconResId = R.drawable.ic_onboarding_search,
    ),
    /**
     * SEARCH sits second, so in a pager built from this enum it takes position 1 and every later
     * page moves up by one, which puts LEARN_PLAN at position 4.
     */
    SEARCH(
        titleRedId = R.string.onboarding_search_title,
        textResId = R.string.onboarding_search_text,
        iconResId = R.drawable.ic_onboarding_scan,
    ),
    LEARN_SESSION(
        titleRedId = R.string.onboarding_learn_session_title,
        textResId = R.string.onboarding_learn_session_text,
        iconResId = R.drawable.ic_onboarding_study,
    ),
    ANALYZE(
        titleRedId = R.string.onboarding_analyze_title,
        textResId = R.string.onboarding_analyze_text,
        iconResId = R.drawable.ic_onboarding_learn,
    ),
    LEARN_PLAN(
        titleRedId = R.string.onboarding_learn_plan_title,
        textResId = R.string.onboarding_learn_plan_text,
        iconResId = R.drawable.ic_onboarding_learn_plan,
    ),
}

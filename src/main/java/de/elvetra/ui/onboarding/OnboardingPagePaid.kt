/*
 * Lists the pages OnboardingActivity shows, in display order: each entry gives the OnboardingPage
 * string and drawable resources for its title, text and icon.
 */
package de.elvetra.ui.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.elvetra.R

enum class OnboardingPagePaid(
    @StringRes override val titleRedId: Int,
    @StringRes override val textResId: Int,
    @DrawableRes override val iconResId: Int,
) : OnboardingPage {
    /**
     * Declaration order is pager order, so LEARN is position 0 and LEARN_PLAN, the fourth entry,
     * is the last page and the one showing the start label.
     */
    LEARN(
        titleRedId = R.string.onboarding_learn_title,
        textResId = R.string.onboarding_learn_text,
        iconResId = R.drawable.ic_onboarding_search,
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

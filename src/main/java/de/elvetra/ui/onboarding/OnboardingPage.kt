/*
 * Holds the data of one onboarding page as resource ids: string resources for title and text, and
 * a drawable for the icon.
 */
package de.elvetra.ui.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * One page of the onboarding tour. Serializable, because OnboardingPageFragment passes the page in
 * its arguments.
 */
interface OnboardingPage : Serializable {
    @get:StringRes
    val titleRedId: Int

    @get:StringRes
    val textResId: Int

    @get:DrawableRes
    val iconResId: Int
}

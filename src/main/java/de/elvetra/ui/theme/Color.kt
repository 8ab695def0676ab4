/*
 * Defines fixed, fully opaque colors as top-level Compose Color values: a light and a dark set of
 * Material-style role colors, one seed color, and four progress-box color families. Each value is
 * a 0xAARRGGBB Long literal, and the leading ff byte is the alpha. The light and dark sets mirror
 * each other, so a container color in the light set returns as the matching on-container color in
 * the dark set. No value depends on another, so declaration order does not matter.
 */
package de.elvetra.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Light role colors come in pairs, where each on-color is meant to be drawn on top of the role
 * color of the same name; for example onPrimary is white over the dark green primary.
 */
val md_theme_light_primary = Color(0xff4d6700)
val md_theme_light_onPrimary = Color(0xffffffff)
val md_theme_light_primaryContainer = Color(0xffc4f351)
val md_theme_light_onPrimaryContainer = Color(0xff151f00)
val md_theme_light_secondary = Color(0xff4c6708)
val md_theme_light_onSecondary = Color(0xffffffff)
val md_theme_light_secondaryContainer = Color(0xffccef85)
val md_theme_light_onSecondaryContainer = Color(0xff141f00)
val md_theme_light_tertiary = Color(0xff006874)
val md_theme_light_onTertiary = Color(0xffffffff)
val md_theme_light_tertiaryContainer = Color(0xff97f0ff)
val md_theme_light_onTertiaryContainer = Color(0xff001f24)
val md_theme_light_error = Color(0xffba1a1a)
val md_theme_light_errorContainer = Color(0xffffdad6)
val md_theme_light_onError = Color(0xffffffff)
val md_theme_light_onErrorContainer = Color(0xff410002)
val md_theme_light_background = Color(0xfff2fffd)
val md_theme_light_onBackground = Color(0xff00201e)
val md_theme_light_surface = Color(0xfffffffff)
val md_theme_light_onSurface = Color(0xff00201e)
val md_theme_light_surfaceVariant = Color(0xffe2e4d4)
val md_theme_light_onSurfaceVariant = Color(0xff45483c)
val md_theme_light_outline = Color(0xff76786b)
val md_theme_light_inverseOnSurface = Color(0xffb1fff8)
val md_theme_light_inverseSurface = Color(0xff003734)
val md_theme_light_inversePrimary = Color(0xffa8d636)
val md_theme_light_shadow = Color(0xff000000)
/**
 * surfaceTint repeats the light primary value 0xff4d6700, so tinted surfaces use the primary hue.
 */
val md_theme_light_surfaceTint = Color(0xff4d6700)
val md_theme_light_outlineVariant = Color(0xffc6c8b8)
val md_theme_light_scrim = Color(0xff000000)

/**
 * The dark primary 0xffa8d636 is the same value as md_theme_light_inversePrimary, and the light
 * primary returns below as md_theme_dark_inversePrimary.
 */
val md_theme_dark_primary = Color(0xffa8d636)
val md_theme_dark_onPrimary = Color(0xff263500)
val md_theme_dark_primaryContainer = Color(0xff394d00)
/**
 * The dark on-container colors reuse the light container values, for example 0xffc4f351 here and
 * md_theme_light_primaryContainer; the same holds for secondary, tertiary and error.
 */
val md_theme_dark_onPrimaryContainer = Color(0xffc4f351)
val md_theme_dark_secondary = Color(0xffb1d26c)
val md_theme_dark_onSecondary = Color(0xff253600)
val md_theme_dark_secondaryContainer = Color(0xff374e00)
val md_theme_dark_onSecondaryContainer = Color(0xffccef85)
val md_theme_dark_tertiary = Color(0xff4fd8eb)
val md_theme_dark_onTertiary = Color(0xff00363d)
val md_theme_dark_tertiaryContainer = Color(0xff004f58)
val md_theme_dark_onTertiaryContainer = Color(0xff97f0ff)
val md_theme_dark_error = Color(0xffffb4ab)
val md_theme_dark_errorContainer = Color(0xff93000a)
val md_theme_dark_onError = Color(0xff690005)
val md_theme_dark_onErrorContainer = Color(0xffffdad6)
val md_theme_dark_background = Color(0xff00201e)
val md_theme_dark_onBackground = Color(0xff70f7ee)
val md_theme_dark_surface = Color(0xff00201e)
val md_theme_dark_onSurface = Color(0xff70f7ee)
val md_theme_dark_surfaceVariant = Color(0xff45483c)
val md_theme_dark_onSurfaceVariant = Color(0xffc6c8b8)
val md_theme_dark_outline = Color(0xff909284)
val md_theme_dark_inverseOnSurface = Color(0xff00201e)
val md_theme_dark_inverseSurface = Color(0xff70f7ee)
val md_theme_dark_inversePrimary = Color(0xff4d6700)
val md_theme_dark_shadow = Color(0xff000000)
/**
 * As in the light set, surfaceTint equals primary, here 0xffa8d636.
 */
val md_theme_dark_surfaceTint = Color(0xffa8d636)
val md_theme_dark_outlineVariant = Color(0xff45483c)
val md_theme_dark_scrim = Color(0xff000000)

/**
 * Kept apart from both schemes and referenced by none of the values in this file.
 */
val seed = Color(0xff95c11f)


/**
 * These four single colors have no light or dark variant and no matching on-color, unlike the box
 * families declared further down.
 */
val lp_progress_box1_bkg = Color(0xffbc9479)

val lp_progress_box2_bkg = Color(0xff9e9950)

val lp_progress_box3_bkg = Color(0xff9ba653)

val lp_progress_box4_bkg = Color(0xff809154)



/**
 * Progress box color variants.
 */
val light_lp_progress_box1_bkg = Color(0xff944a00)
/**
 * In every light box family the on-color is opaque white, 0xffffffff.
 */
val light_onlp_progress_box1_bkg= Color(0xffffffff)
val light_lp_progress_box1_bkgContainer = Color(0xffffdcc5)
val light_onlp_progress_box1_bkgContainer= Color(0xff301400)

/**
 * Each dark box family flips the light pattern: a light base color and a dark on-color over it.
 */
val dark_lp_progress_box1_bkg = Color(0xffffb783)
val dark_onlp_progress_box1_bkg= Color(0xff4f2500)
val dark_lp_progress_box1_bkgContainer = Color(0xff713700)
/**
 * Follows the same mirroring as the main schemes: this value equals
 * light_lp_progress_box1_bkgContainer, 0xffffdcc5.
 */
val dark_onlp_progress_box1_bkgContainer= Color(0xffffdcc5)

/**
 * Progress box color variants.
 */

val light_lp_progress_box2_bkg = Color(0xff656100)
val light_onlp_progress_box2_bkg= Color(0xffffffff)
val light_lp_progress_box2_bkgContainer = Color(0xffefe76c)
val light_onlp_progress_box2_bkgContainer= Color(0xff1e1c00)

val dark_lp_progress_box2_bkg = Color(0xffd2ca53)
val dark_onlp_progress_box2_bkg= Color(0xff343200)
val dark_lp_progress_box2_bkgContainer = Color(0xff4c4800)
val dark_onlp_progress_box2_bkgContainer= Color(0xffefe76c)

/**
 * Progress box color variants.
 */

val light_lp_progress_box3_bkg = Color(0xff596400)
val light_onlp_progress_box3_bkg= Color(0xffffffff)
val light_lp_progress_box3_bkgContainer = Color(0xffdceb78)
val light_onlp_progress_box3_bkgContainer= Color(0xff191e00)

val dark_lp_progress_box3_bkg = Color(0xffc0cf5f)
val dark_onlp_progress_box3_bkg= Color(0xff2d3400)
val dark_lp_progress_box3_bkgContainer = Color(0xff434b00)
val dark_onlp_progress_box3_bkgContainer= Color(0xffdceb78)

/**
 * Progress box color variants.
 */
val light_lp_progress_box4_bkg = Color(0xff4f6603)
val light_onlp_progress_box4_bkg= Color(0xffffffff)
val light_lp_progress_box4_bkgContainer = Color(0xffd0ee82)
val light_onlp_progress_box4_bkgContainer= Color(0xff151f00)

val dark_lp_progress_box4_bkg = Color(0xffb4d269)
val dark_onlp_progress_box4_bkg= Color(0xff273500)
val dark_lp_progress_box4_bkgContainer = Color(0xff3a4d00)
/**
 * Repeats light_lp_progress_box4_bkgContainer, 0xffd0ee82, as the last box family to follow the
 * mirroring.
 */
val dark_onlp_progress_box4_bkgContainer= Color(0xffd0ee82)

/*
 * Color helpers for theme attributes, color resources, hex text and HSL lightening.
 */
@file:JvmName("ColorUtils")

package de.elvetra.util

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import kotlin.math.max
import kotlin.math.min

fun Context.getAttrColor(id: Int): Int {
    val typedValue = TypedValue()
    this.theme.resolveAttribute(id, typedValue, true)
    return typedValue.data
}

fun Context.getColorCompat(id: Int) = ContextCompat.getColor(this, id)

/**
 * Drops the alpha byte, so 0x80FF8800 gives "#FF8800".
 */
fun Int.hexColor(): String =
    "#%06X".format(0xFFFFFF and this)

fun Int.lightenColor(value: Float): Int {
    val hsl = FloatArray(3)
    ColorUtils.colorToHSL(this, hsl)
    hsl[2] += value
    // Lightness is clamped to 0..1, so 0.9 plus 0.2 gives white; a negative value darkens the
    // color.
    hsl[2] = max(0f, min(hsl[2], 1f))
    return ColorUtils.HSLToColor(hsl)
}

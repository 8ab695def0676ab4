/*
 * Pairs a category's display name with the drawable resource shown as its icon.
 */
package de.elvetra.util

import androidx.annotation.DrawableRes

data class CategoryData(val name: String, @param:DrawableRes val resourceId: Int)

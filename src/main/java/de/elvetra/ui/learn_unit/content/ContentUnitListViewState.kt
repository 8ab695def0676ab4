/*
 * Immutable snapshot of the list screen, holding the units and the favorite counts; copy() lets
 * each data source replace only its own fields.
 */
package de.elvetra.ui.learn_unit.content

import de.elvetra.domain.ContentUnit

data class ContentUnitListViewState(
    val units: List<ContentUnit> = emptyList(),
    val favoriteItemsCount: Int = 0,
    val answeredFavoriteItemsCount: Int = 0,
    val wrongAnsweredFavoriteItemsCount: Int = 0
) {
    companion object {
        fun emptyState() = ContentUnitListViewState()
    }

    val hasFavorites get() = favoriteItemsCount > 0
    /**
     * The header adds one row only when favorites exist. Example: 4 units with favoriteItemsCount
     * 2 give 5 rows, while 0 favorites give 4.
     */
    val listItemSize get() = units.size + if (hasFavorites) 1 else 0
}

/*
 * Callbacks through which the list's view holders report a tapped content unit, or a tap on the
 * favorites header with its content type.
 */
package de.elvetra.ui.learn_unit.content

import de.elvetra.domain.ContentUnit
import de.elvetra.domain.LearnSession

interface ContentUnitListItemClickListener {
    fun onContentUnitItemClicked(unit: ContentUnit)
    fun onFavoritesItemClicked(contentType: LearnSession.ContentType)
}

/*
 * Binds the single favorites row for a content type. The caller passes the favorite counts, which
 * drive the progress circle and a pluralized count label. A click reports only the content type to
 * the listener.
 */
package de.elvetra.ui.learn_unit.content

import androidx.recyclerview.widget.RecyclerView

import de.elvetra.R
import de.elvetra.databinding.ContentUnitFavoritesItemBinding
import de.elvetra.domain.LearnSession.ContentType

class FavoriteItemsViewHolder(
    val binding: ContentUnitFavoritesItemBinding,
    val listener: ContentUnitListItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        contentType: ContentType,
        favoriteItemsCount: Int,
        answeredFavoriteItemsCount: Int,
        wrongAnsweredFavoriteItemsCount: Int
    ) {
        val ctx = binding.root.context

        binding.progressCircle.apply {
            setStartValue(0)
            // The circle's range is the favorite count, with wrong answers marked invalid and the
            // fill at the answered count.
            setEndValue(favoriteItemsCount)
            setInvalidValue(wrongAnsweredFavoriteItemsCount)
            setCurrentValue(answeredFavoriteItemsCount)
            setEndAngle()
        }

        // The plural resource depends on the content type. The favorite count both selects the
        // plural form and fills the placeholder.
        binding.info.text = ctx.resources.getQuantityString(
            when (contentType) {
                ContentType.QUIZ -> R.plurals.quiz_item_favorited_info
                ContentType.FLASHCARD -> R.plurals.flashcard_favorited_info
            },
            favoriteItemsCount, favoriteItemsCount
        )

        // setup item click listener to relay clicks to the listener
        binding.root.setOnClickListener {
            listener.onFavoritesItemClicked(contentType)
        }
    }
}

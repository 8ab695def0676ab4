/*
 * Shows a list of content units, with an optional header row on top that summarizes favorites
 * whenever the favorite count is above zero. setState swaps in a new ContentUnitListViewState and
 * updates the header at position 0 by comparing the old and new favorite counts. It then diffs the
 * old and new unit lists with DiffUtil and feeds the result back through this adapter's own
 * ListUpdateCallback methods, which shift each unit position past the header. Every view holder
 * gets the same click listener.
 */
package de.elvetra.ui.learn_unit.content

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import de.elvetra.databinding.ContentUnitFavoritesItemBinding
import de.elvetra.databinding.ContentUnitItemBinding

class ContentUnitListAdapter(val clickListener: ContentUnitListItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ListUpdateCallback {

    /**
     * Read by every count, view-type and bind call and replaced only in setState; it starts empty,
     * so the item count is 0 until the first state arrives.
     */
    private var contentUnitListState = ContentUnitListViewState.emptyState()

    // Shifts unit positions past the favorites header row when it is shown
    private fun correctedPosition(position: Int) = if (contentUnitListState.hasFavorites) position + 1 else position

    /**
     * Each ordinal is the integer view type RecyclerView stores, and values()[...] maps it back,
     * so any order works as long as both directions use this enum.
     */
    enum class ViewType {
        FAVORITE_ITEMS,
        CONTENT_UNIT
    }

    /**
     * Maps an adapter position to an index in units, and the header keeps position 0. Example:
     * with favorites, position 3 binds units[2]; without them, it binds units[3].
     */
    private fun getItemIndex(position: Int) =
        when (ViewType.values()[getItemViewType(position)]) {
            ViewType.FAVORITE_ITEMS -> position
            ViewType.CONTENT_UNIT -> if (contentUnitListState.hasFavorites) position - 1 else position
        }

    override fun getItemCount() = contentUnitListState.listItemSize

    /**
     * Only position 0 can be the header, and only while hasFavorites is true; every other row is a
     * unit.
     */
    override fun getItemViewType(position: Int) =
        if (position == 0) {
            if (contentUnitListState.hasFavorites) ViewType.FAVORITE_ITEMS else ViewType.CONTENT_UNIT
        } else {
            ViewType.CONTENT_UNIT
        }.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (ViewType.values()[getItemViewType(position)]) {
            // The header's content type comes from the first unit in the list.
            ViewType.FAVORITE_ITEMS -> (holder as FavoriteItemsViewHolder).bind(
                contentUnitListState.units[0].contentType,
                contentUnitListState.favoriteItemsCount,
                contentUnitListState.answeredFavoriteItemsCount,
                contentUnitListState.wrongAnsweredFavoriteItemsCount
            )
            ViewType.CONTENT_UNIT -> (holder as ContentUnitViewHolder).bind(contentUnitListState.units[getItemIndex(position)])
        }
    }

    /**
     * DiffUtil reports positions in the units list only, so these callbacks add the header offset
     * before notifying RecyclerView.
     */
    override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(correctedPosition(position), count, payload)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (ViewType.values()[viewType]) {
            ViewType.FAVORITE_ITEMS -> FavoriteItemsViewHolder(
                ContentUnitFavoritesItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                clickListener
            )
            ViewType.CONTENT_UNIT -> ContentUnitViewHolder(
                ContentUnitItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                clickListener
            )
        }
    }

    override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(correctedPosition(position), count)

    override fun onMoved(fromPosition: Int, toPosition: Int) =
        notifyItemMoved(correctedPosition(fromPosition), correctedPosition(toPosition))

    override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(correctedPosition(position), count)

    /**
     * Header changes are notified directly, then unit changes are computed by DiffUtil and sent
     * through the offsetting callbacks.
     */
    fun setState(newState: ContentUnitListViewState) {
        val oldUnits = contentUnitListState.units
        val oldFavoriteItemsCount = contentUnitListState.favoriteItemsCount
        contentUnitListState = newState
        val newUnits = contentUnitListState.units
        // If favorites dropped to zero, row 0 is removed; if they rose from zero, it is inserted;
        // if they stayed positive, it is rebound to show the new counts; if they were zero both
        // times, nothing is sent.
        if (oldFavoriteItemsCount > 0 && contentUnitListState.favoriteItemsCount == 0) {
            notifyItemRemoved(0)
        } else if (oldFavoriteItemsCount == 0 && contentUnitListState.favoriteItemsCount > 0) {
            notifyItemInserted(0)
        } else if (contentUnitListState.favoriteItemsCount > 0){
            notifyItemChanged(0)
        }
        (oldUnits ?: return notifyDataSetChanged())
        // Rows count as the same item when their ids match, and as unchanged when the units are
        // equal by equals, so an edited unit with the same id is reported as a change rather than
        // a remove plus an insert.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldUnits[oldItemPosition] == newUnits[newItemPosition]

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldUnits[oldItemPosition].id == newUnits[newItemPosition].id

            override fun getNewListSize() = newUnits.size

            override fun getOldListSize() = oldUnits.size
        })
        // The cast picks the ListUpdateCallback overload, so updates pass through the offsetting
        // overrides above instead of going straight to the adapter.
        diff.dispatchUpdatesTo(this as ListUpdateCallback)
    }
}

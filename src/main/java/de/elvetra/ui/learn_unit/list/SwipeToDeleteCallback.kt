/*
 * Implements swipe-to-delete for list rows with ItemTouchHelper, where dragging is disabled and
 * either horizontal swipe counts. While a row is being swiped, onChildDraw paints a filled
 * background over the uncovered strip and places a trash icon one icon width in from the exposed
 * edge, then lets the base class move the row. When a swipe completes, onSwiped passes the adapter
 * position first to onSwiped and then to onDeleteItem. The paints, icon size and strings are
 * resolved once from the context at construction.
 */
package de.elvetra.ui.learn_unit.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import de.elvetra.R
import timber.log.Timber

class SwipeToDeleteCallback(
    val context: Context,
    val onSwiped: (position: Int) -> Unit,
    val onDeleteItem: (position: Int) -> Unit
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    val trashcanIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_trash_white_24dp)
    /**
     * 24 dp converted to pixels and truncated, so a density of 2.0 gives 48 px; this value is both
     * the icon's size and its inset from the row edge.
     */
    val trashcanSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        24f,
        context.resources.displayMetrics
    ).toInt()
    val swipedItemBackground = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.swiped_item_bkg)
        style = Paint.Style.FILL
    }

    init {
        ContextCompat.getDrawable(context, R.drawable.icon_trash_white_24dp)
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24f,
            context.resources.displayMetrics
        )
    }

    val textPaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    val textSize = context.resources.displayMetrics.density * 16f

    val deleted: String = context.getString(R.string.item_deleted)
    val undo: String = context.getString(R.string.item_undo)

    /**
     * Inside apply, textSize means the Paint property, so the qualified label assigns this class's
     * density-scaled 16 dp value before measuring the undo label in pixels; this depends on
     * textSize being declared above.
     */
    val textWidth = (textPaint.apply { textSize = this@SwipeToDeleteCallback.textSize }).measureText(undo).toInt()

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition

        when (direction) {
            ItemTouchHelper.LEFT -> Timber.d("Swiped LEFT")
            else -> Timber.d("Swiped RIGHT")
        }

        onSwiped(position)
        onDeleteItem(position)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        val swipedElementHeight = itemView.height

        // Vertical inset that centres the icon, so a 120 px row with a 48 px icon leaves 36 px
        // above and below it.
        val margin = (swipedElementHeight - trashcanSize) / 2

        // A positive dX means the row moved right, which exposes its left edge; a dX of 0 falls
        // into the else branch and draws a zero-width rectangle.
        if (dX > 0) {
            // Swiping right
            c.drawRect(
                itemView.left.toFloat(),
                itemView.top.toFloat(),
                itemView.left + dX,
                itemView.bottom.toFloat(),
                swipedItemBackground
            )
            // The icon spans one to two icon widths in from the left edge, so with left 0 and size
            // 48 it covers x 48 to 96.
            trashcanIcon?.setBounds(
                itemView.left + trashcanSize,
                itemView.top + margin,
                itemView.left + 2 * trashcanSize,
                itemView.bottom - margin
            )
        } else {
            // Swiping left
            c.drawRect(
                itemView.right + dX,
                itemView.top.toFloat(),
                itemView.right.toFloat(),
                itemView.bottom.toFloat(),
                swipedItemBackground
            )
            trashcanIcon?.setBounds(
                itemView.right - 2 * trashcanSize,
                itemView.top + margin,
                itemView.right - trashcanSize,
                itemView.bottom - margin
            )
        }
        // The background and icon are drawn before super applies the row's translation.
        trashcanIcon?.draw(c)
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}

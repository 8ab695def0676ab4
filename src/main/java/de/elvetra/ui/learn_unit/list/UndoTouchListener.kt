/*
 * Tracks one pending-undo row. setItemBounds records the row's rectangle and position, and enable
 * arms the listener. While armed, a press strictly inside the bounds disarms it and reports the
 * position to onItemChanged, while any move disarms it and reports the position to onDeleteItem.
 * Each arming fires at most one callback, and unhandled events return false.
 */
package de.elvetra.ui.learn_unit.list

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

class UndoTouchListener(
    val onItemChanged: (position: Int) -> Unit,
    val onDeleteItem: (position: Int) -> Unit
) : View.OnTouchListener {

    var isEnabled = false
        private set

    private var itemBounds: Rect? = null
    var itemPosition = 0
        private set

    fun disable() {
        isEnabled = false
    }

    fun enable() {
        isEnabled = true
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Bounds must be set before a press arrives while armed, or the !! throws; a touch
                // exactly on a border does not count as inside.
                if (isEnabled && x > itemBounds!!.left && x < itemBounds!!.right && y > itemBounds!!.top && y < itemBounds!!.bottom) {
                    disable()
                    onItemChanged.invoke(itemPosition)
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (isEnabled) {
                    disable()
                    onDeleteItem.invoke(itemPosition)
                    return true
                }
            }
        }
        return false
    }

    fun setItemBounds(itemBounds: Rect, itemPosition: Int) {
        this.itemBounds = itemBounds
        this.itemPosition = itemPosition
    }
}

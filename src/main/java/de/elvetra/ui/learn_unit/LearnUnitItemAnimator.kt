package de.elvetra.ui.learn_unit

import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class LearnUnitItemAnimator : DefaultItemAnimator() {

    init {
        removeDuration = 0
    }

    /**
     * Fades and flattens the row over 500 ms; interpolator factor 3 front-loads most of the
     * shrink. At the end the row is restored for reuse and handed back to the list.
     */
    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        holder.itemView.animate()
                .alpha(0f)
                .scaleY(0f)
                .setInterpolator(DecelerateInterpolator(3f))
                .setDuration(500)
                .withEndAction {
                    holder.itemView.alpha = 1f
                    holder.itemView.scaleY = 1f
                    dispatchRemoveFinished(holder)
                }
                .start()
        return true
    }
}

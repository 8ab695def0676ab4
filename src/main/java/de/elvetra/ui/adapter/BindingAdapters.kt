/*
 * Data-binding adapters let layout XML set a StatsItemView's value and switch any view between
 * visible and gone, passing each value straight to the view.
 */
package de.elvetra.ui.adapter

import android.view.View
import androidx.databinding.BindingAdapter
import de.elvetra.quiz.view.StatsItemView

class BindingAdapters {

    companion object {

        @BindingAdapter("app:statsItemValue")
        @JvmStatic
        fun setStatsValue(view: StatsItemView, value: String) {
            view.value = value
        }

        @BindingAdapter("visibleGone")
        @JvmStatic
        fun showHide(view: View, show: Boolean) {
            view.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}

/*
 * Shows one statistic as a card with a tinted icon, a value and a description. The view inflates
 * its child layout into itself, then applies the XML attributes and fixed card styling once in
 * init. Later, assigning value or desc updates the displayed text.
 */
package de.elvetra.quiz.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import de.elvetra.R
import de.elvetra.databinding.ViewStatsItemBinding

class StatsItemView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    
    private val binding = ViewStatsItemBinding.inflate(LayoutInflater.from(context), this, true)
    
    // The setter writes the text view as well as the backing field, so the assignments in init
    // also fill the layout.
    var value: String = ""
        set(value) {
            binding.statsValue.text = value
            field = value
        }
    
    var desc: String = ""
        set(value) {
            binding.statsDesc.text = value
            field = value
        }
    
    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.StatsItem, defStyleAttr, defStyleRes)
    
        try {
            // When statsItemColor is unset, the icon background tint falls back to the primary
            // color.
            binding.statsIcon.backgroundTintList = ColorStateList.valueOf(typedArray.getColor(R.styleable.StatsItem_statsItemColor, ContextCompat.getColor(context, R.color.primary)))
            binding.statsIcon.setImageResource(typedArray.getResourceId(R.styleable.StatsItem_statsItemIcon, 0))
            // Missing attributes become empty strings and still pass through the setters.
            value = typedArray.getString(R.styleable.StatsItem_statsItemValue) ?: ""
            desc = typedArray.getString(R.styleable.StatsItem_statsItemDesc) ?: ""
            
            // radius and elevation in pixels
            radius = resources.getDimension(R.dimen.stats_cards_corner_radius)
            // The radius and elevation come from resources, not from attributes, so every card
            // gets the same values.
            elevation = resources.getDimension(R.dimen.stats_time_elevation)
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.learn_unit_progress_bkg))
        } finally {
            typedArray.recycle()
        }
    }
}

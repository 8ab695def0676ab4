/*
 * Shows one card-shaped details row with an icon, a tinted icon background and a title, all
 * inflated from its binding layout. Each property setter pushes its value straight into the bound
 * views. The init block reads the styled XML attributes into those properties, then sets the card
 * radius, elevation and background colour.
 */
package de.elvetra.ui.learn_unit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import de.elvetra.R
import de.elvetra.databinding.ViewLearnUnitDetailRowBinding

class LearnUnitDetailsRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Inflating with attach set to true adds the layout as this card's child before init runs, so
     * the setters can already reach the views.
     */
    private val binding = ViewLearnUnitDetailRowBinding.inflate(LayoutInflater.from(context), this, true)

    var iconSrc: Int = 0
        set(value) {
            binding.detailsIcon.setImageResource(value)
            field = value
        }

    var iconBkgTint: Int = 0
        set(value) {
            binding.detailsIcon.backgroundTintList = ContextCompat.getColorStateList(context, value)
            field = value
        }

    var detailTitle: String = ""
        set(value) {
            binding.detailsTitle.text = value
            field = value
        }

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.LearnUnitDetailRowView, defStyleAttr, defStyleRes).apply {
            try {
                iconSrc = this
                    .getResourceId(R.styleable.LearnUnitDetailRowView_iconSrc, 0)
                // With no tint attribute, the icon background falls back to the primary colour
                // resource.
                iconBkgTint = this
                    .getResourceId(R.styleable.LearnUnitDetailRowView_iconBkgTint, R.color.primary)
                detailTitle = this
                    .getString(R.styleable.LearnUnitDetailRowView_detailTitle) ?: ""

                radius = this@LearnUnitDetailsRowView.resources.getDimension(R.dimen.learn_unit_details_card_radius)
                elevation = this@LearnUnitDetailsRowView.resources.getDimension(R.dimen.learn_unit_details_card_elevation)

                setCardBackgroundColor(ContextCompat.getColor(context, R.color.learn_unit_progress_bkg))
            } finally {
                // Recycling in finally releases the typed array even if a lookup throws.
                recycle()
            }
        }
    }
}

/*
 * Shows one labelled statistic row. The view inflates its child layout into itself, then fills the
 * divider, label, value and icon once from the styled XML attributes during construction. After
 * that, only the value text changes, through setValue.
 */
package de.elvetra.quiz.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

import de.elvetra.R
import de.elvetra.databinding.ItemStatFeatureBinding

class StatsFeatureView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    
    // This is declared above the init block so the binding already exists when init reads the
    // attributes, because Kotlin runs property initializers and init blocks in source order.
    private val binding = ItemStatFeatureBinding.inflate(LayoutInflater.from(context), this, true)
    
    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.StatsFeatureView, defStyleAttr, defStyleRes)
    
        try {
            // The divider is visible only when separator is true; unset, it is GONE and takes no
            // layout space.
            binding.topDivider.visibility = if (typedArray.getBoolean(R.styleable.StatsFeatureView_separator, false)) View.VISIBLE else View.GONE
        
            binding.statFeatureLabel.text = typedArray.getString(R.styleable.StatsFeatureView_label)
            binding.statFeatureValue.text = typedArray.getString(R.styleable.StatsFeatureView_value) ?: ""
            binding.statFeatureIcon.setImageResource(typedArray.getResourceId(R.styleable.StatsFeatureView_icon, -1))
        } finally {
            typedArray.recycle()
        }
    }
    
    fun setValue(value: String) {
        binding.statFeatureValue.text = value
    }
}

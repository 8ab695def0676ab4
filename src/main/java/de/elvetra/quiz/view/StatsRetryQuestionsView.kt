/*
 * Shows a card whose text states how many questions to retry. The view inflates its child layout
 * into itself, then sets the count from XML and fixed card styling in init. Assigning numRetry
 * later rebuilds the text.
 */
package de.elvetra.quiz.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView

import de.elvetra.R
import de.elvetra.databinding.ViewStatsRetryQuestionsBinding

class StatsRetryQuestionsView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    
    private val binding = ViewStatsRetryQuestionsBinding.inflate(LayoutInflater.from(context), this, true)
    
    // Setting 3 picks the plural form for quantity 3 and also passes 3 as the format argument.
    var numRetry: Int = 0
        set(value) {
            @Suppress("DEPRECATION")
            binding.retryText.text = context.resources.getQuantityString(R.plurals.stats_retry_questions, value, value)
            field = value
        }
    
    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.StatsRetryQuestions, defStyleAttr, defStyleRes)
    
        try {
            // When numRetry is unset it defaults to 0, and the value still goes through the
            // setter, so the text is filled.
            numRetry = typedArray.getInt(R.styleable.StatsRetryQuestions_numRetry, 0)
            
            // radius and elevation in pixels
            radius = resources.getDimension(R.dimen.stats_cards_corner_radius)
            elevation = resources.getDimension(R.dimen.stats_retry_elevation)
        } finally {
            typedArray.recycle()
        }
    }
}

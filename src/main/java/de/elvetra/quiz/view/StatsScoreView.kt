/*
 * Card that shows three integer counts, each drawn as text in its own child view. Every count
 * setter writes the number into the bound text view and then stores it. On creation the view
 * inflates its layout, reads starting counts from XML attributes (0 when unset), and takes its
 * corner radius and elevation from dimension resources.
 */
package de.elvetra.quiz.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import de.elvetra.R
import de.elvetra.databinding.ViewStatsScoreBinding

/**
 * View that shows score statistics with three values. Used to show number of correct and wrong
 * answers and the number of questions that have been skipped
 */
class StatsScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : CardView(context, attrs, defStyleAttr) {

    var numCorrect: Int = 0
        set(value) {
            binding.numCorrect.text = "$value"
            field = value
        }
    var numSkipped: Int = 0
        set(value) {
            binding.numSkipped.text = "$value"
            field = value
        }
    var numWrong: Int = 0
        set(value) {
            binding.numWrong.text = "$value"
            field = value
        }

    private val binding: ViewStatsScoreBinding

    init {
        // The binding must be assigned before the count setters run below, because each setter
        // writes into it.
        binding = ViewStatsScoreBinding.inflate(LayoutInflater.from(context), this, true)
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.StatsScore, defStyleAttr, defStyleRes)
        try {
            numCorrect = a.getInt(R.styleable.StatsScore_numCorrect, 0)
            numWrong = a.getInt(R.styleable.StatsScore_numWrong, 0)
            numSkipped = a.getInt(R.styleable.StatsScore_numSkipped, 0)

            radius = resources.getDimension(R.dimen.stats_cards_corner_radius)
            elevation = resources.getDimension(R.dimen.stats_score_elevation)

        } finally {
            // Called in finally so the styled attribute array is released even if reading a value
            // throws.
            a.recycle()
        }
    }

}

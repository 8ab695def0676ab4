/*
 * Hosts a SeekBar inflated from a view binding inside a ConstraintLayout and forwards every
 * progress change to one registered listener as the tick mark number. setTickmars stores label and
 * value lists as parallel lists, and only when their lengths match.
 */
package de.elvetra.ui.learn_plan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import de.elvetra.databinding.ViewLpSeekbarBinding

class LPSeekBar @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0):
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    interface OnTickmarkSelectedListener{
        fun onTickmarkSelected(tickmark: Int)
    }

    /**
     * While this is null, progress changes are dropped.
     */
    private var listener: OnTickmarkSelectedListener? = null
    /**
     * With attachToParent true, the inflated views become children of this layout.
     */
    private val binding = ViewLpSeekbarBinding.inflate(LayoutInflater.from(context),this, true)
    private var tickmarkLabels = listOf<String>()
    private var tickmarkValues = listOf<Int>()

    init {
        // Requests full width and wrapping height; a parent that adds this view with its own
        // params replaces these.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Forwarded whether or not the user made the change, so changes set in code also
                // notify the listener.
                listener?.onTickmarkSelected(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
    }

    /**
     * Only one listener is kept, and a new call replaces the previous one.
     */
    fun setOnValueChangedListener(listener: OnTickmarkSelectedListener){
        this.listener = listener
    }

    @Throws(Exception::class)
    fun setTickmars(labels: List<String>, values: List<Int>){
        if (labels.size == values.size) {
            tickmarkLabels = labels
            tickmarkValues = values
        }
        else
            throw Exception("labels and values have same size")
    }
}

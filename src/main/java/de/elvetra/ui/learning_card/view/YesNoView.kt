/*
 * A two-button answer control: clicks on the yes and no buttons write sumbittedValue, and its
 * setter restyles both buttons before reporting the answer to listener. Styling works through
 * LinearLayout weights and widths changed in place on the buttons' layout params, so every restyle
 * ends with requestLayout.
 */
package de.elvetra.ui.learning_card.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import de.elvetra.R
import de.elvetra.databinding.ViewYesNoBinding
import de.elvetra.util.dpToPx

class YesNoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * An active button gets weight 2 and an inactive one 0, so the inactive button keeps its
         * fixed width and the chosen one takes the spare space; with both at 1 they share that
         * space equally.
         */
        const val WEIGHT_ACTIVE = 2f
        const val WEIGHT_INACTIVE = 0f
        const val WEIGHT_DEFAULT = 1f

        const val SIZE_INACTIVE = 96
    }

    val binding = ViewYesNoBinding.inflate(LayoutInflater.from(context), this)

    var listener: Listener? = null

    /**
     * Styling runs before the listener is called and field is written last, so inside
     * onValueChanged the getter still returns the previous answer. Null, or a value set with no
     * listener attached, ends with both buttons reset.
     */
    var sumbittedValue: Boolean? = null
        set(value) {
            if (value != null) {
                if (value) {
                    onYesClicked()
                } else {
                    onNoClicked()
                }

                // Without a listener the buttons fall back to their neutral state
                val listener = listener
                if (listener != null) {
                    listener.onValueChanged(value)
                } else {
                    reset()
                }
            } else {
                reset()
            }
            field = value
        }

    init {
        binding.yesButton.setOnClickListener {
            sumbittedValue = true
        }
        binding.noButton.setOnClickListener {
            sumbittedValue = false
        }
    }

    private fun onNoClicked() {
        setActive(binding.noButton)
        setInactive(binding.yesButton)
        binding.root.requestLayout()
    }

    private fun onYesClicked() {
        setInactive(binding.noButton)
        setActive(binding.yesButton)
        binding.root.requestLayout()
    }

    private fun reset() {
        reset(binding.noButton)
        reset(binding.yesButton)
        binding.root.requestLayout()
    }

    /**
     * Undoes setActive and setInactive, including the width, which setInactive replaced with a
     * fixed pixel size.
     */
    private fun reset(button: ImageButton) {
        button.alpha = 1f
        button.setColorFilter(ContextCompat.getColor(button.context, R.color.white))
        (button.layoutParams as LayoutParams).weight = WEIGHT_DEFAULT
        (button.layoutParams as LayoutParams).width = LayoutParams.WRAP_CONTENT
    }

    private fun setActive(button: ImageButton) {
        button.alpha = 1f
        button.setColorFilter(ContextCompat.getColor(button.context, R.color.white))
        (button.layoutParams as LayoutParams).weight = WEIGHT_ACTIVE
    }

    /**
     * The button is dimmed to half alpha, tinted with button_disabled and fixed at SIZE_INACTIVE
     * dp, converted by dpToPx.
     */
    private fun setInactive(button: ImageButton) {
        button.alpha = 0.5f
        (button.layoutParams as LayoutParams).width = dpToPx(SIZE_INACTIVE)
        button.setColorFilter(ContextCompat.getColor(button.context, R.color.button_disabled))
        (button.layoutParams as LayoutParams).weight = WEIGHT_INACTIVE
    }

    interface Listener {
        fun onValueChanged(value: Boolean)
    }
}

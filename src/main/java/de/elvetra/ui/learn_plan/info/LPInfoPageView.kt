/*
 * Provides a view for one introduction page: it inflates its layout into itself and fills the icon
 * and text from an LPInfoPage. The activity's pager transformer changes the icon's translation and
 * the text's alpha through the exposed properties.
 */
package de.elvetra.ui.learn_plan.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.elvetra.databinding.LPInfoPageBinding

class LPInfoPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflating with attach set to true puts the layout's views inside this ConstraintLayout right
     * away.
     */
    val binding: LPInfoPageBinding = LPInfoPageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Exposed so the page transformer can shift the icon.
     */
    val icon: ImageView
        get() = binding.icon

    val text: TextView
        get() = binding.text

    fun setInfoPage(page: LPInfoPage) {
        binding.text.setText(page.textResId)
        binding.icon.setImageResource(page.iconResId)
    }
}

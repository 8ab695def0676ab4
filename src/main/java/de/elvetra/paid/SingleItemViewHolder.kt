/*
 * Binds one course to a single-purchase row: the category label and icon from the resolver, the
 * title, an optional quiz summary and the preformatted price. Clicks on the info icon and the buy
 * button go to the listener with the bound unit.
 */
package de.elvetra.paid

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.elvetra.R
import de.elvetra.databinding.ItemPurchaseSingleCourseBinding
import de.elvetra.domain.LearnUnit
import de.elvetra.util.CategoryResolver

class SingleItemViewHolder(val binding: ItemPurchaseSingleCourseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(unit: LearnUnit, categoryResolver: CategoryResolver, listener: PurchaseClickListener) {
        val context = binding.root.context

        val categoryData = categoryResolver.getCategoryData(unit.categoryName ?: "")
        binding.category.text = categoryData.name
        binding.categoryIcon.setImageResource(categoryData.resourceId)

        binding.title.text = unit.name
        // With no quizzes the summary is GONE and takes no space. VISIBLE is set again because a
        // reused holder may have hidden it.
        if (unit.numQuizzes > 0) {
            binding.infoQuiz.text =
                context.getString(R.string.course_info_quiz, unit.numQuizzes, unit.numQuestions)
            binding.infoQuiz.visibility = View.VISIBLE
        } else {
            binding.infoQuiz.visibility = View.GONE
        }

        binding.price.text = unit.price

        binding.infoIcon.setOnClickListener { listener.onInfoIconClicked(unit) }

        binding.buyButton.setOnClickListener { listener.onBuyLearnUnit(unit) }
    }

}

/*
 * Binds one course row inside a bundle: ownership styling, category icon and name, title, a
 * progress circle of answered and wrongly answered questions, an optional quiz info line, and
 * selection state. A tap on the row goes to the listener's select callback unless the unit is
 * already purchased.
 */
package de.elvetra.paid

import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.elvetra.R
import de.elvetra.databinding.ItemPurchaseBundleCourseBinding
import de.elvetra.domain.LearnUnit
import de.elvetra.util.CategoryResolver
import de.elvetra.util.visible

class BundleItemViewHolder(val binding: ItemPurchaseBundleCourseBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        unit: LearnUnit,
        categoryResolver: CategoryResolver,
        listener: PurchaseClickListener,
        isSelected: Boolean
    ) {
        // Throws if the unit has no category name, so every unit shown here must have one.
        val categoryData = categoryResolver.getCategoryData(unit.categoryName!!)
        val context = binding.root.context

        // Free units and purchased units share the owned look; any other unit shows its separate
        // price instead.
        if (unit.billingFree || unit.billingPurchased) {
            binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.primaryLight))
            binding.premiumContent.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            binding.premiumContent.setText(R.string.billing_course_owned)
        } else {
            binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            binding.premiumContent.setTextColor(ContextCompat.getColor(context, R.color.primary))
            binding.premiumContent.text = context.getString(R.string.billing_bundle_separately_instead, unit.price)
        }

        binding.categoryIcon.setImageResource(categoryData.resourceId)
        binding.category.setText(categoryData.name)

        binding.title.text = unit.name
        // The circle spans 0 to the question count, and the wrong-answer and answered values are
        // set before setEndAngle is called.
        binding.progressCircle.setStartValue(0)
        binding.progressCircle.setEndValue(unit.numQuestions)
        binding.progressCircle.setInvalidValue(unit.numWrongAnsweredQuestions)
        binding.progressCircle.setCurrentValue(unit.numAnsweredQuestions)
        binding.progressCircle.setEndAngle()

        // With zero quizzes the line is removed from the layout rather than showing a zero count.
        if (unit.numQuizzes > 0) {
            binding.infoQuiz.text =
                context.getString(R.string.course_info_quiz, unit.numQuizzes, unit.numQuestions)
            binding.infoQuiz.visibility = VISIBLE
        } else {
            binding.infoQuiz.visibility = GONE
        }

        binding.selected.visible(isSelected, INVISIBLE)
        binding.root.isSelected = isSelected

        binding.root.setOnClickListener {
            if (!unit.billingPurchased) {
                listener.onSelectLearnUnit(unit)
            }
        }
    }
}

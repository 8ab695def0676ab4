/*
 * Binds one quiz or flashcard-stack unit into a list row. It reads the unit's four counts (total,
 * wrong, right, answered), feeds them to the progress circle, an info line and an accuracy label,
 * and reports row clicks to the listener with the unit itself.
 */
package de.elvetra.ui.learn_unit.content

import androidx.recyclerview.widget.RecyclerView

import de.elvetra.R
import de.elvetra.databinding.ContentUnitItemBinding
import de.elvetra.domain.ContentUnit
import de.elvetra.domain.FlashcardStack
import de.elvetra.domain.LearnSession.ContentType
import de.elvetra.domain.Quiz
import de.elvetra.util.calculateAccuracy

class ContentUnitViewHolder(
    val binding: ContentUnitItemBinding,
    val listener: ContentUnitListItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(unit: ContentUnit) {
        val ctx = binding.root.context

        // The array order (total, wrong, right, answered) must match the destructured names. A
        // quiz with no question count shows a total of 0.
        val (numAllItems, numWrongAnsweredItems, numRightAnsweredItems, numAnsweredItems) =
            when (unit.contentType) {
                ContentType.QUIZ -> {
                    // Assumes contentType matches the concrete subclass, otherwise the cast
                    // throws.
                    unit as Quiz
                    arrayOf(
                        unit.numQuestions ?: 0,
                        unit.numWrongAnsweredQuestions,
                        unit.numRightAnsweredQuestions,
                        unit.numAnsweredQuestions
                    )
                }
                ContentType.FLASHCARD -> {
                    unit as FlashcardStack
                    arrayOf(
                        unit.numCards,
                        unit.numWrongAnsweredCards,
                        unit.numRightAnsweredCards,
                        unit.numAnsweredCards
                    )
                }
            }

        // The circle runs from 0 to the total, marks wrong answers as invalid and fills to the
        // answered count. setEndAngle is called after all values are set.
        binding.progressCircle.apply {
            setStartValue(0)
            setEndValue(numAllItems)
            setInvalidValue(numWrongAnsweredItems)
            setCurrentValue(numAnsweredItems)
            setEndAngle()
        }

        binding.title.text = unit.name

        binding.info.text = when (unit.contentType) {
            ContentType.QUIZ -> ctx.getString(
                R.string.quiz_item_info,
                numAllItems,
                numAnsweredItems
            )
            // The plural form is chosen by the total, e.g. 1 card versus 5 cards.
            ContentType.FLASHCARD -> ctx.resources.getQuantityString(
                R.plurals.flashcard_stack_info, numAllItems, numAllItems
            )
        }

        // Accuracy is right answers over all items, not over answered ones: 3 right of 10 items
        // with 4 answered passes 3 and 10.
        binding.accuracy.text = ctx.getString(
            R.string.stats_accuracy_value,
            calculateAccuracy(numRightAnsweredItems, numAllItems)
        )

        // setup item click listener to relay clicks to the listener
        binding.root.setOnClickListener {
            listener.onContentUnitItemClicked(unit)
        }
    }

}

/*
 * Feeds a RecyclerView with one row per QuestionData. Each row is created from
 * ItemExamQuestionInfoBinding, and binding is passed on to ExamQuestionInfoViewHolder together
 * with the item, its position and the shared listener, which receives taps.
 */
package de.elvetra.quiz.exam

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.elvetra.databinding.ItemExamQuestionInfoBinding
import de.elvetra.quiz.QuestionData

class ExamQuestionInfoAdapter(val listener: Listener) : RecyclerView.Adapter<ExamQuestionInfoViewHolder>() {

    private var questionData: List<QuestionData> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamQuestionInfoViewHolder {
        val binding = ItemExamQuestionInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExamQuestionInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ExamQuestionInfoViewHolder, position: Int) {
        holder.bind(questionData[position], position, listener)
    }

    override fun getItemCount(): Int {
        return questionData.size
    }

    /**
     * Swaps the whole list reference and rebinds every row through notifyDataSetChanged, so rows
     * are redrawn rather than animated one by one.
     */
    fun updateQuestionDate(data: List<QuestionData>, animate: Boolean) {
        questionData = data

        notifyDataSetChanged()
    }

    /**
     * Receives the zero-based adapter position of the tapped row.
     */
    interface Listener {

        fun onQuestionInfoClicked(position: Int)

    }

}

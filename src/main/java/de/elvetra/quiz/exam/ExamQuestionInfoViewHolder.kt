/*
 * Binds one QuestionData into a recycled row's ExamQuestionInfoView. It sets an alternating
 * background and a one-based number, derives the status icon from the question's type, locked and
 * submitted flags, and reports taps with the bound position.
 */
package de.elvetra.quiz.exam

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.elvetra.R
import de.elvetra.databinding.ItemExamQuestionInfoBinding
import de.elvetra.domain.Question
import de.elvetra.quiz.QuestionData

class ExamQuestionInfoViewHolder(val binding: ItemExamQuestionInfoBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(questionData: QuestionData, position: Int, listener: ExamQuestionInfoAdapter.Listener) {
        // Odd positions, which are the 2nd, 4th and later rows, get the highlight and even ones
        // get transparent. Both branches set a color, so a recycled row drops an earlier
        // highlight.
        binding.questionInfo.setBackgroundColor(ContextCompat.getColor(binding.root.context,
            if (position % 2 == 1) R.color.exam_submit_question else android.R.color.transparent
        ))
        // Set before update, because update is where the number is written to the view.
        binding.questionInfo.number = position + 1

        // Open questions show the open icon unless they are locked and unsubmitted. Other
        // submitted questions show right or wrong. An unsubmitted, unlocked question shows a
        // warning. For example, a locked, unsubmitted choice question keeps DEFAULT and shows no
        // icon.
        var state = ExamQuestionInfoView.State.DEFAULT
        if (questionData.type == Question.Type.OPEN) {
            if (!questionData.locked || questionData.submitted) {
                state = ExamQuestionInfoView.State.OPEN_QUESTION
            }
        } else if (questionData.submitted) {
            state = if (questionData.isSelectionCorrect()) {
                ExamQuestionInfoView.State.SUBMITTED_RIGHT
            } else {
                ExamQuestionInfoView.State.SUBMITTED_WRONG
            }
        } else if (!questionData.locked) {
            state = ExamQuestionInfoView.State.MISSING_ANSWER
        }

        binding.questionInfo.update(questionData.text, state)

        // The lambda captures the position at bind time, and that value is what the listener
        // receives.
        binding.root.setOnClickListener {
            listener.onQuestionInfoClicked(position)
        }
    }

}

/*
 * Shows the exam submit page: a list of per-question info rows and a warning that counts
 * unanswered questions. Data comes from the activity-scoped QuizViewModel, which the fragment
 * shares with its host. Each examData update recomputes the warning and hands the list to
 * ExamQuestionInfoAdapter, together with a flag that marks the first update after submission. Row
 * clicks go back to the view model by position.
 */
package de.elvetra.quiz.exam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import de.elvetra.R
import de.elvetra.databinding.FragmentExamSubmitPageBinding
import de.elvetra.quiz.QuizViewModel

class ExamSubmitPageFragment : Fragment(), ExamQuestionInfoAdapter.Listener {

    private val viewModel: QuizViewModel by activityViewModels()
    private lateinit var binding: FragmentExamSubmitPageBinding
    /**
     * Copy of viewModel.submitted as of the last handled update. It is saved in the instance state
     * so that a recreated page does not treat an earlier submission as new.
     */
    private var submitted = false
    private lateinit var adapter: ExamQuestionInfoAdapter

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentExamSubmitPageBinding.inflate(inflater, container, false)
        adapter = ExamQuestionInfoAdapter(this)
        binding.questions.layoutManager = LinearLayoutManager(context)
        binding.questions.adapter = adapter

        // Only a recreated fragment restores the flag; a fresh one starts with false.
        if (savedInstanceState != null) {
            submitted = savedInstanceState.getBoolean(STATE_SUBMITTED)
        }
        return binding.root
    }

    /**
     * The adapter position is passed through unchanged as the question index.
     */
    override fun onQuestionInfoClicked(position: Int) {
        viewModel.onExamQuestionClicked(position)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_SUBMITTED, submitted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner keeps the callback from running once the view and
        // binding are gone.
        viewModel.examData.observe(viewLifecycleOwner) { data ->
            val missingAnswersList =
                    data.filter { questionData -> !questionData.submitted && !questionData.answerSelected }
            // A question counts only if it is neither submitted nor answered. With 10 questions, 3
            // of them unanswered and unsubmitted, the warning shows 3.
            val missingAnswers = missingAnswersList.size
            if (missingAnswers > 0) {
                binding.warning.text = getString(R.string.exam_submit_warning, missingAnswers)
                binding.warning.visibility = View.VISIBLE
            } else {
                binding.warning.visibility = View.GONE
            }

            // The flag is true only on the first update after the view model switches to
            // submitted. After that, the assignment below brings the local copy in line.
            adapter.updateQuestionDate(data, viewModel.submitted && !submitted)
            submitted = viewModel.submitted
        }
    }

    companion object {
        private const val STATE_SUBMITTED = "state_submitted"

        fun newInstance() = ExamSubmitPageFragment()
    }
}

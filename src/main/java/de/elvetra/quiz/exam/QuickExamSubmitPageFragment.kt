/*
 * Shows a quick submit page made of up to ten fixed question slots, fed by the activity-scoped
 * QuizViewModel's examData. On each update it hides unused slots and attaches click listeners
 * once. It maps each question to a right, wrong, default or missing-answer state and shows a
 * warning counting the missing ones. On the first update after the view model reports submission,
 * the slots update one after another with an animation. A local submitted flag, kept across
 * recreation, ensures this reveal runs only once.
 */
package de.elvetra.quiz.exam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import de.elvetra.R
import de.elvetra.databinding.FragmentExamQuickSubmitPageBinding
import de.elvetra.quiz.QuizViewModel

class QuickExamSubmitPageFragment : Fragment() {
    private lateinit var binding: FragmentExamQuickSubmitPageBinding
    private val viewModel: QuizViewModel by activityViewModels()
    /**
     * Set after the first update, so listeners are attached once and keep the index captured then.
     */
    private var listenersSet = false
    private var submitted = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.examData.observe(viewLifecycleOwner) { questions ->
            if (questions.size < 10) {
                for (i in questions.size until 10) {
                    binding.questions.getQuestionAt(i).visibility = View.GONE
                }
            }
            if (!listenersSet) {
                for (i in questions.indices) {
                    binding.questions.getQuestionAt(i)
                            .setOnClickListener { viewModel.onExamQuestionClicked(i) }
                }
                listenersSet = true
            }
            // Counts questions that are neither submitted nor locked.
            var openQuestions = 0
            // The warning is hidden on each pass and shown after the loop only if open questions
            // remain. With an empty list it keeps its previous visibility.
            questions.forEachIndexed { index, question ->
                binding.warning.visibility = View.GONE

                // Submitted wins over locked. A locked, unsubmitted question shows DEFAULT and is
                // not counted.
                val state: ExamQuestionInfoView.State = if (question.submitted) {
                    if (question.isSelectionCorrect()) {
                        ExamQuestionInfoView.State.SUBMITTED_RIGHT
                    } else {
                        ExamQuestionInfoView.State.SUBMITTED_WRONG
                    }
                } else if (question.locked) {
                    ExamQuestionInfoView.State.DEFAULT
                } else {
                    openQuestions++
                    ExamQuestionInfoView.State.MISSING_ANSWER
                }
                // Each slot is delayed by index times 300 ms: slot 0 at once, slot 3 after 900 ms.
                if (viewModel.submitted && !submitted) {
                    // Reveal the results one after another right after submission
                    binding.questions.postDelayed(
                            {
                                binding.questions.getQuestionAt(index)
                                        .update(question.text, state)
                                binding.questions.getQuestionAt(index).animateStateInfo()
                            },
                            index * 300L
                    )
                } else {
                    binding.questions.getQuestionAt(index).update(question.text, state)
                }
            }
            if (openQuestions > 0) {
                binding.warning.text =
                        getString(R.string.exam_submit_warning, openQuestions)
                binding.warning.visibility = View.VISIBLE
            }
            // Syncing after scheduling makes the staggered reveal happen only on the first
            // post-submission update.
            submitted = viewModel.submitted
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentExamQuickSubmitPageBinding.inflate(inflater, container, false)
        if (savedInstanceState != null) {
            // This runs in onCreateView, which comes before onActivityCreated starts observing, so
            // the first update already sees the restored flag.
            submitted = savedInstanceState.get(STATE_SUBMITTED) as Boolean
        }
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_SUBMITTED, submitted)
    }

    companion object {
        private const val STATE_SUBMITTED = "state_submitted"

        fun newInstance() = QuickExamSubmitPageFragment()
    }
}

/*
 * Shows one player's live quiz results from the activity-scoped QuizViewModel. The binding is
 * inflated in onCreateView, and onViewCreated observes the live quiz state with the view's
 * lifecycle, so every change reruns showSummary while the view exists. showSummary derives the
 * counts from the view model's learnSession and writes them into the progress circle, score,
 * placement, name and time views.
 */
package de.elvetra.quiz.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import de.elvetra.R
import de.elvetra.databinding.FragmentLiveQuizSummaryBinding
import de.elvetra.quiz.QuizViewModel

/**
 * Extra last page of a live quiz: placement, name, score, average answer time and accuracy of
 * this player, read from the activity's QuizViewModel. Poll questions are not scored, and a
 * question that timed out without a submit counts as not answered.
 */
class LiveQuizSummaryFragment : Fragment() {

    private val viewModel: QuizViewModel by activityViewModels()
    private lateinit var binding: FragmentLiveQuizSummaryBinding

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveQuizSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page can exist before the quiz ends, so it is refreshed on every state change.
        viewModel.observableLiveQuizState.observe(viewLifecycleOwner) {
            showSummary()
        }
    }

    private fun showSummary() {
        val session = viewModel.learnSession
        // Worked example: 10 items with 2 polls give 8 questions; 7 answered with 1 unsubmitted
        // give 6 submitted; 2 wrong leave 4 correct; accuracy is 4 * 100 / 8 = 50.
        val numQuestions = session.numItems - session.numPollQuestions
        val numSubmitted = session.numAnsweredItems - session.numUnsubmitted
        val numCorrect = numSubmitted - session.numWrongAnsweredItems
        // Integer division truncates, so 1 of 3 shows 33; with no scored questions it shows 0
        // instead of dividing by zero.
        val accuracy = if (numQuestions > 0) numCorrect * 100 / numQuestions else 0

        binding.circle.setEndValue(numQuestions)
        binding.circle.setInvalidValue(session.numWrongAnsweredItems)
        binding.circle.setCurrentValue(numSubmitted)
        binding.accuracyValue.text = getString(R.string.live_summary_accuracy_value, accuracy)

        binding.score.numCorrect = numCorrect
        binding.score.numWrong = session.numWrongAnsweredItems
        binding.score.numSkipped = numQuestions - numSubmitted

        // A placement of 0 or less shows a dash.
        binding.placement.value = if (viewModel.liveQuizPlacement > 0) "#${viewModel.liveQuizPlacement}" else "-"
        binding.name.value = viewModel.liveQuizUserName
        binding.time.value = String.format("%.1f s", session.averageAnswerTime)
        binding.time.desc = getString(R.string.live_summary_time_answer_avg)
    }

    companion object {
        fun newInstance() = LiveQuizSummaryFragment()
    }
}

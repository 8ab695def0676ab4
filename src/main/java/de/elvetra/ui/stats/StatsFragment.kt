/*
 * Shows the results screen after a learning session. onCreate copies the fragment arguments into
 * fields, and the lazily built view model reads those fields through the injected factory. So
 * onCreate must run before the view model is first used, which happens in a posted runnable from
 * onCreateView and in onViewCreated. Each stats value from stateChange redraws the progress
 * circle, score, time, retry button and box bars. Other view model events award badges, start a
 * retry of wrongly answered items, or open the review and job-offer flows.
 */
package de.elvetra.ui.stats

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.data.Prefs
import de.elvetra.data.structures.LearnPlanStats
import de.elvetra.databinding.FragmentStatsBinding
import de.elvetra.domain.LearnSession
import de.elvetra.paid.jobs.JobOfferDialog
import de.elvetra.quiz.QuizActivity
import de.elvetra.tracking.ScreenId
import de.elvetra.ui.learning_card.LearningCardActivity
import de.elvetra.util.visible
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StatsFragment : Hilt_StatsFragment() {
    private lateinit var mode: StatsMode
    private lateinit var pcode: String
    /**
     * Stays -1 when newInstance got no id, because the key is then left out of the bundle.
     */
    private var contentUnitId: Long = -1
    private var contentUnitType: LearnSession.ContentType? = null
    private var initialLpStats: LearnPlanStats? = null
    private var learnSession: LearnSession? = null
    private lateinit var binding: FragmentStatsBinding

    @Inject
    lateinit var viewModelFactory: StatsViewModel.Factory

    @Inject
    lateinit var prefs: Prefs

    /**
     * The factory lambda reads fields set in onCreate, so touching viewModel earlier would fail on
     * the uninitialized lateinit mode and pcode.
     */
    private val viewModel: StatsViewModel by viewModels {
        StatsViewModel.provideFactory(viewModelFactory, mode, pcode, contentUnitId, contentUnitType, initialLpStats, learnSession)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().apply {
            pcode = getString(ARGS_UNIT_PCODE, "")
            contentUnitId = getLong(ARGS_CONTENT_UNIT_ID, -1L)
        }

        // API 33 and up use the type-checked getSerializable overload, while older versions use
        // the deprecated untyped get with casts. Both branches read the same four keys.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // mode is required: the !! here and the non-null cast below throw if the fragment was
            // not created through newInstance.
            mode = requireArguments().getSerializable(ARGS_MODE, StatsMode::class.java)!!
            contentUnitType = requireArguments().getSerializable(ARGS_CONTENT_UNIT_TYPE, LearnSession.ContentType::class.java)
            initialLpStats = requireArguments().getSerializable(ARGS_LP_STATS, LearnPlanStats::class.java)
            learnSession = requireArguments().getSerializable(ARGS_LEARN_SESSION, LearnSession::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().apply {
                mode = get(ARGS_MODE) as StatsMode
                contentUnitType = get(ARGS_CONTENT_UNIT_TYPE) as LearnSession.ContentType?
                initialLpStats = get(ARGS_LP_STATS) as LearnPlanStats?
                learnSession = get(ARGS_LEARN_SESSION) as LearnSession?
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStatsBinding.inflate(inflater, container, false)

        // Posted work runs after onViewCreated returns, so these visibilities replace the retry
        // visibility set there unless stats have already arrived through stateChange.
        binding.root.post {
            // The time row is hidden only in LEARN_UNIT mode and shown in every other mode.
            binding.time.visible(if (mode == StatsMode.LEARN_UNIT) false else true)
            if (viewModel.stateChange.value == null) {
                binding.retry.visible(learnSession?.finished ?: false)
            }
        }

        // With no type argument, the type falls back to the session's configured content type.
        // This also decides the header text below and the value screenId returns.
        if(contentUnitType == null) {
            contentUnitType = learnSession?.configuration?.contentType
        }

        val progressText = binding.progressRow.lpProgress.findViewById<TextView>(R.id.lp_progress_text)
        // The header shows the quiz or flashcard string, and is empty for any other or unknown
        // type.
        progressText.text = when (contentUnitType) {
            LearnSession.ContentType.QUIZ ->    getString(R.string.learn_unit_header_quizzes)
            LearnSession.ContentType.FLASHCARD -> getString(R.string.learn_unit_header_flashcards)
            else -> ""
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view leaves RESUMED and restarts
            // it on the next resume. Each badge is awarded one second after it arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.badgeEarned.collect { badge ->
                        binding.root.postDelayed({ viewModel.awardManager.awardBadge(requireActivity(), badge) }, 1000L)
                    }
                }
            }
        }

        binding.viewmodel = viewModel

        // This first guess at retry visibility uses the view model's session and its wrong-item
        // count. The runnable posted in onCreateView and each stats update later replace it.
        binding.retry.visibility = if (viewModel.learnSession != null && viewModel.getNumWrongItems() > 0) View.VISIBLE else View.GONE
        binding.retry.setOnClickListener { viewModel.retryWrongAnsweredItems() }
        // The view model emits the session for a retry run: quiz retries open QuizActivity and
        // flashcard retries open LearningCardActivity.
        viewModel.onRetryWrongAnsweredQuestions.observe(viewLifecycleOwner) { session ->
            startActivity(QuizActivity.newIntent(context, session!!))
        }
        viewModel.onRetryWrongAnsweredCards.observe(viewLifecycleOwner) { session ->
            startActivity(LearningCardActivity.newIntent(context, session!!))
        }

        viewModel.stateChange.observe(viewLifecycleOwner) { stats ->
            val activity = (requireActivity() as AppCompatActivity)
            activity.supportActionBar?.setTitle(stats.title)
            binding.circle.requestLayout()
            binding.circle.setCurrentValue(stats.numAnsweredItems)
            binding.circle.setEndValue(stats.numItems)
            binding.circle.setInvalidValue(stats.numWrongAnsweredItems)

            binding.accuracyValue.text = getString(R.string.stats_accuracy_value, stats.accuracy)

            binding.score.numWrong = stats.numWrongAnsweredItems
            binding.score.numCorrect = stats.numRightAnsweredItems
            // Items neither right nor wrong count as skipped. For example, 20 items with 17
            // answered shows 3 skipped.
            binding.score.numSkipped = stats.numItems - stats.numAnsweredItems

            binding.time.value = stats.timeSpent

            binding.retry.visible(stats.numWrongAnsweredItems > 0)
            binding.retry.numRetry = stats.numWrongAnsweredItems

            val box1 = binding.progressRow.box1
            val box2 = binding.progressRow.box2
            val box3 = binding.progressRow.box3
            val box4 = binding.progressRow.box4

            // The bars are first set to their values from before the session, so the delayed
            // animation starts from there. For example, box 2 goes from 5 to 8 after 750 ms.
            box1.progress = stats.initBox1Items
            box2.progress = stats.initBox2Items
            box3.progress = stats.initBox3Items
            box4.progress = stats.initBox4Items

            // Animate from the initial to the final box progress after a short delay
            binding.root.postDelayed({
                box1.animateProgress(stats.initBox1Items, stats.box1Items)
                box2.animateProgress(stats.initBox2Items, stats.box2Items)
                box3.animateProgress(stats.initBox3Items, stats.box3Items)
                box4.animateProgress(stats.initBox4Items, stats.box4Items)
            }, 750L)

            val lpProgressContainer = binding.progressRow.lpProgress.findViewById<ConstraintLayout>(R.id.lp_progress_container)
            // Only the top and bottom padding come from dimension resources; the container's left
            // and right padding are kept.
            val paddingTop = resources.getDimension(R.dimen.stats_lp_progress_bar_padding_top).toInt()
            val paddingBottom = resources.getDimension(R.dimen.stats_lp_progress_bar_padding_bottom).toInt()
            lpProgressContainer.setPadding(
                lpProgressContainer.paddingLeft,
                paddingTop,
                lpProgressContainer.paddingRight,
                paddingBottom
            )
        }

        // Both triggers act only while the fragment is at least RESUMED. An event that arrives in
        // any other state starts no flow.
        viewModel.triggerRateFlow.observe(viewLifecycleOwner, {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                startRateFlow()
            }
        })

        viewModel.triggerJobOfferFlow.observe(viewLifecycleOwner, { jobOfferId ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                startJobOfferFlow(jobOfferId)
            }
        })
    }

    private fun startJobOfferFlow(jobOfferId: Long) {
        // Show the job offer dialog after a one second delay
        binding.root.postDelayed({
            JobOfferDialog.show(requireContext(), jobOfferId)
        }, 1000L)
    }

    /**
     * Requests and launches the in-app review flow.
     */
    private fun startRateFlow() {
        // requestReviewFlow runs asynchronously. If it fails, no review is launched and nothing is
        // reported.
        val manager = ReviewManagerFactory.create(requireContext())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                flow.addOnCompleteListener {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                }
            }
        }
    }

    /**
     * The tracking id depends on contentUnitType, which onCreateView may have filled in from the
     * session. Types other than quiz and flashcard get no id.
     */
    override fun screenId(): ScreenId? {
        return when(contentUnitType) {
            LearnSession.ContentType.QUIZ -> ScreenId.STATS_QUIZ
            LearnSession.ContentType.FLASHCARD -> ScreenId.STATS_STACK
            else -> null
        }
    }

    companion object {
        private const val ARGS_MODE = "args_mode"
        private const val ARGS_UNIT_PCODE = "args_unit_pcode"
        private const val ARGS_CONTENT_UNIT_ID = "args_content_unit_id"
        private const val ARGS_CONTENT_UNIT_TYPE = "args_content_unit_type"
        private const val ARGS_LP_STATS = "args_lp_stats"
        private const val ARGS_LEARN_SESSION = "args_learn_session"

        /**
         * Only non-null optional values are put into the bundle, so onCreate reads missing ones
         * back as null, or as -1 for the id.
         */
        fun newInstance(
            mode: StatsMode,
            pcode: String,
            contentUnitId: Long? = null,
            contentUnitType: LearnSession.ContentType? = null,
            lpStats: LearnPlanStats? = null,
            learnSession: LearnSession? = null,
        ): StatsFragment {
            val fragment = StatsFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(ARGS_MODE, mode)
                putString(ARGS_UNIT_PCODE, pcode)
                contentUnitId?.let { putLong(ARGS_CONTENT_UNIT_ID, it) }
                contentUnitType?.let { putSerializable(ARGS_CONTENT_UNIT_TYPE, it) }
                lpStats?.let { putSerializable(ARGS_LP_STATS, it) }
                learnSession?.let { putSerializable(ARGS_LEARN_SESSION, it) }
            }
            return fragment
        }
    }
}

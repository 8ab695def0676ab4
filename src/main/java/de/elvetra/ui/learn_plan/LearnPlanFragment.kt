/*
 * Shows the learn plan screen for one unit and one content type, quiz or flashcard, taken from the
 * fragment arguments. onCreate must set contentType before anything else reads it, because the
 * lazy view model, the label texts and screenId all depend on it. The view model's stateChange
 * LiveData drives every view update. When the general progress label is visible, it plays a
 * grow-then-shrink animation first, and only when that ends or is cancelled do the box bars and
 * the Compose progress indicator appear. The start button fetches the due item ids, builds a
 * LearnSession and opens the quiz or learning card activity on the UI thread.
 */
package de.elvetra.ui.learn_plan

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.example.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.data.repository.QuizRepository
import de.elvetra.databinding.FragmentLearnPlanBinding
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnSession.ContentType
import de.elvetra.domain.LearnSessionFactory
import de.elvetra.quiz.QuizActivity
import de.elvetra.tracking.ScreenId
import de.elvetra.ui.learn_plan.view.LPSelector
import de.elvetra.ui.learning_card.LearningCardActivity
import de.elvetra.ui.view.ProgressIndicator
import de.elvetra.util.runInBackground
import javax.inject.Inject

@AndroidEntryPoint
class LearnPlanFragment: Hilt_LearnPlanFragment() {

    /**
     * Assigned in onCreateView; every listener and observer below reads it, so touching it before
     * the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLearnPlanBinding

    /**
     * Set once in onCreate from ARGS_CONTENT_TYPE; the view model factory, screenId and every text
     * choice branch on it.
     */
    private lateinit var contentType: LearnSession.ContentType
    /**
     * Holds 0 until onCreate replaces it with the parsed argument colour or R.color.primary.
     */
    private var brandingColor = 0

    @Inject lateinit var repo: QuizRepository
    @Inject lateinit var unitRepo: LearnUnitRepository
    @Inject lateinit var viewModelFactory: LearnPlanViewModel.Factory

    /**
     * The factory lambda runs on first access to viewModel, which happens after onCreate, so
     * contentType is already set; the !! throws if the unit pcode argument is missing.
     */
    private val viewModel: LearnPlanViewModel by viewModels {
        LearnPlanViewModel.provideFactory(viewModelFactory, requireArguments().getString(ARGS_UNIT_PCODE)!!, contentType)
    }
    /**
     * One AnimatorSet is shared by all state emissions and by the progress surface click that
     * cancels it.
     */
    private val animatorSet = AnimatorSet()

    // used by animation
    internal val generalProgress = mutableIntStateOf(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = requireArguments()

        // API 33 and later use the typed getSerializable overload, older versions the untyped one;
        // a missing argument fails at !! and a wrong type fails at the cast.
        contentType = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable(ARGS_CONTENT_TYPE, ContentType::class.java)
            } else {
                args.getSerializable(ARGS_CONTENT_TYPE)
            }
            )!! as ContentType

        // A null colour string falls back to the primary colour; a non-null string that
        // Color.parseColor cannot parse throws IllegalArgumentException.
        brandingColor = args.getString(ARGS_BRANDING_COLOR)?.let {
            Color.parseColor(it)
        }?:ContextCompat.getColor(requireContext(), R.color.primary)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLearnPlanBinding.inflate(inflater, container, false)

        binding.sortingRandomHint.text = getString(
            when (contentType) {
                ContentType.QUIZ -> R.string.learn_plan_sorting_random_hint_questions
                ContentType.FLASHCARD -> R.string.learn_plan_sorting_random_hint_cards
            }
        )

        // Setting isChecked from code in setNotificationsSwitch also fires this listener when the
        // checked state changes, so state updates can call updateNotificationsSetting too.
        binding.notificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateNotificationsSetting(isChecked)
        }

        // Saves the entry of the selector's values at the tickmark index, and separately passes
        // the reported value on as the session count.
        binding.questionsCountSelector.onTickmarkSelectedListener = object : LPSelector.OnTickmarkSelectedListener {
            override fun onTickmarkSelected(pos: Int, value: Int) {
                viewModel.saveNumQuestionsSelected(binding.questionsCountSelector.values[pos])
                viewModel.updateNumQuestionsInSession(value)
            }
        }

        // Cancelling the set runs the listener's onAnimationCancel and then onAnimationEnd, so the
        // bars and indicator are revealed at once instead of after the one-second label animation.
        binding.progressSurface.setOnClickListener {
            animatorSet.cancel()
            binding.progressGeneral.clearAnimation()
        }

        binding.startButton.setOnClickListener { startLearnSession() }

        binding.progressGeneral.apply {
            // Keeps the composition until the view tree's lifecycle is destroyed, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // remember returns the same MutableIntState instance, and the by delegate
                    // reads its value, so each write to generalProgress recomposes
                    // ProgressIndicator.
                    val progress by remember { generalProgress }
                    ProgressIndicator(progress)
                }
            }
        }

        // Runs after inflation because it tints views held by the binding.
        setBrandingColor(brandingColor)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Reload data unless a refresh is already running
        if (!viewModel.isRefreshing) {
            // onViewCreated also refreshes, so on first display this guard keeps the two calls
            // from starting overlapping refreshes.
            viewModel.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed, not
        // when the fragment is.
        viewModel.stateChange.observe(viewLifecycleOwner) { state ->
            // Update
            setTimesStats(state.timeSpent, state.lastExercise)
            setProgressBars(state.box1Progress, state.box2Progress, state.box3Progress, state.box4Progress)
            setNotificationsSwitch(state.notifications)
            setItemsDueCount(state.numItemsDue)
            setQuestionsInSessionCount(state.numItemsInSession)
            // Starting a session needs at least one due item.
            setStartEnabled(state.numItemsDue > 0)
            setNumQuestionsSelected(state.numItemsSelected)

            // Animate general progress (if needed)
            if (binding.progressGeneralLabel.isVisible) {
                // For example, a generalProgress of 42 shows "42%".
                binding.progressGeneralLabel.text = "${state.generalProgress}%"

                // Expand label
                val grow =
                    ObjectAnimator.ofPropertyValuesHolder(binding.progressGeneralLabel,
                        PropertyValuesHolder.ofFloat("scaleX", 1.5f),
                        PropertyValuesHolder.ofFloat("scaleY", 1.5f))
                // Grow takes 500 ms and shrink 500 ms, so played in sequence the label pulses for
                // one second.
                grow.duration = 500

                // Shrink label
                val shrink =
                    ObjectAnimator.ofPropertyValuesHolder(binding.progressGeneralLabel,
                        PropertyValuesHolder.ofFloat("scaleX",  1f),
                        PropertyValuesHolder.ofFloat("scaleY", 1f))
                shrink.duration = 500

                animatorSet.playSequentially(grow, shrink)

                // Animation listener to set progress values when the animation ended
                animatorSet.addListener(object : Animator.AnimatorListener {
                    // Both handlers capture this emission's state. They hide the label, reveal the
                    // bars and indicator, animate each bar from 0 to its box value and push the
                    // general progress into the Compose state.
                    override fun onAnimationCancel(animation: Animator) {
                        binding.progressGeneralLabel.isVisible = false
                        binding.progressBarsWrapper.isVisible = true
                        binding.progressGeneral.isVisible = true
                        binding.bar1.animateProgress(0, state.box1Progress)
                        binding.bar2.animateProgress(0, state.box2Progress)
                        binding.bar3.animateProgress(0, state.box3Progress)
                        binding.bar4.animateProgress(0, state.box4Progress)
                        generalProgress.value = state.generalProgress
                    }
                    override fun onAnimationEnd(animation: Animator) {
                        binding.progressGeneralLabel.isVisible = false
                        binding.progressBarsWrapper.isVisible = true
                        binding.progressGeneral.isVisible = true
                        binding.bar1.animateProgress(0, state.box1Progress)
                        binding.bar2.animateProgress(0, state.box2Progress)
                        binding.bar3.animateProgress(0, state.box3Progress)
                        binding.bar4.animateProgress(0, state.box4Progress)
                        generalProgress.value = state.generalProgress
                    }

                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                })

                animatorSet.start()
            } else {
                // The label is hidden, so the indicator updates at once; setProgressBars above has
                // already set the bars without animation.
                generalProgress.value = state.generalProgress
            }

            // Reset
            if (state.numItemsDue == 0) {
                // Runs on every emission whose due count is zero.
                viewModel.resetLearnPlanDue()
            }
        }

        // Load data
        viewModel.refresh()
    }

    /**
     * Maps the content type to its tracking id; contentType must already be set when this is
     * called.
     */
    override fun screenId() = when (contentType) {
        ContentType.QUIZ -> ScreenId.LEARN_PLAN_QUIZ
        ContentType.FLASHCARD -> ScreenId.LEARN_PLAN_STACKS
    }

    private fun setBrandingColor(@ColorInt color: Int) {
        binding.startButton.apply {
            // The enabled state takes the branding colour and the negated attribute matches the
            // not-enabled state, so a disabled start button shows R.color.button_disabled.
            backgroundTintList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_enabled)
                ),
                intArrayOf(
                    color,
                    ContextCompat.getColor(requireContext(), R.color.button_disabled)       // disabled color
                )
            )
        }

        binding.questionsCountSelector.setThumbColor(color)
    }

    private fun setNotificationsSwitch(activated: Boolean) {
        binding.notificationSwitch.isChecked = activated
    }

    private fun setNumQuestionsSelected(num: Int) {
        binding.questionsCountSelector.apply {
            // If num is not among the selector values, tickmark 0 is selected: with values 5, 10
            // and 20, num 10 selects index 1 while num 7 selects index 0.
            val value = this.values.firstOrNull { it == num }
            val selected = if (value != null) {
                this.values.indexOf(value)
            } else {
                0
            }
            this.selectedTickmark = selected
        }
    }

    private fun setStartEnabled(enabled: Boolean) {
        binding.startButton.isEnabled = enabled
    }

    private fun setTimesStats(totalTime: String, lastExercise: String) {
        binding.apply {
            lastExerciseLabel.text = getString(R.string.learn_plan_last_exercise, lastExercise)
            totalTimeLabel.text = getString(R.string.learn_plan_total_time, totalTime)
        }
    }

    /**
     * Sets the values without animation; the animation listener later animates the same bars again
     * from 0.
     */
    private fun setProgressBars(progress1: Int, progress2: Int, progress3: Int, progress4: Int) {
        binding.bar1.progress = progress1
        binding.bar2.progress = progress2
        binding.bar3.progress = progress3
        binding.bar4.progress = progress4
    }

    private fun setItemsDueCount(numItemsDue: Int) {
        // With items due, the selector's maximum becomes the due count, so 12 due items give a
        // maxValue of 12 and a title formatted with 12.
        if (numItemsDue > 0) {
            binding.selectorContainer.isVisible = true
            binding.questionsCountSelector.isVisible = true
            binding.questionsCountSelector.maxValue = numItemsDue
            binding.numQuestionsTitle.text = getString(
                when (contentType) {
                    ContentType.QUIZ -> R.string.learn_plan_num_questions_title
                    ContentType.FLASHCARD -> R.string.learn_plan_num_cards_title
                },
                numItemsDue
            )
        } else {
            // Hide selector container
            binding.selectorContainer.isVisible = false
            binding.numQuestionsTitle.text = getString(
                when (contentType) {
                    ContentType.QUIZ -> R.string.learn_plan_num_questions_title_empty
                    ContentType.FLASHCARD -> R.string.learn_plan_num_cards_title_empty
                }
            )
        }
    }

    private fun setQuestionsInSessionCount(count: Int) {
        // A count of zero or below hides the label instead of showing a zero.
        if (count > 0) {
            binding.numQuestions.isVisible = true
            binding.numQuestions.text = getString(
                when (contentType) {
                    ContentType.QUIZ -> R.string.learn_plan_num_questions
                    ContentType.FLASHCARD -> R.string.learn_plan_num_cards
                },
                count
            )
        } else {
            binding.numQuestions.isVisible = false
        }
    }

    /** Start a learn session.
     * 1. Retrieve the ids of due items
     * 2. Create the session (random sorting depending on the corresponding switch value)
     * 3. Open the quiz or learning cards screen
     */
    private fun startLearnSession() {
        // The switch is read here on the UI thread, before the work inside runInBackground begins.
        val randomSorting = binding.sortingRandomSwitch.isChecked
        runInBackground {
            // Passes the view model's pcode, the content type and the number of items chosen for
            // the session.
            val due = repo.getLearnPlanItemsDueIds(viewModel.pcode, contentType, viewModel.numQuestionsInSession)
            val sessionFactory =  LearnSessionFactory(unitRepo)
            val session =
                sessionFactory.createForLearnPlan(viewModel.pcode, contentType, due.toMutableList(), randomSorting)

            activity?.runOnUiThread {
                // The fragment may have been detached while the session was built; without this
                // check requireContext would throw inside the open methods.
                if (isAdded) {
                    when (contentType) {
                        ContentType.QUIZ -> openQuizScreen(session)
                        ContentType.FLASHCARD -> openLearningCardsScreen(session)
                    }
                }
            }
        }
    }

    private fun openQuizScreen(learnSession: LearnSession) {
        startActivity(QuizActivity.newIntent(requireContext(), learnSession))
    }

    private fun openLearningCardsScreen(learnSession: LearnSession) {
        startActivity(LearningCardActivity.newIntent(requireContext(), learnSession))
    }

    companion object {
        const val ARGS_UNIT_PCODE = "args_learn_unit_pcode"
        const val ARGS_CONTENT_TYPE = "args_content_type"
        const val ARGS_BRANDING_COLOR = "args_branding_color"

        /**
         * A null brandingColor is stored as null, and onCreate then falls back to R.color.primary.
         */
        fun newInstance(pcode: String, contentType: ContentType, brandingColor: String?) =
            LearnPlanFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_UNIT_PCODE, pcode)
                    putSerializable(ARGS_CONTENT_TYPE, contentType)
                    putString(ARGS_BRANDING_COLOR, brandingColor)
                }
            }
    }

}

/*
 * Shows the setup screen for a quiz or flashcard learn session, where the user picks a content
 * filter, random sorting and content units before starting. onCreateView reads the arguments,
 * draws the screen once from the view model's current state and wires every control to a view
 * model setter. The state observer then redraws the screen on each state change. The
 * learnSessionStart observer opens the quiz or flashcard activity. Unit selection goes to
 * ContentUnitSelectionFragment, and its result comes back through a fragment result listener on
 * the activity's fragment manager.
 */
package de.elvetra.ui.learn_session

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.databinding.FragmentLearnSessionConfigurationsBinding
import de.elvetra.domain.LearnSession
import de.elvetra.quiz.QuizActivity
import de.elvetra.tracking.ScreenId
import de.elvetra.ui.learning_card.LearningCardActivity
import de.elvetra.util.hexColor
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConfigurationsFragment : Hilt_ConfigurationsFragment() {

    companion object {

        /**
         * Argument keys shared by newInstance, which writes them, and onCreateView, which reads
         * them back.
         */
        const val ARGS_UNIT_PCODE = "extras_unit_pcode"
        const val ARGS_CONTENT_TYPE = "extras_content_type"
        const val ARGS_BRANDING_COLOR = "extras_branding_color"


        /**
         * The content type is stored as a Serializable, so onCreateView must read it with
         * getSerializable and cast it.
         */
        @JvmStatic
        fun newInstance(
            pcode: String,
            contentType: LearnSession.ContentType,
            brandingColor: String
        ): ConfigurationsFragment {
            return ConfigurationsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_UNIT_PCODE, pcode)
                    putSerializable(ARGS_CONTENT_TYPE, contentType)
                    putString(ARGS_BRANDING_COLOR, brandingColor)
                }
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: LearnSessionViewModel.Factory

    /**
     * Created lazily on first access, and the factory captures pcode and contentType at that
     * moment. Both must therefore be read from the arguments before the first use of viewModel in
     * onCreateView.
     */
    internal val viewModel: LearnSessionViewModel by viewModels {
        LearnSessionViewModel.provideFactory(viewModelFactory, pcode, contentType)
    }

    private lateinit var binding: FragmentLearnSessionConfigurationsBinding
    /**
     * Stays 0 until onCreateView parses the argument, so anything that tints with it must run
     * after that.
     */
    @ColorInt
    internal var brandingColor: Int = 0

    private var pcode = ""
    internal var contentType = LearnSession.ContentType.QUIZ


    /**
     * Android picks the first state set that matches, so an enabled button gets the branding color
     * and a disabled one (the negated state) gets R.color.button_disabled.
     */
    private fun setBrandingColor(@ColorInt color: Int) {
        binding.submitSelection.backgroundTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled)),
            intArrayOf(color, ContextCompat.getColor(requireContext(), R.color.button_disabled))
        )
    }

    /**
     * A selected option shows the filled icon tinted with the branding color. An unselected one
     * shows the empty icon, and the null tint list removes any earlier tint.
     */
    private fun setRadioEnabled(radio: ImageView, enabled: Boolean) {
        radio.setImageResource(if (enabled) R.drawable.ic_radiobuttom_filled_20dp else R.drawable.ic_radiobuttom_empty_20dp)
        ImageViewCompat.setImageTintList(
            radio,
            if (enabled) ColorStateList.valueOf(brandingColor) else null
        )
    }

    /**
     * Only labels and counts differ between quiz and flashcard. For example, 3 selected units out
     * of 10 fill the selected-label format with 3 and 10, and an empty selection shows the plain
     * label instead.
     */
    private fun updateContent(configuration: LearnSession.Configuration, numContentUnits: Int, numQuestions: Int) {
        // Setting isChecked calls the switch listener only when the value actually changes, and
        // that listener passes the same value back to setSorting.
        binding.sortingRandomSwitch.isChecked = configuration.sorting == LearnSession.Sorting.RANDOM

        when (contentType) {
            LearnSession.ContentType.QUIZ -> {
                binding.selectContentUnit.text = if (configuration.selectedContentUnits.isNotEmpty())
                    getString(R.string.learn_session_configuration_quiz_selection_selected, configuration.selectedContentUnits.size, numContentUnits)
                else getString(R.string.learn_session_configuration_quiz_selection)

                binding.sortingRandomHint.text = getString(R.string.learn_session_configuration_sorting_random_hint_questions)
                binding.questionsAll.text = getString(R.string.learn_session_configuration_questions_all)
                binding.questionsWrongOnly.text = getString(R.string.learn_session_configuration_questions_wrong_only)
                binding.questionsUnansweredOnly.text = getString(R.string.learn_session_configuration_questions_unanswered_only)
                binding.questionsLpOnly.text = getString(R.string.learn_session_configuration_questions_lp_only)

                binding.numberOfQuestions.text = getString(R.string.learn_session_number_of_questions, numQuestions)
            }
            LearnSession.ContentType.FLASHCARD -> {
                binding.selectContentUnit.text = if (configuration.selectedContentUnits.isNotEmpty())
                    getString(R.string.learn_session_configuration_stack_selection_selected, configuration.selectedContentUnits.size, numContentUnits)
                else getString(R.string.learn_session_configuration_stack_selection)

                binding.sortingRandomHint.text = getString(R.string.learn_session_configuration_sorting_random_hint_cards)
                binding.questionsAll.text = getString(R.string.learn_session_configuration_cards_all)
                binding.questionsWrongOnly.text = getString(R.string.learn_session_configuration_cards_wrong_only)
                binding.questionsUnansweredOnly.text = getString(R.string.learn_session_configuration_cards_unanswered_only)
                binding.questionsLpOnly.text = getString(R.string.learn_session_configuration_cards_lp_only)

                binding.numberOfQuestions.text = getString(R.string.learn_session_number_of_cards, numQuestions)
            }
        }

        // A session can only be started when the current filter and selection leave at least one
        // item; zero items disables the button.
        binding.submitSelection.isEnabled = numQuestions > 0
    }

    /**
     * Each filter value matches exactly one of the five radios, so exactly one is drawn filled.
     */
    private fun updateQuestionsRadioButtons(contentFilter: LearnSession.Configuration.ContentFilter) {
        setRadioEnabled(binding.questionsAllRadio, contentFilter == LearnSession.Configuration.ContentFilter.NONE)
        setRadioEnabled(binding.questionsFavoriteOnlyRadio, contentFilter == LearnSession.Configuration.ContentFilter.FAVORITE_ONLY)
        setRadioEnabled(binding.questionsUnansweredOnlyRadio, contentFilter == LearnSession.Configuration.ContentFilter.UNANSWERED_ONLY)
        setRadioEnabled(binding.questionsWrongOnlyRadio, contentFilter == LearnSession.Configuration.ContentFilter.WRONG_ONLY)
        setRadioEnabled(binding.questionsLpOnlyRadio, contentFilter == LearnSession.Configuration.ContentFilter.LP_ONLY)
    }

    /**
     * Redraws radios and content on every state emission, so click handlers only need to update
     * the view model.
     */
    private val stateObserver = Observer<LearnSessionViewState> {
        updateQuestionsRadioButtons(LearnSession.Configuration.ContentFilter.from(it.configuration.contentFilter))
        updateContent(it.configuration, it.unitsCount, it.itemsCount)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are added again if the view is recreated.
        viewModel.getStateObservable().observe(viewLifecycleOwner, stateObserver)
        // The emitted value goes unchanged into the activity intent, together with the branding
        // color converted back to a hex string.
        viewModel.learnSessionStart.observe(viewLifecycleOwner) {
            when (contentType) {
                LearnSession.ContentType.QUIZ -> {
                    startActivity(
                        QuizActivity.newIntent(requireContext(), it, brandingColor.hexColor())
                    )
                }
                LearnSession.ContentType.FLASHCARD -> {
                    startActivity(
                        LearningCardActivity.newIntent(requireContext(), it, brandingColor.hexColor())
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLearnSessionConfigurationsBinding.inflate(inflater, container, false)

        val args = requireArguments()
        // A missing pcode becomes an empty string instead of failing.
        pcode = args.getString(ARGS_UNIT_PCODE, "")

        // API 33 adds a type-checked getSerializable. The !! and the cast on older versions both
        // throw if the content type argument is missing.
        contentType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(ARGS_CONTENT_TYPE, LearnSession.ContentType::class.java)!!
        }
        else {
            @Suppress("DEPRECATION")
            args.getSerializable(ARGS_CONTENT_TYPE) as LearnSession.ContentType
        }

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a bad
        // branding color argument fails here.
        brandingColor = Color.parseColor(args.getString(ARGS_BRANDING_COLOR))

        // This first access creates the view model from the pcode and contentType just read. It
        // draws the screen before any LiveData observer exists.
        updateContent(viewModel.state.configuration, viewModel.state.unitsCount, viewModel.state.itemsCount)
        updateQuestionsRadioButtons(LearnSession.Configuration.ContentFilter.from(viewModel.state.configuration.contentFilter))

        // These clicks only change the view model; the radios are redrawn when stateObserver
        // receives the new state.
        binding.questionsAllPanel.setOnClickListener {
            viewModel.setContentFilter(LearnSession.Configuration.ContentFilter.NONE)
        }
        binding.questionsFavoriteOnlyPanel.setOnClickListener {
            viewModel.setContentFilter(LearnSession.Configuration.ContentFilter.FAVORITE_ONLY)
        }
        binding.questionsUnansweredOnlyPanel.setOnClickListener {
            viewModel.setContentFilter(LearnSession.Configuration.ContentFilter.UNANSWERED_ONLY)
        }
        binding.questionsWrongOnlyPanel.setOnClickListener {
            viewModel.setContentFilter(LearnSession.Configuration.ContentFilter.WRONG_ONLY)
        }
        binding.questionsLpOnlyPanel.setOnClickListener {
            viewModel.setContentFilter(LearnSession.Configuration.ContentFilter.LP_ONLY)
        }

        // Reads the switch state directly instead of using the callback's boolean parameter.
        binding.sortingRandomSwitch.setOnCheckedChangeListener { _, _ ->
            viewModel.setSorting(binding.sortingRandomSwitch.isChecked)
        }

        // Builds the transaction inside a coroutine scoped to the fragment lifecycle, replaces the
        // content frame with the selection fragment and adds it to the back stack, so Back returns
        // to this screen.
        binding.selectContentUnit.setOnClickListener {
            lifecycleScope.launch {
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, ContentUnitSelectionFragment.newInstance(
                        viewModel.learnUnitName, viewModel.getContentUnits(), contentType, brandingColor.hexColor()
                    ))
                    .addToBackStack(null)
                    .commit()
            }
        }

        // The started session arrives later through the learnSessionStart observer, not from this
        // call.
        binding.submitSelection.setOnClickListener { viewModel.startLearnSession() }

        binding.submitSelection.isEnabled = false
        setBrandingColor(brandingColor)

        // The request key depends on the content type, so only results from a selection of the
        // matching kind reach this listener. The listener is tied to the view lifecycle.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            when (contentType) {
                LearnSession.ContentType.QUIZ -> ContentUnitSelectionFragment.REQUEST_SELECTED_QUIZ
                LearnSession.ContentType.FLASHCARD -> ContentUnitSelectionFragment.REQUEST_SELECTED_STACKS
            }, viewLifecycleOwner
        )
        { _, bundle ->
            @Suppress("UNCHECKED_CAST")
            val selectedUnits = bundle.getSerializable(ContentUnitSelectionFragment.RESULT_SELECTED_UNITS) as List<Long>
            // The result bundle carries the chosen unit IDs as a serialized List of Long. The view
            // model applies them, and the state observer then redraws the selection label and
            // counts.
            viewModel.confirmContentUnitsSelection(selectedUnits)
        }

        return binding.root
    }

    /**
     * The screen ID depends only on the content type read from the arguments.
     */
    override fun screenId(): ScreenId {
        return when (contentType) {
            LearnSession.ContentType.QUIZ -> ScreenId.LEARN_SESSION_CONFIG_QUIZ
            LearnSession.ContentType.FLASHCARD -> ScreenId.LEARN_SESSION_CONFIG_STACKS
        }
    }

}

/**
 * Gives every view referenced by the Group the same click listener, looking each one up from the
 * root view. IDs that are not found are skipped.
 */
fun Group.addOnClickListener(listener: (View) -> Unit) {
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id)
            ?.setOnClickListener(listener)
    }
}

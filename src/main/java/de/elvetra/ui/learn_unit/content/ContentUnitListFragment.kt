/*
 * Shows a learn unit's quizzes or flashcard stacks as a list, and opens a learning screen when an
 * entry or the favorites entry is tapped. newInstance stores the learn unit and content type in
 * the arguments. onCreate reads them back, and the view model is built lazily from the unit's
 * pcode and that type. The adapter passes taps to the view model, and onViewCreated observes its
 * click LiveData. Each click builds a learn session through the session factory and starts
 * QuizActivity or LearningCardActivity with the unit's branding color.
 */
package de.elvetra.ui.learn_unit.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.data.structures.QuizStateManager
import de.elvetra.databinding.QuizListFragmentBinding
import de.elvetra.dialogs.QuizContinuationDialog
import de.elvetra.domain.ContentUnit
import de.elvetra.domain.FlashcardStack
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnSessionFactory
import de.elvetra.domain.LearnUnit
import de.elvetra.domain.Quiz
import de.elvetra.quiz.QuizActivity
import de.elvetra.tracking.ScreenId
import de.elvetra.ui.learning_card.LearningCardActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ContentUnitListFragment : Hilt_ContentUnitListFragment() {

    companion object {

        /**
         * These keys are shared by newInstance, which writes the arguments, and onCreate, which
         * reads them. Keeping both values in the arguments lets the fragment rebuild itself when
         * the system recreates it.
         */
        const val ARGS_LEARN_UNIT = "args_learn_unit"
        const val ARGS_CONTENT_TYPE = "args_content_unit_type"

        /**
         * Use this instead of the constructor. Without these arguments, learnUnit and contentType
         * are never set, and the first use of viewModel or screenId fails.
         */
        fun newInstance(learnUnit: LearnUnit, contentType: LearnSession.ContentType): ContentUnitListFragment {
            val fragment = ContentUnitListFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARGS_LEARN_UNIT, learnUnit)
            bundle.putSerializable(ARGS_CONTENT_TYPE, contentType)
            fragment.arguments = bundle
            return fragment
        }

    }

    private lateinit var learnUnit: LearnUnit

    @Inject lateinit var learnSessionFactory: LearnSessionFactory
    @Inject lateinit var viewModelFactory: ContentUnitListViewModel.Factory
    private lateinit var contentType: LearnSession.ContentType

    /**
     * The factory lambda runs on the first access to viewModel, which here is in onViewCreated or
     * a click. By then onCreate has set learnUnit and contentType, so the pcode and type it reads
     * are ready.
     */
    private val viewModel: ContentUnitListViewModel by viewModels {
        return@viewModels ContentUnitListViewModel.provideFactory(viewModelFactory, learnUnit.pcode, contentType)
    }

    private lateinit var binding: QuizListFragmentBinding
    private lateinit var adapter: ContentUnitListAdapter

    @Inject lateinit var quizStateManager: QuizStateManager

    /**
     * This is registered in onViewCreated, after onCreateView has created the adapter, so the
     * lateinit adapter is always set when a state arrives.
     */
    private val stateObserver = Observer<ContentUnitListViewState> { state ->
        adapter.setState(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If arguments is null, both lateinit fields stay unset and nothing fails until they are
        // read.
        arguments?.let {
            learnUnit = it.get(ARGS_LEARN_UNIT) as LearnUnit
            contentType = it.get(ARGS_CONTENT_TYPE) as LearnSession.ContentType
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = QuizListFragmentBinding.inflate(inflater, container, false)

        // The listener only forwards taps to the view model. Navigation happens when the view
        // model's click LiveData emits back to the observers in onViewCreated.
        adapter = ContentUnitListAdapter(object : ContentUnitListItemClickListener{
            override fun onContentUnitItemClicked(contentUnit: ContentUnit) {
                return viewModel.onContentUnitItemClicked(contentUnit)
            }

            override fun onFavoritesItemClicked(contentType: LearnSession.ContentType) {
                return viewModel.onFavoritesItemClicked(contentType)
            }
        })

        with (binding.quizList) {
            layoutManager = LinearLayoutManager(this@ContentUnitListFragment.context)
            adapter = this@ContentUnitListFragment.adapter
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // and are added again if the view is recreated.
        viewModel.observableState.observe(viewLifecycleOwner, stateObserver)

        viewModel.clickedContentUnitItem
            .observe(viewLifecycleOwner) { contentUnit ->
                lifecycleScope.launch {
                    // The casts below assume that contentType QUIZ always comes with a Quiz, and
                    // FLASHCARD with a FlashcardStack. Any other pairing throws
                    // ClassCastException.
                    when (contentUnit.contentType) {
                        LearnSession.ContentType.QUIZ -> {
                            val quiz = contentUnit as Quiz
                            tracker.trackQuizStart(learnUnit.id, LearnUnit.Type.from(learnUnit.type), learnUnit.name, quiz.id, quiz.name ?: "")

                            // The session is created once, before the progress check. Both the
                            // continue and the restart paths then open the same session.
                            val sessionQuiz = learnSessionFactory.createForContentUnit(
                                learnUnit.pcode,
                                quiz.localId,
                                LearnSession.ContentType.QUIZ
                            )

                            // A started quiz can be continued or restarted from scratch
                            if (quiz.nextQuestionPosition > 0) {
                                // The first callback continues from the saved position. The second
                                // callback starts over.
                                val dialog = QuizContinuationDialog()
                                dialog.show(
                                    requireContext(),
                                    {
                                        startActivity(
                                            QuizActivity.newIntent(
                                                requireContext(),
                                                sessionQuiz,
                                                learnUnit.brandingColor
                                            )
                                        )
                                    },
                                    {
                                        // The dialog callbacks are not coroutines, so a new
                                        // coroutine is launched. Inside it the quiz state is
                                        // cleared before startActivity runs, so a restarted quiz
                                        // opens with no saved progress.
                                        lifecycleScope.launch {
                                            quizStateManager.clearQuizState(quiz)
                                            startActivity(
                                                QuizActivity.newIntent(
                                                    requireContext(),
                                                    sessionQuiz,
                                                    learnUnit.brandingColor
                                                )
                                            )
                                        }
                                    }
                                )
                            } else {
                                // A nextQuestionPosition of 0 means no saved progress, so the quiz
                                // opens straight away.
                                startActivity(
                                    QuizActivity.newIntent(
                                        requireContext(),
                                        sessionQuiz,
                                        learnUnit.brandingColor
                                    )
                                )
                            }
                        }

                        LearnSession.ContentType.FLASHCARD -> {
                            lifecycleScope.launch {
                                val stack = contentUnit as FlashcardStack
                                val sessionStacks = learnSessionFactory.createForContentUnit(
                                    learnUnit.pcode,
                                    stack.localId,
                                    LearnSession.ContentType.FLASHCARD
                                )
                                startActivity(
                                    LearningCardActivity.newIntent(
                                        requireContext(),
                                        sessionStacks,
                                        learnUnit.brandingColor
                                    )
                                )
                            }
                        }
                    }
                }
            }

        viewModel.clickedFavoritesItem
            .observe(viewLifecycleOwner) { contentType ->
                lifecycleScope.launch {
                    when (contentType) {
                        LearnSession.ContentType.QUIZ -> {
                            // Only favorites quizzes are tracked. The flashcard branch below
                            // starts its session without any tracking call.
                            tracker.trackFavoritesStart(learnUnit.id, LearnUnit.Type.from(learnUnit.type), learnUnit.name)
                            val sessionQuiz = learnSessionFactory.createForFavorites(learnUnit.pcode, LearnSession.ContentType.QUIZ)
                            startActivity(QuizActivity.newIntent(requireContext(), sessionQuiz, learnUnit.brandingColor))
                        }
                        LearnSession.ContentType.FLASHCARD -> {
                            val sessionStacks = learnSessionFactory.createForFavorites(learnUnit.pcode, LearnSession.ContentType.FLASHCARD)
                            startActivity(LearningCardActivity.newIntent(requireContext(), sessionStacks, learnUnit.brandingColor))
                        }
                    }
                }
            }
    }

    override fun screenId(): ScreenId {
        // The when covers both content types, so each list screen reports its own id:
        // LEARN_UNIT_QUIZ for quizzes and LEARN_UNIT_STACKS for flashcard stacks.
        return when (contentType) {
            LearnSession.ContentType.QUIZ -> ScreenId.LEARN_UNIT_QUIZ
            LearnSession.ContentType.FLASHCARD -> ScreenId.LEARN_UNIT_STACKS
        }
    }
}

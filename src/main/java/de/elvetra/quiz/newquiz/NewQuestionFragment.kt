/*
 * Shows one quiz question as a page and keeps that page's answer state in step with a view model
 * shared by the whole activity. onCreateView reads the page position and branding color from the
 * arguments, restores saved state and draws the saved answer. onActivityCreated then loads the
 * question state, builds the answer widgets and registers observers for the shared quiz state, the
 * current page index, the submit flag and poll submissions. Those observers route through
 * changeState to showLockedMode or showExplanationMode. Each page keeps its own state,
 * questionState and isSelectionCorrect, and only the current page writes them into the view model.
 */
package de.elvetra.quiz.newquiz

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import de.elvetra.R
import de.elvetra.data.structures.QuizQuestionState
import de.elvetra.databinding.FragmentQuestionNewBinding
import de.elvetra.domain.LearnSession
import de.elvetra.domain.Question
import de.elvetra.quiz.QuizState
import de.elvetra.quiz.QuizViewModel
import de.elvetra.quiz.view.SurveyFreetext
import de.elvetra.util.ScaleTransformation
import de.elvetra.util.markdown.MarkdownHelper

class NewQuestionFragment : Fragment() {

	companion object {
		const val ARGS_POSITION = "args_position"
		const val ARGS_BRANDING_COLOR = "args_branding_color"

		private const val STATE_QUIZ_STATE = "state_quiz_state"
		private const val STATE_QUESTION_STATE = "state_question_state"
		private const val STATE_SELECTION_VALID = "state_selection_valid"

		/**
		 * brandingColor is later passed to Color.parseColor in onCreateView, so it must be null or
		 * a color string that method accepts; null keeps the default primary color everywhere.
		 */
		fun newInstance(position: Int, brandingColor: String?): NewQuestionFragment {
			val fragment = NewQuestionFragment()

			val args = Bundle()
			args.putInt(ARGS_POSITION, position)
			args.putString(ARGS_BRANDING_COLOR, brandingColor)
			fragment.arguments = args

			return fragment
		}
	}

	private lateinit var binding: FragmentQuestionNewBinding

	/**
	 * Shared by all question pages of the activity; viewModel.currentPageIndex decides which page
	 * may drive the shared questionState and submit flag.
	 */
	private val viewModel: de.elvetra.quiz.QuizViewModel by activityViewModels()

	private var position: Int = 0
	/**
	 * This page's own copy of the quiz state; it can differ from viewModel.state while the page is
	 * not the current one.
	 */
	private var state: QuizState = QuizState.NORMAL
	/**
	 * Null until restored from the bundle or filled by loadQuestionState, which only fetches while
	 * this is null.
	 */
	private var questionState: QuizQuestionState? = null
	/**
	 * Null means the result is unknown, which showExplanationMode renders as "submitted"; it is
	 * only written to the bundle when non-null, so null survives a restore through the containsKey
	 * check.
	 */
	private var isSelectionCorrect: Boolean? = null
	private var brandingColor: Int? = null

	/*
	 * Data for survey open questions where multiple answers are needed
	 */
	private val freetextAnswers = mutableStateOf(emptyList<String>())
	/**
	 * Compose state read by SurveyFreetext; it is set true in NORMAL and false in locked mode and
	 * after a poll submission.
	 */
	private val freetextAnswersEnabled = mutableStateOf(true)

	/**
	 * Reacts when this page is current, or, in EXAM and QUICK_EXAM, whenever the state becomes
	 * EXPLANATION, so every exam page switches to its results together.
	 */
	private val stateObserver = Observer<QuizState> { newState ->
		if (
			viewModel.currentPageIndex == position
			|| (
					(viewModel.learnSession.mode == LearnSession.Mode.QUICK_EXAM
					|| viewModel.learnSession.mode == LearnSession.Mode.EXAM) &&
						newState == QuizState.EXPLANATION
					)
		) {
			// In EXAM mode the correct answers are reloaded before the results are shown; the
			// state != EXPLANATION check keeps this from running again once the page already shows
			// results.
			if (newState == QuizState.EXPLANATION && viewModel.learnSession.mode == LearnSession.Mode.EXAM && state != QuizState.EXPLANATION) {
				val question = viewModel.getQuestion(position)!!

				if (question.type == Question.Type.TRUE_FALSE) {
					// For true/false the correct value lives on the reloaded question itself and
					// is copied into questionState.isRight before switching.
					viewModel.reloadQuestion(question.localId).observe(viewLifecycleOwner, { question ->
						questionState!!.isRight = question.right

						changeState(newState)
					})
				} else {
					// Each answer the reload marks right sets right = true on the state answer
					// with the same id; the !! requires every such answer to exist in
					// questionState.answers.
					viewModel.reloadAnswers(question).observe(viewLifecycleOwner, { answers ->
						answers!!.filter { answer -> answer.right }.forEach { answer ->
							val stateAnswer = questionState!!.answers.find { it.id == answer.id }!!
							stateAnswer.right = true
						}

						// The answer list is rebuilt and redrawn so the correct answers show
						// before changeState renders the result.
						binding.questionAnswers.setContent(questionState!!.answers, question.type!!, question.right, brandingColor)
						binding.questionAnswers.updateContent()

						changeState(newState)
					})
				}
			} else {
				changeState(newState)
			}
		}
	}

	/**
	 * The view model holds one page's state at a time, so when this page becomes current it pushes
	 * its state and questionState and recomputes whether submit is allowed.
	 */
	private val currentQuestionIndexObserver = Observer<Int> { newIndex ->
		if (newIndex == position) {
			// A submit already recorded in the view model takes precedence over this page's local
			// state.
			if (viewModel.submitted) {
				viewModel.changeState(QuizState.EXPLANATION)
			} else {
				viewModel.changeState(state)
			}

			when (state) {
				QuizState.NORMAL -> {
					questionState?.let {
						viewModel.questionState = it
						when (it.questionType) {
							Question.Type.TRUE_FALSE, Question.Type.SINGLE_CHOICE -> {
								// Submit is allowed only when at least one answer is selected.
								if (it.answersSelection.values.any { selected -> selected }) {
									viewModel.enableSubmit()
								} else {
									viewModel.disableSubmit()
								}
							}
							Question.Type.MULTIPLE_CHOICE -> {
								// Multiple choice allows submit even with no answer selected.
								viewModel.enableSubmit()
							}
							Question.Type.OPEN -> {
								val currentLength = binding.input.text?.length ?: 0
								val maxLength = viewModel.getQuestion(position)?.answerMaxCharNum ?: 0

								// maxLength in 1 until currentLength means a positive limit below
								// the current length. With limit 10, length 11 disables submit and
								// length 10 enables it; limit 0 never counts as exceeded.
								if (currentLength == 0 || maxLength in 1 until currentLength) {
									viewModel.disableSubmit()
								} else {
									viewModel.enableSubmit()
								}
							}
						}
					}
				}
				QuizState.LOCKED_ANSWER -> {
					questionState?.let {
						viewModel.questionState = it
					}

					showLockedMode()
					viewModel.enableSubmit()
				}
				QuizState.EXPLANATION -> {
					showExplanationMode()
					viewModel.enableSubmit()
				}
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentQuestionNewBinding.inflate(inflater, container, false)

		this.position = requireArguments().getInt(ARGS_POSITION)
		// Color.parseColor throws on a string it cannot parse, so a bad argument fails here.
		this.brandingColor = requireArguments().getString(ARGS_BRANDING_COLOR)?.let { colorCode ->
			return@let Color.parseColor(colorCode)
		}

		// restore state if possible
		if (savedInstanceState != null) {
			// The cast expects the key written by onSaveInstanceState; the question state may be
			// absent and then stays null.
			this.state = savedInstanceState.getSerializable(STATE_QUIZ_STATE) as QuizState
			this.questionState = savedInstanceState.getSerializable(STATE_QUESTION_STATE) as QuizQuestionState?
			this.isSelectionCorrect = if (savedInstanceState.containsKey(STATE_SELECTION_VALID)) {
				savedInstanceState.getBoolean(STATE_SELECTION_VALID)
			} else {
				null
			}
		}

		// show submitted answer if possible
		questionState?.let { questionState ->
			when (questionState.questionType) {
				Question.Type.OPEN -> {
					binding.questionAnswers.visibility = View.GONE

					if (questionState.pollQuestion) {
						binding.questionFreetext.visibility = View.VISIBLE
						binding.questionAnswerOpenContainer.visibility = View.GONE

						this.freetextAnswers.value = questionState.freetextAnswers
						// Saved answers stay editable only in NORMAL.
						this.freetextAnswersEnabled.value = state == QuizState.NORMAL
					} else {
						binding.questionFreetext.visibility = View.GONE
						binding.questionAnswerOpenContainer.visibility = View.VISIBLE

						binding.input.setText(questionState.freetextAnswers.getOrNull(0))
						binding.input.isEnabled = state == QuizState.NORMAL
					}
				}
				else -> {
					binding.questionAnswerOpenContainer.visibility = View.GONE
					binding.questionFreetext.visibility = View.GONE
					binding.questionAnswers.visibility = View.VISIBLE

					binding.questionAnswers.setContent(questionState.answers, questionState.questionType, questionState.isRight, brandingColor)
					// Only keys whose selection is true are passed on as selected answers.
					val selectedAnswers = questionState.answersSelection.keys.filter { key ->
						questionState.answersSelection[key] == true
					}
					binding.questionAnswers.setSelections(selectedAnswers)
				}
			}
		}

		// Only the current page pushes its state, so pages built in the background do not
		// overwrite it.
		if (viewModel.currentPageIndex == position) {
			viewModel.changeState(state)
		}

		// initial check for current state
		when (state) {
			QuizState.NORMAL -> {
				binding.answerPanelText.setText(getString(R.string.question_register_answer))
				binding.answerPanelText.setTextColor(
					brandingColor ?: ContextCompat.getColor(requireContext(), R.color.primary)
				)
				// compoundDrawables[0] is the start (left) drawable; it is tinted with the same
				// color as the text.
				binding.answerPanelText.compoundDrawables[0].setTint(
					brandingColor ?: ContextCompat.getColor(requireContext(), R.color.primary)
				)

				binding.answerPanelArrow.visibility = View.GONE

				binding.questionAnswers.locked = false
			}
			QuizState.LOCKED_ANSWER -> {
				showLockedMode()
			}
			QuizState.EXPLANATION -> {
				// Posting defers the call until onCreateView has returned, since loadQuestionState
				// observes with viewLifecycleOwner, which is not available before then.
				binding.root.post {
					val question = viewModel.getQuestion(position)!!

					loadQuestionState(question, {
						showExplanationMode()
					})
				}
			}
		}

		return binding.root
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)

		// isSelectionCorrect is written only when known, matching the containsKey check on
		// restore.
		outState.putSerializable(STATE_QUIZ_STATE, state)
		outState.putSerializable(STATE_QUESTION_STATE, questionState)
		isSelectionCorrect?.let {
			outState.putBoolean(STATE_SELECTION_VALID, it)
		}
	}

	/**
	 * Called once from onActivityCreated; it sets the title, the input widgets and their
	 * listeners, the image, the question text and the answer panel click action for the given
	 * question.
	 */
	private fun setupQuestionUI(question: Question) {
		val title: CharSequence? = when (question.type) {
			Question.Type.TRUE_FALSE -> getString(R.string.question_select_answer_true_false)
			Question.Type.SINGLE_CHOICE -> {
				if (question.pollQuestion) {
					getString(R.string.question_select_answer_single_choice_poll)
				} else {
					getString(R.string.question_select_answer_single_choice)
				}
			}
			Question.Type.MULTIPLE_CHOICE -> {
				if (question.pollQuestion) {
					getString(R.string.question_select_answer_multiple_choice_poll)
				} else {
					getString(R.string.question_select_answer_multiple_choice)
				}
			}
			Question.Type.OPEN -> getString(R.string.question_select_answer_open)
			else -> null
		}

		binding.questionAnswersTitle.setText(title)

		if (question.type == Question.Type.OPEN) {
			// special case for survey questions with multiple free text answers
			if (question.pollQuestion) {
				// Restored answers are kept; otherwise the list gets one empty string per allowed
				// submission, so answerMaxSubmissions 3 gives three empty fields.
				if (freetextAnswers.value.isEmpty()) {
					freetextAnswers.value = MutableList(question.answerMaxSubmissions) { "" }
				}

				binding.questionFreetext.apply {
					// The composition is disposed when the view tree's lifecycle is destroyed,
					// tying it to this fragment's view.
					setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
					setContent {
						SurveyFreetext(
							answers = freetextAnswers.value,
							onAnswersChange = { answers ->
								freetextAnswers.value = answers

								if (answers.any { it.isNotBlank() }) {
									viewModel.setOpenAnswers(answers)
									this@NewQuestionFragment.questionState = viewModel.questionState
									viewModel.enableSubmit()
								} else {
									viewModel.disableSubmit()
								}
							},
							answerCount = question.answerMaxSubmissions,
							maxCharacters = question.answerMaxCharNum,
							enabled = freetextAnswersEnabled.value,
						)
					}
				}

				binding.questionFreetext.visibility = View.VISIBLE
				binding.questionAnswerOpenContainer.visibility = View.GONE
			} else {
				binding.questionAnswerOpenContainer.visibility = View.VISIBLE
				binding.questionFreetext.visibility = View.GONE
			}

			binding.answerPanel.isEnabled = true
			binding.questionAnswers.visibility = View.GONE

			val length = binding.input.text?.length ?: 0

			// The character counter is shown only for a positive limit; with 0 any length is
			// accepted.
			if (question.answerMaxCharNum > 0) {
				binding.questionAnswerOpen.isCounterEnabled = true
				binding.questionAnswerOpen.counterMaxLength = question.answerMaxCharNum
				binding.questionAnswerOpenCount.visibility = View.VISIBLE
				binding.questionAnswerOpenCount.text = "$length / ${question.answerMaxCharNum}"
			} else {
				binding.questionAnswerOpen.isCounterEnabled = false
				binding.questionAnswerOpenCount.visibility = View.INVISIBLE
			}

			binding.input.addTextChangedListener(object : TextWatcher {
				override fun afterTextChanged(s: Editable?) {
					// Text changes outside NORMAL leave the answers and the submit flag untouched.
					if (state != QuizState.NORMAL) {
						return
					}

					if (question.answerMaxCharNum > 0) {
						val length = binding.input.text?.length ?: 0

						binding.questionAnswerOpenCount.text = "$length / ${question.answerMaxCharNum}"

						// Empty or over-limit text disables submit, the same rule used in the
						// page-index observer and in loadQuestionState.
						if (s == null || s.isEmpty() || s.length > question.answerMaxCharNum) {
							viewModel.disableSubmit()
						} else {
							viewModel.setOpenAnswers(listOf(s.toString()))
							questionState = viewModel.questionState
							viewModel.enableSubmit()
						}
					} else {
						if (s == null || s.isEmpty()) {
							viewModel.disableSubmit()
						} else {
							viewModel.setOpenAnswers(listOf(s.toString()))
							questionState = viewModel.questionState
							viewModel.enableSubmit()
						}
					}
				}

				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
					// nothing to do here
				}

				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
					// nothing to do here
				}
			})
		} else {
			binding.questionAnswerOpenContainer.visibility = View.GONE
			binding.questionAnswers.visibility = View.VISIBLE
			// handle answer selection
			binding.questionAnswers.listener = object : AnswerListView.Listener {
				// The parameter is the clicked answer index and shadows the fragment's page
				// position, which is why the outer position is qualified.
				override fun onItemClicked(position: Int) {
					if (state != QuizState.NORMAL) {
						return
					}
					val question = viewModel.getQuestion(this@NewQuestionFragment.position)!!

					if (question.type == Question.Type.SINGLE_CHOICE || question.type == Question.Type.TRUE_FALSE) {
						// Single choice and true/false clear every other selection first; clicking
						// the already selected answer keeps it selected instead of toggling it
						// off.
						viewModel.questionState!!.answersSelection.keys.filter { key ->
							key != position && viewModel.isAnswerSelected(key)
						}.forEach { pos ->
							viewModel.unselectAnswer(pos)
						}

						if (!viewModel.isAnswerSelected(position)) {
							viewModel.selectAnswer(position)
						}
					} else {
						viewModel.toggleAnswerSelection(position)
					}

					// questionState is re-read from the view model so the selection survives
					// saving and page changes.
					questionState = viewModel.questionState
				}
			}
		}

		val imageUrl = question.imageUrl

		if (imageUrl != null) {
			binding.image.visibility = View.VISIBLE
			binding.image.setOnClickListener {
				viewModel.openQuestionImage(imageUrl)
			}

			// The image width limit is the screen width minus 40dp; on a 1080 px screen at density
			// 2.625 that is 1080 - 105 = 975 px.
			val maxWidth = resources.displayMetrics.widthPixels -
					TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()

			Glide.with(requireContext())
					.load(imageUrl)
					.diskCacheStrategy(DiskCacheStrategy.DATA)
					.transform(
							ScaleTransformation(
									maxWidth
							)
					)
					.into(binding.image)
		}

		MarkdownHelper.setMarkdown(binding.description, question.text)

		// In NORMAL, exams lock the answer and other modes submit; in LOCKED_ANSWER the answer is
		// unlocked; in EXPLANATION the explanation sheet opens only for a non-blank explanation.
		binding.answerPanel.setOnClickListener {
			when (state) {
				QuizState.NORMAL -> when (viewModel.learnSession.mode) {
					LearnSession.Mode.EXAM, LearnSession.Mode.QUICK_EXAM -> viewModel.onLockAnswer()
					else -> viewModel.onSubmit()
				}
				QuizState.LOCKED_ANSWER -> viewModel.onUnlockAnswer()
				QuizState.EXPLANATION -> {
					val question = viewModel.getQuestion(position)!!
					val explanation = question.explanation
					val weblink = question.weblink

					if (!explanation.isNullOrBlank()) {
						QuestionExplanationFragment.showForQuestion(
							requireActivity().supportFragmentManager,
							isSelectionCorrect,
							explanation,
							weblink
						)
					}
				}
			}
		}
	}

	/**
	 * The view exists here, so viewLifecycleOwner can be used; if the question is missing, the
	 * question UI is not built but the observers are still registered.
	 */
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		val question = viewModel.getQuestion(position)

		question?.let { question ->
			loadQuestionState(question, {})
			setupQuestionUI(question)
		}

		viewModel.state.observe(viewLifecycleOwner, stateObserver)

		// update the answer panel when this page becomes the current one
		viewModel.observableCurrentPageIndex.observe(viewLifecycleOwner, currentQuestionIndexObserver)

		// Only the current page mirrors the shared submit flag on its panel.
		viewModel.submitEnabled.observe(viewLifecycleOwner, { value ->
			value?.let { enabled ->
				if (position == viewModel.currentPageIndex) {
					binding.answerPanel.isEnabled = enabled
				}
			}
		})

		// Only the current page handles a poll submission, and only if its question is a poll.
		viewModel.onPollQuestionSubmitted.observe(viewLifecycleOwner, {
			// only do multiple submission handling for current question
			if (viewModel.currentPageIndex == position && question != null && question.pollQuestion) {
				handleMultipleSubmission()
			}
		})
	}

	/**
	 * Remaining submissions are maxSubmissions minus submissions from the state just read from the
	 * view model. With 3 allowed and 1 made, the input is cleared and "2 remaining" is shown; at 0
	 * or below the input and panel are disabled and a wait message is shown.
	 */
	private fun handleMultipleSubmission() {
		this.questionState = viewModel.questionState

		val remainingSubmissions =
			questionState!!.maxSubmissions - questionState!!.submissions

		if (remainingSubmissions > 0) {
			binding.input.setText("")
			binding.questionAnswerOpenRemainingSubmissions.visibility = View.VISIBLE
			binding.questionAnswerOpenRemainingSubmissions.text =
				resources.getQuantityString(
					R.plurals.question_poll_remaining_submissions,
					remainingSubmissions,
					remainingSubmissions
				)

			binding.answerPanelText.setText(getString(R.string.question_register_answer))

			binding.answerPanelText.setTextColor(
				brandingColor ?: ContextCompat.getColor(requireContext(), R.color.primary)
			)
			binding.answerPanelText.compoundDrawables[0]
				.setTint(
					brandingColor ?: ContextCompat.getColor(requireContext(), R.color.primary)
				)
		} else {
			binding.input.isEnabled = false
			binding.questionAnswerOpenRemainingSubmissions.visibility = View.GONE

			binding.answerPanelText.setText(getString(R.string.question_wait_for_result))
			binding.answerPanelText.setTextColor(
				brandingColor ?: ContextCompat.getColor(requireContext(), R.color.primary)
			)
			binding.answerPanelText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

			binding.answerPanel.isEnabled = false
		}

		binding.answerPanelArrow.visibility = View.GONE

		binding.questionAnswers.locked = false

		// The Compose freetext fields are disabled in both branches.
		freetextAnswersEnabled.value = false
	}

	/**
	 * A null state, which LiveData can deliver, changes nothing.
	 */
	private fun changeState(state: QuizState?) {
		when (state) {
			QuizState.NORMAL -> {
				this.state = QuizState.NORMAL

				binding.answerPanelText.setText(getString(R.string.question_register_answer))
				binding.answerPanelText.setTextColor(
					brandingColor ?: ContextCompat.getColor(requireContext(), R.color.primary)
				)
				binding.questionAnswers.locked = false

				binding.questionAnswerOpen.isEnabled = true

				this.freetextAnswersEnabled.value = true
			}
			QuizState.LOCKED_ANSWER -> {
				this.state = QuizState.LOCKED_ANSWER

				showLockedMode()
			}
			QuizState.EXPLANATION -> {
				this.state = QuizState.EXPLANATION

				// The question state is loaded first if needed; the explanation is drawn in the
				// callback once it is there.
				viewModel.getQuestion(position)?.let { question ->
					loadQuestionState(question, {
						showExplanationMode()
					})
				}
			}
			null -> {}
		}
	}

	/**
	 * With questionState already present the callback runs at once. Otherwise each emission of the
	 * view model's load replaces questionState, fills isRight, questionType and maxSubmissions
	 * from the question, and rebuilds the answer list before running the callback.
	 */
	private fun loadQuestionState(question: Question, callback: () -> Unit) {
		if (questionState == null) {
			viewModel.loadQuestionState(question).observe(viewLifecycleOwner, { questionState ->
				if (position == viewModel.currentPageIndex) {
					viewModel.questionState = questionState
				}

				this.questionState = questionState
				this.questionState?.isRight = question.right
				this.questionState?.questionType = question.type!!
				this.questionState?.maxSubmissions = question.answerMaxSubmissions

				binding.questionAnswers.setContent(questionState.answers, question.type!!, question.right, brandingColor)

				// A previously submitted question switches to EXPLANATION here; the nested
				// loadQuestionState call finds questionState set and runs its callback at once.
				if (this.questionState?.submitted == true) {
					this.changeState(QuizState.EXPLANATION)
				}

				// this.state is read after the possible switch above, so a submitted question goes
				// to the else branch.
				if (this.state == QuizState.NORMAL) {
					when  {
						(this.questionState?.questionType == Question.Type.TRUE_FALSE || this.questionState?.questionType == Question.Type.SINGLE_CHOICE) -> {
							// With a selection already made, the callback runs here and
							// return@observe skips the one at the end, so it runs once per
							// emission either way.
							if (questionState.answersSelection.values.any { it }) {
								viewModel.enableSubmit()
								callback()
								return@observe
							} else {
								viewModel.disableSubmit()
							}
						}
						this.questionState?.questionType == Question.Type.MULTIPLE_CHOICE -> {
							viewModel.enableSubmit()
						}
						this.questionState?.questionType == Question.Type.OPEN -> {
							val currentLength = binding.input.text?.length ?: 0

							if (currentLength == 0 || question.answerMaxCharNum in 1 until currentLength) {
								viewModel.disableSubmit()
							} else {
								viewModel.enableSubmit()
							}
						}
					}
				} else {
					// Outside NORMAL the panel stays usable, for unlocking or for opening the
					// explanation.
					viewModel.enableSubmit()
				}

				callback()
			})
		} else {
			callback()
		}
	}

	/**
	 * Blocks the answer list, the single input and the Compose fields, and turns the panel into an
	 * edit action with a tinted check icon.
	 */
	private fun showLockedMode() {
		binding.answerPanelText.text = getString(R.string.question_edit_answer)
		binding.questionAnswers.locked = true

		binding.questionAnswerOpen.isEnabled = false

		freetextAnswersEnabled.value = false

		binding.answerPanelText.setTextColor(
			brandingColor ?: ContextCompat.getColor(requireContext(), R.color.primary)
		)
		binding.answerPanelText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_24dp, 0, 0, 0)
		binding.answerPanelText.compoundDrawables[0].setTint(
			brandingColor ?: ContextCompat.getColor(requireContext(), R.color.primary)
		)
	}

	private fun showExplanationMode() {
		// outside of exams: take over the selection result of the submitted answer
		if (questionState != null) {
			// Outside exams, when this page's state is not marked submitted, the correctness
			// result is taken from the view model's shared questionState.
			if (!questionState!!.submitted &&
							viewModel.learnSession.mode != LearnSession.Mode.EXAM
							&& viewModel.learnSession.mode != LearnSession.Mode.QUICK_EXAM
							&& viewModel.questionState != null) {
				questionState!!.isSelectionCorrect = viewModel.questionState!!.isSelectionCorrect
				isSelectionCorrect = viewModel.questionState!!.isSelectionCorrect
			}
		}

		// save the user selection validity result
		questionState?.let { status ->
			binding.questionAnswers.validateSelection(
				status.answersSelection, status.questionType, status.isRight
			)

			isSelectionCorrect = status.isSelectionCorrect
		}

		// even we are in submit state, we can't find the selection from
		// questionState
		if (isSelectionCorrect == null &&
						(viewModel.learnSession.mode == LearnSession.Mode.EXAM
						|| viewModel.learnSession.mode == LearnSession.Mode.QUICK_EXAM)) {
			isSelectionCorrect = viewModel.isExamSelectionCorrectForQuestion(position)
		}

		// true shows a green "correct" panel with a check, false a red "incorrect" panel with a
		// cross, and null a neutral "submitted" panel without an icon.
		when (isSelectionCorrect) {
			true -> {
				binding.answerPanelText.text = getString(R.string.correct)

				binding.answerPanel.setBackgroundColor(
					ContextCompat.getColor(requireContext(), R.color.answer_correct)
				)
				binding.answerPanelText.setTextColor(
					ContextCompat.getColor(requireContext(), R.color.white)
				)

				binding.answerPanelText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_check_24dp, 0, 0, 0
				)
				binding.answerPanelText.compoundDrawables[0].setTint(
					ContextCompat.getColor(requireContext(), R.color.white)
				)
			}
			false -> {
				binding.answerPanelText.text = getString(R.string.incorrect)

				binding.answerPanel.setBackgroundColor(
					ContextCompat.getColor(requireContext(), R.color.answer_wrong)
				)
				binding.answerPanelText.setTextColor(
					ContextCompat.getColor(requireContext(), R.color.white)
				)

				binding.answerPanelText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_cross_red_24dp, 0, 0, 0
				)
				binding.answerPanelText.compoundDrawables[0].setTint(
					ContextCompat.getColor(requireContext(), R.color.white)
				)
			}
			null -> {
				binding.answerPanelText.text = getString(R.string.submitted)
				binding.answerPanelText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

				binding.answerPanel.setBackgroundColor(
					ContextCompat.getColor(requireContext(), R.color.answer_submitted)
				)
				binding.answerPanelText.setTextColor(
					ContextCompat.getColor(requireContext(), R.color.white)
				)
			}
		}

		// The arrow appears only when the question has a non-empty explanation.
		binding.answerPanelArrow.visibility =
			if (viewModel.getQuestion(position)?.explanation.isNullOrEmpty()) View.GONE else View.VISIBLE

		// Set here as well, so every path that draws the explanation leaves the page in
		// EXPLANATION.
		this.state = QuizState.EXPLANATION
	}
}

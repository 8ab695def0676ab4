/*
 * Runs a quiz over a LearnSession taken from the launching intent, with one question per page in a
 * pager and a bottom panel chosen by mode (exam, live event or normal). onCreate reads the extras
 * and restores the saved page, state and exam timestamps. It then inflates the panel and
 * subscribes to many QuizViewModel streams; their callbacks drive paging, button enablement,
 * answer feedback, the exam clock, live-quiz overlays and the move to follow-up screens. The
 * activity keeps its own copies of the quiz state, page index and exam times, saves them in
 * onSaveInstanceState and replays them into the view model after recreation. Leaving, time-up and
 * submit in exam modes go through ExamDialog callbacks, while live events react to LiveQuizState
 * changes.
 */
package de.elvetra.quiz

import android.annotation.SuppressLint
import android.animation.Animator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.databinding.ActivityQuizBinding
import de.elvetra.databinding.BottomNavExamBinding
import de.elvetra.databinding.BottomNavLiveEventBinding
import de.elvetra.databinding.BottomNavNormalBinding
import de.elvetra.databinding.BottomPanelSurveyBinding
import de.elvetra.databinding.OverlayLiveQuizBinding
import de.elvetra.dialogs.CommentDialog
import de.elvetra.dialogs.ExamDialog
import de.elvetra.dialogs.PhotoImageDialog
import de.elvetra.domain.LearnSession
import de.elvetra.domain.Question
import de.elvetra.quiz.exam.ExamFinishedActivity
import de.elvetra.quiz.live.PlacementPopup
import de.elvetra.tracking.ScreenId
import de.elvetra.ui.home.HomeActivity
import de.elvetra.ui.stats.StatsActivity
import de.elvetra.ui.stats.StatsMode
import de.elvetra.util.hexColor
import de.elvetra.util.lightenColor
import de.elvetra.util.visible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import timber.log.Timber

/**
 * Implements ExamDialog.Listener so the leave, time-up and submit dialogs report back through
 * onOkClicked and onCancelClicked. Implements CommentDialog.Listener so a sent comment is
 * forwarded to the view model.
 */
@AndroidEntryPoint
class QuizActivity : Hilt_QuizActivity(), ExamDialog.Listener, CommentDialog.Listener {

    /**
     * Injected factory that the viewModels provider below combines with learnSession, so injection
     * must be complete before viewModel is first read.
     */
    @Inject
    lateinit var viewModelFactory: QuizViewModel.Factory

    /**
     * Assigned from the launch extras in onCreate, and nearly every mode check in this class reads
     * it, so any access before that extras block throws.
     */
    private lateinit var learnSession: LearnSession

    /**
     * Created on first access, and the provider lambda reads learnSession at that moment. The
     * first access therefore has to come after the extras are read in onCreate: either the restore
     * block or the observers.
     */
    internal val viewModel: QuizViewModel by viewModels {
        QuizViewModel.provideFactory(viewModelFactory, learnSession)
    }

    /**
     * Its count bounds the page indices. adapter.count - 1 is the last page, which the exam
     * summary button and the time-up path jump to.
     */
    private lateinit var adapter: QuestionPagerAdapter

    /**
     * Holds whichever panel inflateBottomPanel inflated. It is cast to BottomNavExamBinding,
     * BottomNavLiveEventBinding or BottomNavNormalBinding by mode, so each cast only matches when
     * the caller's mode check agrees with inflateBottomPanel's branches.
     */
    private lateinit var panelBinding: ViewBinding
    /**
     * Set only in EXAM mode; in every other mode it stays null, and the ?. calls on it do nothing.
     */
    private var surveyPanel: View? = null

    /**
     * ARGB value parsed from the colour extra. When null, setBrandingColor falls back to
     * R.color.primary, and the adapter and stats screen receive no colour.
     */
    private var brandingColor: Int? = null
    /**
     * Image source loaded with Glide into the live-quiz overlay; used only when present and the
     * mode is LIVE_EVENT.
     */
    private var brandingLogo: String? = null

    /**
     * Last page index emitted by the view model. It is saved across recreation and used to look up
     * the current question for overlays, comments and result text.
     */
    private var currentPageIndex: Int = 0

    /**
     * Set once the mail intent has started, so the pause that the mail app causes skips time and
     * stats bookkeeping a single time; onPause clears it again.
     */
    private var sendingEmail: Boolean = false

    private lateinit var feedbackAnimation: Animation

    /**
     * Start of the current foreground stretch. onPause and showStats subtract it from the current
     * time to report time spent.
     */
    private var lastResumeTime: Long = 0
    /**
     * Null until the first favourite result arrives. While it is null, the page observer asks the
     * view model for the favourite state with onFavorite(false).
     */
    private var isFavorite: Boolean? = null
    private var favoriteMenuItem: MenuItem? = null

    /**
     * Runs the once-per-second exam clock. onStop removes its callbacks, and countExamTime
     * replaces it with a new Handler each time it starts the ticker.
     */
    internal var timeHandler: Handler? = null
    /**
     * Set when the initial countdown ends in an exam mode. 0 means the clock never started, which
     * onResume checks before restarting the ticker.
     */
    private var examStartTime: Long = 0L
    /**
     * End instant frozen the first time the EXPLANATION state arrives. 0 means the clock still
     * reads the live current time.
     */
    private var examFinishTime: Long = 0L
    /**
     * Latches true once the exam duration has run out. After that the TIMES_UP dialog is not shown
     * again and the ticker stops rescheduling itself.
     */
    internal var examTimesUp = false
    /**
     * Count of exam entries flagged locked in examData; it feeds the completion percentage in the
     * header.
     */
    private var examLockedQuestions: Int = 0

    /**
     * Kept so that exam time-up and the live QUESTION_TIME state can dismiss an open photo viewer.
     */
    private var photoImageDialog: PhotoImageDialog? = null

    /**
     * Subscription to the Rx title stream. Unlike the LiveData observers it does not follow the
     * lifecycle, so onDestroy disposes it.
     */
    private var titleDisposable: Disposable? = null

    /**
     * Inflated on first access, which happens in the insets listener setup before setContentView
     * uses the same root.
     */
    internal val binding by lazy { ActivityQuizBinding.inflate(layoutInflater) }

    /**
     * Binds the included poll overlay on first use; only live-event paths and setBrandingColor
     * touch it.
     */
    private val bindingLiveQuizQuestionOverlay by lazy { OverlayLiveQuizBinding.bind(binding.pollOverlay.root) }

    /**
     * Mirrors the view model's QuizState, with statePrevious holding the state seen just before
     * it. Both are saved and pushed back in previous-then-current order on restore.
     */
    internal var state = QuizState.NORMAL
    private var statePrevious = QuizState.NORMAL
    /**
     * Last LiveQuizState handled. The live observer compares each emission against it so snackbars
     * and overlays fire only on a change, and updates it as its final step.
     */
    private var liveQuizState: LiveQuizState? = null
    /**
     * Stops the per-question overlay from showing twice for the same question. It is cleared when
     * the page index changes and saved across recreation.
     */
    private var liveQuizOverlayShownForQuestion = false

    /**
     * Compose state read by PlacementPopup inside feedbackPlacement; assigning any of these three
     * values recomposes the popup.
     */
    private var liveQuizPlacementPopupVisibility = mutableStateOf(false)
    private val correctSelection = mutableStateOf(false)
    private val liveQuizPlacement = mutableStateOf<Int?>(null)

    /**
     * The order of steps matters. Extras are read before anything touches learnSession or
     * viewModel. Saved state is pushed into the view model before the observers subscribe. The
     * bottom panel is inflated before any observer or setBrandingColor casts panelBinding.
     */
    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // false asks for light status-bar icons, which stay readable over the branding colour
        // later written to statusBarColor.
        windowInsetsController.isAppearanceLightStatusBars = false

        // Pads contentRoot by the system-bar insets at top and bottom only, so content clears the
        // status and navigation bars. The insets are returned unconsumed, so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentRoot) { applyView, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            applyView.setPadding(0, insets.top, 0, insets.bottom)

            windowInsets
        }

        // Loaded once and replayed on feedbackImage for each answer feedback shown.
        feedbackAnimation = AnimationUtils.loadAnimation(this, R.anim.question_feedback)

        // The colour extra is a string passed to Color.parseColor, for example "#FF0000".
        // parseColor throws on a string it cannot parse.
        intent.extras?.let {
            learnSession = it.get(EXTRAS_LEARN_SESSION) as LearnSession
            brandingColor = (it.get(EXTRAS_BRANDING_COLOR) as String?)?.let { Color.parseColor(it) }
            brandingLogo = it.getString(EXTRAS_BRANDING_LOGO)
        } ?: finish()

        // FLAG_SECURE keeps exam screens out of screenshots, recordings and the recent-apps
        // preview; other modes clear it explicitly.
        if (learnSession.mode == LearnSession.Mode.EXAM) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        setContentView(binding.root)

        // The page index reaches the view model first. Then statePrevious and state are pushed in
        // that order, so the view model passes through both and ends on the saved current state.
        savedInstanceState?.let {
            currentPageIndex = it.getInt(STATE_CURRENT_PAGE_INDEX)
            viewModel.setCurrentPage(currentPageIndex)

            state = it.getSerializable(STATE_QUIZ_STATE) as QuizState
            statePrevious = it.getSerializable(STATE_QUIZ_STATE_PREVIOUS) as QuizState
            viewModel.changeState(statePrevious)
            viewModel.changeState(state)

            // Restoring the original start time lets the exam clock continue from where it was
            // instead of restarting at zero.
            examStartTime = it.getLong(STATE_EXAM_START_TIME)
            examFinishTime = it.getLong(STATE_EXAM_FINISH_TIME)
            examTimesUp = it.getBoolean(STATE_EXAM_TIMES_UP)

            liveQuizOverlayShownForQuestion = it.getBoolean(STATE_LIVE_QUIZ_OVERLAY_SHOWN_FOR_QUESTION)
        }

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The branding colour is handed to the adapter as a hex string through hexColor, or as
        // null when no branding is set.
        adapter = QuestionPagerAdapter(
            supportFragmentManager,
            learnSession.mode,
            brandingColor?.let { it.hexColor() }
        )

        binding.pager.adapter = adapter
        // Only selection is handled. Selecting a page hides the keyboard, reports the page to the
        // view model, and refreshes the favourite state with onFavorite(false), unlike the menu
        // action, which passes true.
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                hideKeyboard()

                viewModel.setCurrentPage(position)
                viewModel.onFavorite(false)
            }
        })

        // Must run before the observers below, which cast panelBinding to the panel type for the
        // mode.
        inflateBottomPanel()

        // Next is enabled when the pager is not on its last page and the allowed direction is ALL
        // or RIGHT, or when the view model reports the last question with all questions answered.
        // Example: currentItem 9 with count 10 fails the first clause, so Next depends only on
        // isLastQuestion && allAnswered.
        viewModel.allowedSwipeDirection.observe(this) { direction ->
            if (direction == null) {
                return@observe
            }

            binding.pager.direction = direction
            val currentItem = binding.pager.currentItem

            setNextQuestionEnabled((currentItem != adapter.count - 1 && (direction == QuizViewPager.SwipeDirection.ALL || direction == QuizViewPager.SwipeDirection.RIGHT)) || (viewModel.isLastQuestion && viewModel.allAnswered))
        }

        // Each emission is a mode plus a value. For content unit and quick exam, the value is the
        // title itself. For favourites, it is a format argument. The other modes use fixed
        // strings. The result is shown in the toolbar and written back to the session.
        titleDisposable = viewModel.title.observeOn(AndroidSchedulers.mainThread()).subscribe {
            val title = when (it.first) {
                LearnSession.Mode.LEARN_PLAN -> getString(R.string.learn_plan_title)
                LearnSession.Mode.LEARN_SESSION -> getString(R.string.quiz_title_learn_session)
                LearnSession.Mode.FAVORITES -> getString(R.string.quiz_title_favorites, it.second)
                LearnSession.Mode.CONTENT_UNIT -> it.second as String
                LearnSession.Mode.QUICK_EXAM -> it.second as String
                LearnSession.Mode.LIVE_EVENT -> getString(R.string.live_title)
                LearnSession.Mode.EXAM -> getString(R.string.exam_title)
            }

            binding.toolbar.title = title

            viewModel.learnSession.title = title
        }

        // Copies the old state into statePrevious before storing the new one, so the pair always
        // reflects the last two emissions. Null emissions leave both fields unchanged.
        viewModel.state.observe(this) {
            it?.let {
                statePrevious = state
                state = it
            }

            when (it) {
                // In exam modes Next stays enabled for free navigation. Live events hide the stats
                // group and the placement badge. All other modes disable Next.
                QuizState.NORMAL -> {
                    if (learnSession.mode == LearnSession.Mode.QUICK_EXAM || learnSession.mode == LearnSession.Mode.EXAM) {
                        setNextQuestionEnabled(true)
                    } else if (learnSession.mode == LearnSession.Mode.LIVE_EVENT) {
                        with(panelBinding as BottomNavLiveEventBinding) {
                            liveEventStatsGroup.visible(false)
                        }

                        binding.placement.visible(false)
                    } else {
                        setNextQuestionEnabled(false)
                    }
                }

                QuizState.LOCKED_ANSWER -> {
                }

                QuizState.EXPLANATION -> {
                    // Records the finish instant only once, so later passes through EXPLANATION
                    // keep the first value, and countExamTime then shows a frozen time.
                    if (examFinishTime == 0L) {
                        examFinishTime = System.currentTimeMillis()
                    }

                    val isCorrect = viewModel.questionState?.isSelectionCorrect

                    // Feedback appears only when the view model allows it and correctness is
                    // known. The icon is chosen by correctness, its animation starts 100 ms later
                    // on the view's queue, and markSnackbarDisplayed tells the view model it was
                    // shown.
                    if (viewModel.shouldDisplaySnackbar() && isCorrect != null) {
                        binding.feedbackImage.setImageResource(if (isCorrect) R.drawable.icon_check_green_300dp else R.drawable.icon_cross_red_300dp)

                        binding.feedbackImage.postDelayed(
                            {
                                binding.feedbackImage.startAnimation(feedbackAnimation)
                            },
                            100
                        )

                        viewModel.markSnackbarDisplayed()
                    }

                    // Fills the live stats panel and colours the placement badge. Place 1 gets its
                    // own colour, and the text and the first (left) compound drawable are tinted
                    // together.
                    if (learnSession.mode == LearnSession.Mode.LIVE_EVENT) {
                        with(panelBinding as BottomNavLiveEventBinding) {
                            liveEventStatsGroup.visible(true)

                            playerName.text = viewModel.liveQuizUserName
                            rightAnswersValue.text = viewModel.liveQuizRightAnswers
                            // %.1f rounds to one decimal using the default locale, so 2.345 shows
                            // as "2.3s", or "2,3s" in locales that use a comma.
                            answerTimeValue.text = "${String.format("%.1f", viewModel.latestAnswerTime)}s"

                            binding.placement.visible(true)

                            binding.placement.text = "#${viewModel.liveQuizPlacement}"

                            val color = ContextCompat.getColor(
                                this@QuizActivity,
                                if (viewModel.liveQuizPlacement == 1) R.color.live_quiz_placement_first else R.color.live_quiz_placement_other
                            )

                            binding.placement.setTextColor(color)
                            binding.placement.compoundDrawables[0].setTint(color)

                            // On a placement change the popup shows whether the answer was
                            // correct. The first placement is written at once. Later ones are
                            // written after 1000 ms, so the popup opens on the old number and then
                            // switches, and it hides after 2000 ms. Example: moving from #3 to #2
                            // shows 3 at 0 s and 2 at 1 s, and closes at 2 s.
                            if (viewModel.liveQuizPlacementChanged) {
                                correctSelection.value = isCorrect == true
                                liveQuizPlacementPopupVisibility.value = true

                                if (liveQuizPlacement.value == null) {
                                    liveQuizPlacement.value = viewModel.liveQuizPlacement
                                } else {
                                    root.postDelayed({ liveQuizPlacement.value = viewModel.liveQuizPlacement }, 1000L)
                                }

                                root.postDelayed({ liveQuizPlacementPopupVisibility.value = false }, 2000L)
                            }
                        }
                    }
                }
            }
        }

        // Brings the adapter's page count in line with the question count before the pager is
        // moved, so the target index exists.
        viewModel.observableCurrentPageIndex.observe(this) {
            it?.let {
                val newIndex = it
                val oldPageCount = adapter.pageCount

                adapter.pageCount = viewModel.questionCount

                // On the first emission the adapter had no pages, so the jump is posted to run
                // after the pager has taken the new pages, and is made without animation. Later
                // jumps animate and happen only when the pager is on another page.
                if (oldPageCount == 0) {
                    // First page is applied without animation once the adapter has its pages
                    binding.root.post { binding.pager.setCurrentItem(newIndex, false) }
                }

                // A new page means a new question, so the live overlay may show again.
                if (currentPageIndex != newIndex) {
                    liveQuizOverlayShownForQuestion = false
                }

                currentPageIndex = newIndex

                if (viewModel.isFirstQuestion) {
                    setPreviousQuestionEnabled(false)
                } else {
                    setPreviousQuestionEnabled(true)
                }

                // Fills isFavorite the first time through; after that, favourite updates come from
                // page selection and the menu.
                if (isFavorite == null) {
                    viewModel.onFavorite(false)
                }

                invalidateOptionsMenu()

                if (!viewModel.isExtraPage) {
                    // Shows a 1-based position, or 0 when there are no questions. Example: index 4
                    // of 12 displays as 5 of 12.
                    binding.currentQuestion = if (viewModel.questionCount > 0) newIndex + 1 else 0
                    binding.numberOfQuestions = viewModel.questionCount

                    if (binding.pager.currentItem != newIndex && oldPageCount != 0) {
                        binding.pager.setCurrentItem(newIndex, true)
                    }

                    val question = viewModel.getQuestion(currentPageIndex)

                    // The survey panel appears for poll questions in EXAM or LIVE_EVENT mode.
                    // Since surveyPanel is only inflated in EXAM, the LIVE_EVENT case changes
                    // nothing visible.
                    if (question != null && question.pollQuestion) {
                        if (learnSession.mode == LearnSession.Mode.EXAM || learnSession.mode == LearnSession.Mode.LIVE_EVENT) {
                            surveyPanel?.visible(true)
                        }
                    } else {
                        surveyPanel?.visible(false)
                    }

                    when (learnSession.mode) {
                        LearnSession.Mode.QUICK_EXAM, LearnSession.Mode.EXAM -> {
                            setNextQuestionEnabled(true)

                            // Percentage of locked questions, truncated: 7 locked of 20 gives 35,
                            // and 1 of 3 gives 33. With 0 questions the Float division yields NaN,
                            // which toInt turns into 0.
                            binding.questionNumber.text = getString(
                                R.string.quiz_question_number_exam,
                                ((examLockedQuestions.toFloat() / binding.numberOfQuestions) * 100.0f).toInt(),
                                binding.currentQuestion,
                                binding.numberOfQuestions
                            )

                            // On a normal question page the summary button shows its plain label
                            // without an icon; the extra page below changes it to submit or
                            // finish.
                            with(panelBinding as BottomNavExamBinding) {
                                toSummary.text = getString(R.string.exam_summary)
                                toSummary.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            }
                        }

                        else -> {
                            binding.questionNumber.text = getString(R.string.quiz_question_number, binding.currentQuestion, binding.numberOfQuestions)
                        }
                    }
                } else {
                    // On the extra page the counter is pinned to the total, the progress bar is
                    // hidden and Next is disabled.
                    binding.currentQuestion = viewModel.questionCount
                    binding.numberOfQuestions = viewModel.questionCount
                    binding.progress.root.visibility = View.GONE

                    setNextQuestionEnabled(false)

                    when (learnSession.mode) {
                        LearnSession.Mode.LIVE_EVENT -> {
                            binding.questionNumber.text = learnSession.title
                        }

                        else -> {
                            binding.questionNumber.text = getString(
                                R.string.quiz_question_completed,
                                ((examLockedQuestions.toFloat() / binding.numberOfQuestions) * 100.0f).toInt()
                            )

                            with(panelBinding as BottomNavExamBinding) {
                                // Before submission the button offers submit with a check icon.
                                // After submission it shows the finish label with no icon.
                                if (viewModel.submitted) {
                                    toSummary.text = getString(R.string.quiz_submit_exam_finish)
                                    toSummary.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                                } else {
                                    toSummary.text = getString(R.string.exam_submit)
                                    toSummary.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_24dp, 0, 0, 0)
                                }
                            }
                        }
                    }

                    if (binding.pager.currentItem != newIndex && oldPageCount != 0) {
                        binding.pager.setCurrentItem(newIndex, true)
                    }
                }
            }
        }

        // The pair is (isFavorite, announce), and the toast appears only when announce is true.
        // Posting null afterwards stops a re-attached observer from replaying the toast, because
        // LiveData redelivers its latest value and the let skips null.
        viewModel.observableCurrentQuestionFavorite.observe(this) {
            it?.let {
                if (it.second) {
                    if (it.first) {
                        Toast.makeText(this, R.string.quiz_question_favorite_added, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, R.string.quiz_question_favorite_removed, Toast.LENGTH_SHORT).show()
                    }
                }

                setFavorite(it.first)
                viewModel.observableCurrentQuestionFavorite.postValue(null)
            }
        }

        viewModel.onCommentSent.observe(this) {
            val message = if (it) R.string.comment_send_success else R.string.comment_send_failure

            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
        }

        // Enables Next 1000 ms after the last answer, so the answer feedback plays before the user
        // can move on.
        viewModel.onLastQuestionAnswered.observe(this) {
            binding.root.postDelayed({ setNextQuestionEnabled(true) }, 1000L)
        }

        viewModel.onImageClicked.observe(this) {
            photoImageDialog = PhotoImageDialog().apply { show(this@QuizActivity, it) }
        }

        // A finished exam opens ExamFinishedActivity with the evaluation flag set to true; other
        // modes just close. Calling finish before startActivity still launches the next screen,
        // because finish only schedules the close.
        viewModel.learnSessionFinished.observe(this) {
            if (learnSession.mode == LearnSession.Mode.EXAM) {
                finish()
                startActivity(ExamFinishedActivity.newIntent(this, viewModel.examUserName, viewModel.examUserUuid, true))
            } else {
                finish()
            }
        }

        viewModel.examData.observe(this) {
            // Counts locked entries. Here the percentage divides by learnSession.numItems, not by
            // the binding's question count, and the position comes from
            // viewModel.currentPageIndex.
            examLockedQuestions = it.count { it.locked }

            if (viewModel.isExtraPage) {
                binding.questionNumber.text = getString(R.string.quiz_question_completed, ((examLockedQuestions.toFloat() / learnSession.numItems) * 100.0f).toInt())
            } else {
                binding.questionNumber.text = getString(
                    R.string.quiz_question_number_exam,
                    ((examLockedQuestions.toFloat() / learnSession.numItems) * 100.0f).toInt(),
                    viewModel.currentPageIndex + 1,
                    learnSession.numItems
                )
            }

            if (viewModel.submitted) {
                with(panelBinding as BottomNavExamBinding) {
                    toSummary.text = getString(R.string.quiz_submit_exam_finish)
                    toSummary.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }

        // The triple's three values are passed unchanged to ExamFinishedActivity.newIntent.
        viewModel.examFinishedWithoutEval.observe(this) {
            finish()
            startActivity(ExamFinishedActivity.newIntent(this, it.first, it.second, it.third))
        }

        viewModel.examError.observe(this) {
            Snackbar.make(binding.root, it.messageId, Snackbar.LENGTH_SHORT).show()
        }

        // Most branches act only when the state differs from the last one handled. USER_REMOVED
        // acts on every emission, and ERROR shows its overlay on every emission but its snackbar
        // only on a change.
        viewModel.observableLiveQuizState.observe(this) {
            when (it) {
                LiveQuizState.QUESTION -> {
                    // On a new question, the waiting overlay is hidden, and the poll overlay with
                    // the question type and hint is shown once per question. The !! requires a
                    // question at currentPageIndex.
                    if (liveQuizState != it) {
                        hideLiveQuizOverlay()

                        if (!liveQuizOverlayShownForQuestion) {
                            val question = viewModel.getQuestion(currentPageIndex)!!

                            binding.pollOverlay.root.visibility = View.VISIBLE

                            with(bindingLiveQuizQuestionOverlay) {
                                when (question.type) {
                                    Question.Type.SINGLE_CHOICE -> {
                                        questionType.text = getString(R.string.question_single_choice)
                                        questionTypeHint.text =
                                            if (question.pollQuestion) getString(R.string.question_select_answer_single_choice_poll) else getString(R.string.question_select_answer_single_choice)
                                    }

                                    Question.Type.MULTIPLE_CHOICE -> {
                                        questionType.text = getString(R.string.question_multiple_choice)
                                        questionTypeHint.text =
                                            if (question.pollQuestion) getString(R.string.question_select_answer_multiple_choice_poll) else getString(R.string.question_select_answer_multiple_choice)
                                    }

                                    Question.Type.TRUE_FALSE -> {
                                        questionType.text = getString(R.string.question_true_false)
                                        questionTypeHint.text = getString(R.string.question_select_answer_true_false)
                                    }

                                    Question.Type.OPEN -> {
                                        questionType.text = getString(R.string.question_open)
                                        questionTypeHint.text = getString(R.string.question_select_answer_open)
                                    }

                                    else -> {
                                    }
                                }
                            }

                            // Poll questions show the survey group and hide the overlay after
                            // countDownDuration ms. Other questions play the countdown animation,
                            // whose end hides the overlay.
                            if (question.pollQuestion) {
                                bindingLiveQuizQuestionOverlay.surveyGroup.visibility = View.VISIBLE
                                bindingLiveQuizQuestionOverlay.countdown.visibility = View.INVISIBLE

                                binding.pollOverlay.root.postDelayed({ binding.pollOverlay.root.visibility = View.GONE }, viewModel.countDownDuration)
                            } else {
                                showLiveQuizCountdown()
                            }

                            liveQuizOverlayShownForQuestion = true
                        }
                    }
                }

                // Answer time is over: any open photo viewer is closed and a short notice is
                // shown.
                LiveQuizState.QUESTION_TIME -> {
                    if (liveQuizState != it) {
                        photoImageDialog?.dismiss()
                        photoImageDialog = null

                        Snackbar.make(binding.root, R.string.live_time_is_up, Snackbar.LENGTH_SHORT).show()
                    }
                }

                LiveQuizState.USER_REMOVED -> {
                    // Removed users are sent to the home screen. This is not guarded against
                    // repeats, so every USER_REMOVED emission starts the activity again.
                    startActivity(HomeActivity.newIntent(this, true))
                }

                LiveQuizState.END -> {
                    if (liveQuizState != it) {
                        // The end overlay appears only if the quiz never got past
                        // WAITING_QUIZ_START. An end after questions just clears the overlay.
                        if (liveQuizState == LiveQuizState.WAITING_QUIZ_START) {
                            showLiveQuizOverlay(it)
                        } else {
                            hideLiveQuizOverlay()
                        }
                    }
                }

                LiveQuizState.END_PREMATURELY -> {
                    if (liveQuizState != it) {
                        hideLiveQuizOverlay()
                        Snackbar.make(binding.root, getString(R.string.live_canceled), Snackbar.LENGTH_SHORT).show()
                    }
                }

                LiveQuizState.ERROR -> {
                    showLiveQuizOverlay(it)

                    if (liveQuizState != it) {
                        // The indefinite snackbar stays until the user taps reconnect, which calls
                        // connectLiveQuiz.
                        Snackbar.make(binding.root, getString(R.string.live_reconnect), Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.live_reconnect_action) {
                                viewModel.connectLiveQuiz()
                            }
                            .show()
                    }
                }

                // RECONNECT hides the overlay and offers reconnecting through a short snackbar
                // instead of the indefinite one.
                LiveQuizState.RECONNECT -> {
                    if (liveQuizState != it) {
                        hideLiveQuizOverlay()

                        Snackbar.make(binding.root, getString(R.string.live_reconnect), Snackbar.LENGTH_SHORT)
                            .setAction(R.string.live_reconnect_action) {
                                viewModel.connectLiveQuiz()
                            }
                            .show()
                    }
                }

                LiveQuizState.QUESTION_RESULT -> {
                    if (liveQuizState != it) {
                        // Poll questions keep the overlay up with the poll result text. Scored
                        // questions drop it, so the answer feedback underneath is visible.
                        val question = viewModel.getQuestion(currentPageIndex)

                        if (question != null && question.pollQuestion) {
                            showLiveQuizOverlay(it)
                        } else {
                            hideLiveQuizOverlay()
                        }
                    }
                }

                else -> {
                    // The three waiting states show the overlay with their own status text; any
                    // other state is ignored.
                    if (liveQuizState != it) {
                        when (it) {
                            LiveQuizState.WAITING_QUESTION_START,
                            LiveQuizState.WAITING_QUESTION_RESULT,
                            LiveQuizState.WAITING_QUIZ_START -> showLiveQuizOverlay(it)
                            else -> {
                            }
                        }
                    }
                }
            }

            // Stored last, so the change checks above always compare against the previously
            // handled state.
            liveQuizState = it
        }

        viewModel.questionTimerStarted.observe(this) {
            Timber.d("QC question timer start")

            // The pair's two values are passed as they are to the question timer view.
            binding.questionTimer.start(it.first, it.second)
        }

        viewModel.questionTimerCanceled.observe(this) {
            binding.questionTimer.cancel()
        }

        // repeatOnLifecycle calls collectBadgeEarned each time the activity reaches RESUMED and
        // cancels that work when it drops below RESUMED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectBadgeEarned()
            }
        }

        if (learnSession.mode == LearnSession.Mode.LIVE_EVENT) {
            // Live events keep the screen on for the whole run.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            setPreviousQuestionEnabled(false)
            setNextQuestionEnabled(false)

            // An empty click listener makes the overlay take taps, so touches do not reach the
            // pager underneath.
            binding.liveQuizOverlay.setOnClickListener { }

            // Takes the countdown length from the Lottie composition once it has loaded; the poll
            // overlay's auto-hide delay uses this value.
            binding.lottie.addLottieOnCompositionLoadedListener {
                viewModel.countDownDuration = binding.lottie.duration
            }
        }

        // On a fresh start, non-live modes play the initial countdown, while live events hide the
        // countdown and keep the waiting overlay. After recreation both are hidden, and onResume
        // restarts the exam clock from the restored examStartTime.
        if (savedInstanceState == null) {
            if (learnSession.mode == LearnSession.Mode.LIVE_EVENT) {
                binding.lottie.visibility = View.GONE
            } else {
                binding.liveQuizOverlay.visibility = View.GONE
                showInitialCountdown()
            }
        } else {
            binding.liveQuizOverlay.visibility = View.GONE
            binding.lottie.visibility = View.GONE
        }

        // Uses the branding colour when given, and R.color.primary otherwise. This must run after
        // inflateBottomPanel, because setBrandingColor reads panelBinding.
        brandingColor?.let {
            setBrandingColor(it)
        } ?: setBrandingColor(ContextCompat.getColor(this, R.color.primary))

        // The popup composition is disposed with the view tree's lifecycle and recomposes whenever
        // any of the three Compose states it reads changes.
        binding.feedbackPlacement.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PlacementPopup(liveQuizPlacementPopupVisibility.value, correctSelection.value, liveQuizPlacement.value)
            }
        }
    }

    /**
     * Posted so it runs after layout. It first draws the time, frozen at examFinishTime when that
     * is set. Then, unless explanation is showing or time is up, it starts a 1000 ms ticker that
     * redraws the live time and reschedules itself until one of those conditions becomes true.
     */
    private fun countExamTime() {
        binding.root.post {
            updateExamTime(examFinishTime)

            if (state != QuizState.EXPLANATION && !examTimesUp) {
                // A new Handler replaces the field on each call, and onStop removes callbacks only
                // from the current one.
                timeHandler = Handler(mainLooper)
                val timeRunnable = object : Runnable {
                    override fun run() {
                        updateExamTime()

                        if (state != QuizState.EXPLANATION && !examTimesUp) {
                            timeHandler?.postDelayed(this, 1000)
                        }
                    }
                }
                timeHandler?.postDelayed(timeRunnable, 1000)
            }
        }
    }

    /**
     * Uses the root's window token, so whichever field holds focus in the window loses the soft
     * keyboard.
     */
    private fun hideKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * Cancels the looping progress animation before hiding it, so it does not keep running while
     * invisible.
     */
    private fun hideLiveQuizOverlay() {
        binding.liveQuizProgress.cancelAnimation()

        binding.liveQuizProgress.visibility = View.GONE
        binding.liveQuizOverlay.visibility = View.GONE
    }

    /**
     * Each ViewStub is inflated only while it still has a parent; an inflated stub is removed from
     * the hierarchy, so this check blocks a second inflate. EXAM mode inflates the survey panel in
     * addition to its navigation panel.
     */
    private fun inflateBottomPanel() {
        if (learnSession.mode == LearnSession.Mode.EXAM) {
            val surveyPanelStub = findViewById<ViewStub>(R.id.bottom_panel_survey)

            if (surveyPanelStub.parent != null) {
                val surveyPanelBinding = DataBindingUtil.bind<BottomPanelSurveyBinding>(surveyPanelStub.inflate())!!

                surveyPanel = surveyPanelBinding.pollContent
            }
        }

        when (learnSession.mode) {
            LearnSession.Mode.QUICK_EXAM, LearnSession.Mode.EXAM -> {
                val stub = findViewById<ViewStub>(R.id.bottom_panel_exam)

                if (stub.parent != null) {
                    panelBinding = DataBindingUtil.bind(stub.inflate())!!

                    (panelBinding as BottomNavExamBinding).apply {
                        nextQuestion.setOnClickListener { viewModel.onNext() }
                        previousQuestion.setOnClickListener { viewModel.onPrevious() }
                        // On the extra page, an unsubmitted EXAM asks for confirmation with a
                        // SUBMIT dialog showing selected against total. A quick exam, or an exam
                        // already submitted, calls onSubmit directly. On any other page the button
                        // jumps to the last page.
                        toSummary.setOnClickListener {
                            if (viewModel.isExtraPage) {
                                if (learnSession.mode == LearnSession.Mode.EXAM && !viewModel.submitted) {
                                    ExamDialog.show(supportFragmentManager, ExamDialog.Mode.SUBMIT, viewModel.examNumSelected(), viewModel.questionCount)
                                } else {
                                    viewModel.onSubmit()
                                }
                            } else {
                                viewModel.setCurrentPage(adapter.count - 1)
                            }
                        }
                    }
                }
            }

            LearnSession.Mode.LIVE_EVENT -> {
                val stub = findViewById<ViewStub>(R.id.bottom_panel_live_event)

                if (stub.parent != null) {
                    // The live panel has no click handlers here; navigation in live events follows
                    // the server state.
                    panelBinding = BottomNavLiveEventBinding.bind(stub.inflate())
                }
            }

            else -> {
                val stub = findViewById<ViewStub>(R.id.bottom_panel_normal)

                if (stub.parent != null) {
                    panelBinding = DataBindingUtil.bind(stub.inflate())!!

                    (panelBinding as BottomNavNormalBinding).apply {
                        nextQuestion.setOnClickListener {
                            // On the last question, the normal Next button opens the statistics
                            // screen instead of advancing.
                            if (viewModel.isLastQuestion) {
                                showStats()
                            } else {
                                viewModel.onNext()
                            }
                        }
                        previousQuestion.setOnClickListener { viewModel.onPrevious() }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no question is at the current page. The subject and body go both into the
     * mailto URI and into the extras, and are built from the app name and the question, unit and
     * quiz ids.
     */
    private fun onComment() {
        val question = viewModel.getQuestion(currentPageIndex) ?: return

        val subject = getString(R.string.feedback_email_subject_question, getString(R.string.app_name), question.id)
        val text =
            getString(R.string.feedback_email_text_question, getString(R.string.app_name), question.learnUnitId, question.quizId, question.id)

        val email = Intent(Intent.ACTION_SENDTO).apply {
            type = "text/html"
            data = Uri.parse("mailto:${getString(R.string.email_contact)}?subject=$subject&body=$text")
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }

        // sendingEmail is set only after the mail app has started, so a failed start shows a toast
        // and leaves pause handling unchanged.
        try {
            startActivity(email)
            sendingEmail = true
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.email_chooser_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Paints the branding colour on the content background, status bar, bottom panel, survey
     * panel, overlay panel and progress bar. The empty part of the progress bar keeps
     * R.color.progress_empty. The poll icon gets the colour lightened by 0.3.
     */
    private fun setBrandingColor(@ColorInt branding: Int) {
        binding.contentRoot.setBackgroundColor(branding)
        window.statusBarColor = branding
        panelBinding.root.setBackgroundColor(branding)
        surveyPanel?.setBackgroundColor(branding)
        surveyPanel?.findViewById<ImageView>(R.id.poll_icon)?.apply {
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(branding.lightenColor(0.3f)))
        }
        binding.liveQuizOverlayPanel.setBackgroundColor(branding)
        binding.progress.pbProgress.progressTintList = ColorStateList.valueOf(branding)
        binding.progress.pbProgress.secondaryProgressTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.progress_empty))

        // In live events with a logo, the countdown background takes the branding colour and every
        // Lottie layer is tinted white. The logo view is then shown and loaded through Glide.
        if (learnSession.mode == LearnSession.Mode.LIVE_EVENT) {
            binding.pollOverlay.root.setBackgroundColor(branding)

            brandingLogo?.let {
                bindingLiveQuizQuestionOverlay.countdown.apply {
                    setBackgroundColor(branding)
                    // KeyPath("**") matches every layer, so the whole countdown is drawn white over
                    // the branding colour.
                    addValueCallback(
                        KeyPath("**"),
                        LottieProperty.COLOR_FILTER
                    ) { PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP) }
                }

                bindingLiveQuizQuestionOverlay.brandingLogo.apply {
                    visibility = View.VISIBLE

                    Glide.with(this@QuizActivity).load(it).into(this)
                }
            }
        }
    }

    /**
     * Exam and normal panels make Next visible and set whether it is enabled. The LIVE_EVENT
     * branch does nothing, because that panel has no navigation buttons.
     */
    private fun setNextQuestionEnabled(enable: Boolean) {
        return when (learnSession.mode) {
            LearnSession.Mode.QUICK_EXAM, LearnSession.Mode.EXAM -> {
                with(panelBinding as BottomNavExamBinding) {
                    nextQuestion.visibility = View.VISIBLE
                    nextQuestion.isEnabled = enable
                }
            }

            LearnSession.Mode.LIVE_EVENT -> {
            }

            else -> {
                with(panelBinding as BottomNavNormalBinding) {
                    nextQuestion.visibility = View.VISIBLE
                    nextQuestion.isEnabled = enable
                }
            }
        }
    }

    /**
     * Mirrors setNextQuestionEnabled for the Previous button, with the same mode branches.
     */
    private fun setPreviousQuestionEnabled(enable: Boolean) {
        return when (learnSession.mode) {
            LearnSession.Mode.QUICK_EXAM, LearnSession.Mode.EXAM -> {
                with(panelBinding as BottomNavExamBinding) {
                    previousQuestion.visibility = View.VISIBLE
                    previousQuestion.isEnabled = enable
                }
            }

            LearnSession.Mode.LIVE_EVENT -> {
            }

            else -> {
                with(panelBinding as BottomNavNormalBinding) {
                    previousQuestion.visibility = View.VISIBLE
                    previousQuestion.isEnabled = enable
                }
            }
        }
    }

    /**
     * When the countdown ends, lastResumeTime is reset so the countdown does not count toward time
     * spent. In exam modes the exam clock starts at that same moment.
     */
    private fun showInitialCountdown() {
        binding.lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                lastResumeTime = System.currentTimeMillis()
                binding.lottie.visibility = View.GONE

                if (learnSession.mode == LearnSession.Mode.QUICK_EXAM || learnSession.mode == LearnSession.Mode.EXAM) {
                    examStartTime = System.currentTimeMillis()
                    countExamTime()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        binding.lottie.playAnimation()
    }

    /**
     * Hides the survey group and plays the countdown. When it ends, the listener hides the whole
     * poll overlay.
     */
    private fun showLiveQuizCountdown() {
        with(bindingLiveQuizQuestionOverlay) {
            surveyGroup.visibility = View.GONE
            countdown.visibility = View.VISIBLE

            countdown.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    root.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            countdown.playAnimation()
        }
    }

    /**
     * Shows the overlay with a status text for the given state. WAITING_QUESTION_RESULT and
     * QUESTION_RESULT choose their text by whether the current question is a poll, and unlisted
     * states fall back to the already-ended text.
     */
    private fun showLiveQuizOverlay(state: LiveQuizState) {
        hideKeyboard()

        binding.liveQuizOverlay.visibility = View.VISIBLE

        binding.liveQuizStatus.text =
            when (state) {
                LiveQuizState.WAITING_QUESTION_START -> getString(R.string.live_overlay_next)
                LiveQuizState.WAITING_QUESTION_RESULT -> {
                    if (viewModel.getQuestion(currentPageIndex)?.pollQuestion == true) {
                        getString(R.string.live_overlay_result_poll)
                    } else {
                        getString(R.string.live_overlay_result)
                    }
                }

                LiveQuizState.WAITING_QUIZ_START -> getString(R.string.live_overlay_start)
                LiveQuizState.QUESTION_RESULT -> {
                    if (viewModel.getQuestion(currentPageIndex)?.pollQuestion == true) {
                        getString(R.string.live_overlay_result_poll)
                    } else {
                        getString(R.string.live_overlay_result)
                    }
                }

                LiveQuizState.END -> getString(R.string.live_overlay_end)
                LiveQuizState.ERROR -> getString(R.string.live_overlay_error)
                else -> getString(R.string.live_overlay_end_already)
            }

        // The waiting states and QUESTION_TIME loop the progress animation without end; every
        // other state hides it.
        if (state == LiveQuizState.WAITING_QUIZ_START
            || state == LiveQuizState.WAITING_QUESTION_START
            || state == LiveQuizState.WAITING_QUESTION_RESULT
            || state == LiveQuizState.QUESTION_TIME
        ) {
            binding.liveQuizProgress.visibility = View.VISIBLE
            binding.liveQuizProgress.repeatCount = LottieDrawable.INFINITE
            binding.liveQuizProgress.playAnimation()
        } else {
            binding.liveQuizProgress.visibility = View.GONE
        }

        // In ERROR the overlay panel becomes an enabled button labelled finish, and tapping it
        // closes the activity.
        if (state == LiveQuizState.ERROR) {
            binding.liveQuizOverlayPanel.apply {
                isEnabled = true
                text = getString(R.string.quiz_submit_exam_finish)
                setOnClickListener {
                    finish()
                }
            }
        }
    }

    /**
     * Sets statsVisible and hideStats before opening stats; onResume clears both again. The
     * following onPause skips its own time update while statsVisible is set.
     */
    private fun showStats() {
        viewModel.statsVisible = true
        viewModel.hideStats = true

        val id = learnSession.configuration.unitId
        val type = learnSession.configuration.unitType
        val brandingColor = brandingColor?.let { it.hexColor() }

        when (viewModel.learnSession.mode) {
            LearnSession.Mode.CONTENT_UNIT -> {
                tracker.trackStatsShow(id, type, viewModel.learnUnitTitle, StatsMode.CONTENT_UNIT, viewModel.quizId, viewModel.quizName)
                // Content-unit stats use the first selected content unit id, so
                // selectedContentUnits must not be empty in that mode.
                val contentUnitId = viewModel.learnSession.configuration.selectedContentUnits[0].toLong()
                startActivity(StatsActivity.newIntentForContentUnit(this, viewModel.learnUnitStats, viewModel.learnSession, contentUnitId, brandingColor))
            }

            else -> {
                tracker.trackStatsShow(id, type, viewModel.learnUnitTitle, StatsMode.LEARN_SESSION)
                // Learn-session stats add the time since lastResumeTime before the stats screen
                // opens.
                viewModel.updateTimeSpent(System.currentTimeMillis() - lastResumeTime)
                startActivity(StatsActivity.newIntentForLearnSession(this, viewModel.learnUnitStats, viewModel.learnSession, brandingColor))
            }
        }

        // A finished session closes the quiz behind the stats screen; an unfinished one stays in
        // the back stack.
        if (viewModel.learnSession.finished) {
            finish()
        }
    }

    /**
     * finishTime 0 means the current time. In EXAM mode with a duration set, the clock counts down
     * as duration minus elapsed; otherwise it counts up the elapsed time. Example: a 3,600,000 ms
     * exam checked 600,000 ms after start shows 3,000,000 ms, which is "00:50:00".
     */
    internal fun updateExamTime(finishTime: Long = 0) {
        val endTime = if (finishTime == 0L) System.currentTimeMillis() else finishTime
        val examDuration = if (learnSession.mode == LearnSession.Mode.EXAM) viewModel.examDurationMillis() else 0L

        val millisToDisplay = if (learnSession.mode == LearnSession.Mode.EXAM && examDuration > 0) {
            examDuration - (endTime - examStartTime)
        } else {
            endTime - examStartTime
        }

        // Time-up is handled only while the state is NORMAL. It shows zeros, closes any photo
        // viewer, shows the TIMES_UP dialog the first time only, and latches examTimesUp.
        if (learnSession.mode == LearnSession.Mode.EXAM && examDuration > 0 && millisToDisplay <= 0 && state == QuizState.NORMAL) {
            binding.timeCounter.text = "00:00:00"

            if (!examTimesUp) {
                photoImageDialog?.dismiss()
                photoImageDialog = null

                ExamDialog.show(supportFragmentManager, ExamDialog.Mode.TIMES_UP, viewModel.examNumSelected(), viewModel.questionCount)
            }

            examTimesUp = true

            return
        }

        val duration = Duration.ofMillis(millisToDisplay)

        // Splits the duration into hours, minutes and seconds. Example: 3,725,000 ms gives 1 h,
        // then 2 min, then 5 s, shown as "01:02:05".
        val hours = duration.toHours()
        val minutes = duration.minusHours(hours).toMinutes()
        val seconds = duration.minusHours(hours).minusMinutes(minutes).toMillis() / 1000

        binding.timeCounter.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Uses the same mode mapping as the title subscriber but reads the stream's current value.
     * Before any value exists, the mode falls back to CONTENT_UNIT, which gives an empty string.
     */
    fun getTitleString(): String {
        val value = viewModel.title.value
        val mode = value?.first ?: LearnSession.Mode.CONTENT_UNIT

        return when (mode) {
            LearnSession.Mode.LEARN_PLAN -> getString(R.string.learn_plan_title)
            LearnSession.Mode.LEARN_SESSION -> getString(R.string.quiz_title_learn_session)
            LearnSession.Mode.FAVORITES -> getString(R.string.quiz_title_favorites, value?.second)
            LearnSession.Mode.CONTENT_UNIT -> value?.second ?: ""
            LearnSession.Mode.QUICK_EXAM -> value?.second ?: ""
            LearnSession.Mode.LIVE_EVENT -> getString(R.string.live_title)
            LearnSession.Mode.EXAM -> getString(R.string.exam_title)
        }
    }

    /**
     * Exam modes ask through the LEAVE dialog instead of leaving. Other modes leave, and cancel
     * the session through the view model if not every question was answered.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (learnSession.mode != LearnSession.Mode.EXAM && learnSession.mode != LearnSession.Mode.QUICK_EXAM) {
            super.onBackPressed()

            if (!viewModel.allAnswered) {
                viewModel.onCancel()
            }
        } else {
            ExamDialog.show(supportFragmentManager, ExamDialog.Mode.LEAVE)
        }
    }

    /**
     * Cancelling the TIMES_UP dialog ends the exam without evaluation (the flag is false).
     * Cancelling LEAVE or SUBMIT only closes the dialog.
     */
    override fun onCancelClicked(mode: ExamDialog.Mode) {
        when (mode) {
            ExamDialog.Mode.LEAVE -> {}
            ExamDialog.Mode.TIMES_UP -> {
                finish()
                startActivity(ExamFinishedActivity.newIntent(this, viewModel.examUserName, viewModel.examUserUuid, false))
            }

            ExamDialog.Mode.SUBMIT -> {}
        }
    }

    /**
     * LEAVE closes the activity, and in EXAM also opens the finished screen with the current
     * submitted flag. TIMES_UP jumps to the last page before submitting. SUBMIT submits directly.
     */
    override fun onOkClicked(mode: ExamDialog.Mode) {
        when (mode) {
            ExamDialog.Mode.LEAVE -> {
                finish()

                if (learnSession.mode == LearnSession.Mode.EXAM) {
                    startActivity(ExamFinishedActivity.newIntent(this, viewModel.examUserName, viewModel.examUserUuid, viewModel.submitted))
                }
            }

            ExamDialog.Mode.TIMES_UP -> {
                viewModel.setCurrentPage(adapter.count - 1)
                viewModel.onSubmit()
            }

            ExamDialog.Mode.SUBMIT -> {
                viewModel.onSubmit()
            }
        }
    }

    override fun onCommentSent(questionId: Long, comment: String) {
        viewModel.onCommentSent(questionId, comment)
    }

    override fun onCommentCancelled() {
    }

    /**
     * The clock is shown in exam modes. In live events it is INVISIBLE, which keeps its layout
     * space. Elsewhere it is GONE, and only those other modes inflate the quiz menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        when (learnSession.mode) {
            LearnSession.Mode.QUICK_EXAM, LearnSession.Mode.EXAM -> {
                binding.timeCounter.visibility = View.VISIBLE
            }

            LearnSession.Mode.LIVE_EVENT -> {
                binding.timeCounter.visibility = View.INVISIBLE
            }

            else -> {
                binding.timeCounter.visibility = View.GONE
                menuInflater.inflate(R.menu.menu_quiz, menu)
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home in exam modes opens the LEAVE dialog and consumes the event. In other modes, an
     * unanswered session is cancelled before super handles the up navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_comment -> {
                onComment()
                true
            }

            R.id.action_favorite -> {
                viewModel.onFavorite(true)
                true
            }

            R.id.action_stats -> {
                showStats()
                true
            }

            android.R.id.home -> {
                if (learnSession.mode != LearnSession.Mode.EXAM && learnSession.mode != LearnSession.Mode.QUICK_EXAM) {
                    if (!viewModel.allAnswered) {
                        viewModel.onCancel()
                    }
                } else {
                    ExamDialog.show(supportFragmentManager, ExamDialog.Mode.LEAVE)

                    return true
                }

                super.onOptionsItemSelected(item)
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A pause caused by starting the mail app skips the bookkeeping. Time spent is not added while
     * stats are showing, because showStats deals with that path. updateStats runs on every other
     * pause.
     */
    override fun onPause() {
        super.onPause()

        if (!sendingEmail) {
            if (!viewModel.statsVisible) {
                viewModel.updateTimeSpent(System.currentTimeMillis() - lastResumeTime)
            }

            viewModel.updateStats()
        }

        sendingEmail = false
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Only modes that inflated menu_quiz reach this block, so the items it looks up exist.
        if (learnSession.mode != LearnSession.Mode.QUICK_EXAM && learnSession.mode != LearnSession.Mode.EXAM && learnSession.mode != LearnSession.Mode.LIVE_EVENT) {
            val icon = menu.findItem(R.id.action_stats).icon
            icon?.setColorFilter(ContextCompat.getColor(this, R.color.quiz_text_main), PorterDuff.Mode.SRC_IN)

            favoriteMenuItem = menu.findItem(R.id.action_favorite)

            // The filled heart shows only when isFavorite is true; null and false both show the
            // outline.
            if (isFavorite == true) {
                favoriteMenuItem?.setIcon(R.drawable.ic_heart_black_24dp)
            } else {
                favoriteMenuItem?.setIcon(R.drawable.ic_favorite_border_24dp)
            }

            if (viewModel.learnSession.mode == LearnSession.Mode.FAVORITES
                || viewModel.learnSession.mode == LearnSession.Mode.QUICK_EXAM
                || viewModel.learnSession.mode == LearnSession.Mode.EXAM
                || viewModel.learnSession.mode == LearnSession.Mode.LIVE_EVENT
            ) {
                menu.findItem(R.id.action_stats).isVisible = false
            }

            if (viewModel.isExtraPage || viewModel.learnSession.mode == LearnSession.Mode.LIVE_EVENT) {
                menu.findItem(R.id.action_comment).isVisible = false
            }

            if (viewModel.learnSession.mode == LearnSession.Mode.LIVE_EVENT || viewModel.learnSession.mode == LearnSession.Mode.EXAM) {
                favoriteMenuItem?.isVisible = false
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Clears the stats flags set by showStats, restarts the time-spent baseline, and restarts the
     * exam clock only if it had already started.
     */
    override fun onResume() {
        super.onResume()

        viewModel.statsVisible = false
        viewModel.hideStats = false

        lastResumeTime = System.currentTimeMillis()

        if (examStartTime > 0) {
            countExamTime()
        }
    }

    /**
     * Saves everything onCreate's restore block reads back, under the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(STATE_CURRENT_PAGE_INDEX, currentPageIndex)
        outState.putSerializable(STATE_QUIZ_STATE, state)
        outState.putSerializable(STATE_QUIZ_STATE_PREVIOUS, statePrevious)
        outState.putLong(STATE_EXAM_START_TIME, examStartTime)
        outState.putLong(STATE_EXAM_FINISH_TIME, examFinishTime)
        outState.putBoolean(STATE_EXAM_TIMES_UP, examTimesUp)
        outState.putBoolean(STATE_LIVE_QUIZ_OVERLAY_SHOWN_FOR_QUESTION, liveQuizOverlayShownForQuestion)
    }

    /**
     * Stops the exam ticker while the activity is not visible; onResume starts it again through
     * countExamTime.
     */
    override fun onStop() {
        super.onStop()

        timeHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Disposes the title subscription before super.onDestroy, so no emission reaches the toolbar
     * after the activity is gone.
     */
    override fun onDestroy() {
        titleDisposable?.dispose()
        titleDisposable = null

        super.onDestroy()
    }

    /**
     * Rebuilds the options menu only when the value actually changes, so repeated identical
     * results cost nothing.
     */
    fun setFavorite(favorite: Boolean) {
        if (isFavorite != favorite) {
            isFavorite = favorite

            invalidateOptionsMenu()
        }
    }

    /**
     * Keys for the launch extras and for the values saved in onSaveInstanceState.
     */
    companion object {

        val EXTRAS_LEARN_SESSION = "extras_learn_session"
        val EXTRAS_BRANDING_COLOR = "extras_branding_color"
        val EXTRAS_BRANDING_LOGO = "extras_branding_logo"
        val STATE_CURRENT_PAGE_INDEX = "state_current_page_index"
        val STATE_QUIZ_STATE = "state_quiz_state"
        val STATE_QUIZ_STATE_PREVIOUS = "state_quiz_state_previous"
        val STATE_EXAM_START_TIME = "exam_start_time"
        val STATE_EXAM_FINISH_TIME = "exam_finish_time"
        val STATE_EXAM_TIMES_UP = "exam_times_up"
        val STATE_LIVE_QUIZ_OVERLAY_SHOWN_FOR_QUESTION = "live_quiz_overlay_shown_for_question"

        /**
         * brandingColor must be a string Color.parseColor accepts, because onCreate parses it. A
         * null colour or logo turns off that branding.
         */
        @JvmStatic
        fun newIntent(context: Context?, session: LearnSession, brandingColor: String? = null, brandingLogo: String? = null): Intent {
            val intent = Intent(context, QuizActivity::class.java)
            intent.putExtra(EXTRAS_LEARN_SESSION, session)
            intent.putExtra(EXTRAS_BRANDING_COLOR, brandingColor)
            intent.putExtra(EXTRAS_BRANDING_LOGO, brandingLogo)

            return intent
        }
    }

    /**
     * Identifies this screen as QUIZ_PLAY for tracking.
     */
    override fun screenId() = ScreenId.QUIZ_PLAY
}

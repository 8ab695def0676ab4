/*
 * Holds the state of one quiz screen for a learn session and drives it by mode. Learning modes
 * grade and record each answer as it is submitted, QUICK_EXAM and EXAM collect selections in
 * per-question QuestionData and submit them all at once, and LIVE_EVENT follows a server over a
 * WebSocket. The init block loads the unit, quizzes and questions in a coroutine, then places the
 * pager through setCurrentPage. The view observes the LiveData, SingleLiveEvent and subject fields
 * and calls the selection, lock and submit methods. questionState is set from outside and must be
 * non-null before selections or submission, because they dereference it. Socket messages arrive
 * off the main thread and reach UI state through runOnMain.
 */
package de.elvetra.quiz

import android.annotation.SuppressLint
import android.app.Application
import android.util.SparseBooleanArray
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import de.elvetra.App
import de.elvetra.backend.QuizServiceClient
import de.elvetra.backend.dto.live.LiveEventRegisterDTO
import de.elvetra.backend.dto.live.LiveQuizStatusDTO
import de.elvetra.data.Prefs
import de.elvetra.data.repository.QuizRepository
import de.elvetra.data.structures.LearnPlanStats
import de.elvetra.data.structures.QuizQuestionState
import de.elvetra.data.structures.QuizQuestionStateRecord
import de.elvetra.data.structures.QuizStateManager
import de.elvetra.domain.Answer
import de.elvetra.domain.Exam
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnSession.ContentType
import de.elvetra.domain.LearnSession.Mode
import de.elvetra.domain.LearnSession.Sorting
import de.elvetra.domain.LearnUnit
import de.elvetra.domain.LiveQuiz
import de.elvetra.domain.LiveQuiz.State
import de.elvetra.domain.LiveQuiz.Status
import de.elvetra.domain.Question
import de.elvetra.domain.Quiz
import de.elvetra.quiz.QuizViewPager.SwipeDirection
import de.elvetra.quiz.exam.ExamError
import de.elvetra.tracking.Tracker
import de.elvetra.ui.badges.AwardManager
import de.elvetra.ui.badges.Badge
import de.elvetra.ui.stats.StatsManager
import de.elvetra.util.JsonHelper
import de.elvetra.util.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import retrofit2.HttpException
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.max

/**
 * Runs the block on the Android main thread by emitting one item and observing it there, so the
 * block runs later rather than inline, even when called from the main thread.
 */
fun runOnMain(block: () -> Unit) {
    Observable.just(Unit).observeOn(AndroidSchedulers.mainThread()).subscribe({
        block()
    })
}

/**
 * The learn session is passed at creation time; the other dependencies come from Dagger, and the
 * secondary constructor builds its own OkHttpClient.
 */
class QuizViewModel @AssistedInject constructor(
  app: Application,
  @Assisted val learnSession: LearnSession,
  val repo: QuizRepository,
  val quizClient: QuizServiceClient?,
  val httpClient: OkHttpClient,
  val awardManager: AwardManager,
  val prefs: Prefs,
  val tracker: Tracker
) : AndroidViewModel(app) {

  constructor(
    app: Application,
    learnSession: LearnSession,
    repo: QuizRepository,
    quizClient: QuizServiceClient?,
    awardManager: AwardManager,
    prefs: Prefs,
    tracker: Tracker
  ) : this(app, learnSession, repo, quizClient, OkHttpClient(), awardManager, prefs, tracker)

  @AssistedFactory
  interface Factory {
    fun create(learnSession: LearnSession): QuizViewModel
  }

  companion object {
    /**
     * Behaves like LearnSessionViewModelFactory: modelClass is ignored and the created view model
     * is cast to T.
     */
    fun provideFactory(
      factory: Factory,
      learnSession: LearnSession
    ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(learnSession) as T
    }
  }

  /**
   * Becomes true only when the last question is submitted in a learning mode; exam and live modes
   * never set it.
   */
  val allAnswered: Boolean
    get() = _answeredAll

  private var _answeredAll = false

  /**
   * Milliseconds: scheduleQuestionStart waits this long before starting the live timer, and the
   * live start window subtracts it.
   */
  var countDownDuration = 0L

  /**
   * The setter mirrors the index into observableCurrentPageIndex. Assigning LiveData.value needs
   * the main thread, which is why the socket handlers route setCurrentPage through runOnMain.
   */
  var currentPageIndex = 0
    private set(value) {
      field = value
      observableCurrentPageIndex.value = value
    }
  private lateinit var exam: Exam
  var hideStats = false

  private lateinit var learnUnit: LearnUnit
  lateinit var learnUnitStats: LearnPlanStats
    private set

  private lateinit var liveQuiz: LiveQuiz

  /**
   * Updated only from live status messages while a non-poll question page is shown.
   */
  var liveQuizPlacement: Int = 0
    private set
  /**
   * Formatted as correct/answered; for example, 5 answered with 1 wrong gives "4/5".
   */
  var liveQuizRightAnswers: String = ""
    private set
  /**
   * True when the latest status placement differed from the previously stored one.
   */
  var liveQuizPlacementChanged: Boolean = false
    private set

  /**
   * The private copy is changed on the socket thread, and observableLiveQuizState is published
   * from it on the main thread, so the two can differ briefly.
   */
  private var liveQuizState: LiveQuizState = LiveQuizState.WAITING_QUIZ_START
  val observableLiveQuizState = MutableLiveData<LiveQuizState>()
  private var liveQuizWs: WebSocket? = null
  /**
   * Counts submissions in the learning modes; it is passed to the completion and cancel tracking
   * calls.
   */
  var numPlayedQuestions = 0
  var previousState: QuizState? = null
    private set
  /**
   * In seconds, because the live submit path multiplies it by 1000; questionStartTime is a
   * wall-clock time in milliseconds.
   */
  private var questionAnswerTimeLimit = 0L
  var questionState: QuizQuestionState? = null
  private var questionStartTime = 0L
  var statsVisible = false
  var submitted = false
  /**
   * The first question not yet answered in a learning mode: earlier pages may be swiped both ways,
   * while from this page on only LEFT is allowed.
   */
  private var unansweredQuestionIndex = 0

  /**
   * Keyed by page index; a submitted exam marks every page from 0 to questionCount, including the
   * extra page.
   */
  val snackBarDisplayed = SparseBooleanArray()

  /**
   * Change it through changeState so that previousState and the swipe direction stay in step.
   */
  val state = MutableLiveData<QuizState>()
  val allowedSwipeDirection = MutableLiveData<SwipeDirection>()
  val submitEnabled = MutableLiveData<Boolean>()


  /**
   * Empty until init has loaded the questions; in-session order, or shuffled when sorting is
   * RANDOM.
   */
  private var questions: List<Question> = emptyList()

  val quizStateManager = QuizStateManager(repo)
  val statsManager = StatsManager(repo)

  private var edition = prefs.selectedEdition

  val observableCurrentPageIndex = MutableLiveData<Int>()
  /**
   * The pair holds whether the current question is a favorite and whether that value came from a
   * user toggle.
   */
  val observableCurrentQuestionFavorite = MutableLiveData<Pair<Boolean, Boolean>>()

  /**
   * Because this is a BehaviorSubject, a subscriber that attaches late still gets the latest mode
   * and title.
   */
  val title: BehaviorSubject<Pair<Mode, String?>> = BehaviorSubject.create()
  val onCommentSent = SingleLiveEvent<Boolean>()
  val onLastQuestionAnswered = SingleLiveEvent<Void?>()
  val onImageClicked = SingleLiveEvent<String>()
  /**
   * As a plain MutableLiveData, it replays its last value to observers that attach later.
   */
  val onPollQuestionSubmitted = MutableLiveData<Void?>()
  val learnSessionFinished = SingleLiveEvent<Void?>()

  val examError = SingleLiveEvent<ExamError>()
  /**
   * Holds the user name, the user uuid and the submitted flag, set when an exam submit fails with
   * a non-HTTP error.
   */
  val examFinishedWithoutEval = SingleLiveEvent<Triple<String, String, Boolean>>()

  /**
   * Stays -1 until a live question is started here; comparing against it stops repeated QUESTION
   * messages from restarting the same question.
   */
  private var currentLiveQuizQuestionId = -1L

  // for live quiz
  val questionTimerStarted = SingleLiveEvent<Pair<Long, Long>>()
  /**
   * Carries the remaining answer time in milliseconds on a user submit, or -1 when a server state
   * stops the timer.
   */
  val questionTimerCanceled = SingleLiveEvent<Long>()

  private fun cancelQuestionTimer(pingValue: Long) {
    questionTimerCanceled.value = pingValue
  }

  /**
   * Has no replay or buffer, so a badge emitted while nothing collects is dropped, and emit
   * suspends until the collectors take it.
   */
  val badgeEarned = MutableSharedFlow<Badge>()

  /**
   * duration is in seconds and startTime is milliseconds already elapsed. For example, with
   * duration 20 and startTime 3000, questionStartTime is set 3 s back, the deadline fires after
   * 17000 ms, and questionTimerStarted receives the pair (20, 3000).
   */
  @SuppressLint("CheckResult")
  private fun startQuestionTimer(position: Int, duration: Long, startTime: Long) {
    questionStartTime = System.currentTimeMillis() - startTime
    questionAnswerTimeLimit = duration
    val msDuration = if (startTime > 0) duration * 1000 - startTime else duration * 1000
    Observable.just(position)
      .delay(msDuration, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
      .subscribe {
        // The deadline counts only if the same page is still showing the question. A submit before
        // the deadline has already moved liveQuizState to WAITING_QUESTION_RESULT, so the answer
        // is not counted twice.
        if (
          liveQuizState == LiveQuizState.QUESTION
          && it == currentPageIndex
        ) {
          val question = getQuestion(currentPageIndex)!!
          if (question.pollQuestion) {
            liveQuizState = LiveQuizState.QUESTION_TIME
            observableLiveQuizState.value = liveQuizState
          } else {
            // A non-poll question that runs out of time is counted as answered but unsubmitted.
            learnSession.numAnsweredItems += 1
            learnSession.numUnsubmitted += 1
            liveQuizState = LiveQuizState.QUESTION_TIME
            observableLiveQuizState.value = liveQuizState
          }
        }
      }
    questionTimerStarted.value = Pair(duration, startTime)
  }

  /**
   * Repeating the current state returns early, so previousState is never overwritten by the same
   * state. For example, in a learning mode on page 2 with unansweredQuestionIndex 3, ALL is
   * allowed.
   */
  fun changeState(newState: QuizState) {
    if (state.value == newState) return
    allowedSwipeDirection.value = when {
      learnSession.mode == Mode.LIVE_EVENT -> SwipeDirection.NONE
      learnSession.mode == Mode.QUICK_EXAM -> SwipeDirection.ALL
      learnSession.mode == Mode.EXAM -> SwipeDirection.ALL
      currentPageIndex < unansweredQuestionIndex -> SwipeDirection.ALL
      else -> SwipeDirection.LEFT
    }
    previousState = state.value
    state.value = newState
  }

  /**
   * Requires liveQuiz, which init loads before calling this. Every timeout is 10 s, and the
   * listener callbacks run on OkHttp's thread, not the main thread.
   */
  fun connectLiveQuiz() {
    liveQuizState = LiveQuizState.WAITING_QUIZ_START
    observableLiveQuizState.value = liveQuizState
    title.onNext(Pair(learnSession.mode, liveQuiz.name))
    val request = Request.Builder()
      .url(App.liveEventWSUrl(liveQuiz.edition))
      .build()
    val client = httpClient.newBuilder()
      .callTimeout(10, TimeUnit.SECONDS)
      .connectTimeout(10, TimeUnit.SECONDS)
      .readTimeout(10, TimeUnit.SECONDS)
      .build()
    liveQuizWs = client.newWebSocket(request, object : WebSocketListener() {
      override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        Timber.d("ws open")
        // Registers this user for the event as soon as the socket opens.
        webSocket.send(LiveEventRegisterDTO.create(liveQuiz.id, liveQuiz.userUuid, liveQuiz.userName).toJson())
      }

      @Throws(IOException::class)
      override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        Timber.d("ws message: $text")

        val dto = JsonHelper.parse(text, LiveQuizStatusDTO::class.java)
        val status = LiveQuiz.Status.from(dto, liveQuiz.userUuid)

        // Placement is taken only while a real question page is shown and that question is not a
        // poll question.
        status.placement?.let { placement ->
          if (currentPageIndex < questionCount) {
            getQuestion(currentPageIndex)?.let { q ->
              if (!q.pollQuestion) {
                liveQuizPlacementChanged = liveQuizPlacement != placement.toInt()
                liveQuizPlacement = placement.toInt()
              }
            }
          }
        }

        liveQuizRightAnswers = (learnSession.numAnsweredItems - learnSession.numWrongAnsweredItems).toString() + "/" + learnSession.numAnsweredItems.toString()
        // Converts milliseconds to seconds; for example, 2500 becomes 2.5.
        latestAnswerTime = status.answerTime.toFloat() / 1000

        Timber.d("Live-Event Status: $status")

        var qIx = -1
        when (status.state) {
          // Stops the timer and moves to the extra page at index questionCount, which
          // setCurrentPage accepts in LIVE_EVENT.
          State.END -> {
            runOnMain {
              cancelQuestionTimer(-1L)
              liveQuizState = LiveQuizState.END
              changeState(QuizState.NORMAL)
              setCurrentPage(questionCount)
            }
          }
          State.USER_REMOVED -> {
            repo.addLiveQuizRestriction(liveQuiz.pinCode)
            runOnMain {
              cancelQuestionTimer(-1L)
              liveQuizState = LiveQuizState.USER_REMOVED
            }
          }
          State.QUESTION -> {
            qIx = -1
            val aqId = status.activeQuestionId
            // Acts only when the active question is in the list and differs from the one already
            // started; repeated messages for the same question fall through.
            if (questions.indexOfFirst { q -> q.id == aqId }.also { qIx = it } >= 0 && aqId != currentLiveQuizQuestionId) {
              // Leaves the explanation of the previous question before the new one starts.
              if (liveQuizState == LiveQuizState.QUESTION_RESULT) {
                runOnMain {
                  changeState(QuizState.NORMAL)
                }
              }
              liveQuizState = LiveQuizState.QUESTION
              currentLiveQuizQuestionId = aqId

              // schedule question for answer submit
              if ((status.activeQuestionStartDelay - countDownDuration + status.answerTimeLimit * 1000) >= 5 * 1000) {
                // The window is start delay minus countdown plus the answer limit in milliseconds.
                // For example, delay 2000, countdown 3000 and a 10 s limit give 9000, so the
                // question is scheduled, while delay -8000, countdown 3000 and a 15 s limit give
                // 4000, below 5000, so it is skipped.
                runOnMain {
                  scheduleQuestionStart(this@QuizViewModel, qIx, status, aqId)
                }
              } else {
                // load but do not start question yet
                liveQuizState = LiveQuizState.WAITING_QUESTION_START
                // With too little time left, the question is skipped: for example, qIx 4 of 10
                // moves to page 5, while the last index 9 stays on page 9.
                runOnMain {
                  setCurrentPage(if (qIx < (questionCount - 1)) qIx + 1 else qIx)
                }
              }
            }
          }
          // Stops the timer and blocks further submits until the result message arrives.
          State.QUESTION_END -> {
            runOnMain {
              cancelQuestionTimer(-1L)
              liveQuizState = LiveQuizState.WAITING_QUESTION_RESULT
              disableSubmit()
            }
          }
          State.CANCELED -> {
            runOnMain {
              cancelQuestionTimer(-1L)
              liveQuizState = LiveQuizState.END_PREMATURELY
              changeState(QuizState.NORMAL)
              setCurrentPage(questionCount)
            }
          }
          State.QUESTION_RESULT, State.QUESTION_END_RESULT -> {
            // Shows results only for a question that was started here and not skipped. A poll
            // question just keeps submit disabled, while a graded question switches to the
            // explanation.
            if (currentLiveQuizQuestionId > 0 && liveQuizState != LiveQuizState.WAITING_QUESTION_START) {
              liveQuizState = LiveQuizState.QUESTION_RESULT
              val question = questions.first { it.id == status.activeQuestionId }
              runOnMain {
                cancelQuestionTimer(-1L)
                if (question.pollQuestion) {
                  disableSubmit()
                } else {
                  changeState(QuizState.EXPLANATION)
                }
              }
            } else if (currentLiveQuizQuestionId < 0) {
              // Joining mid-quiz with no question started yet: waits on the page after the active
              // question, as in the skip case.
              liveQuizState = LiveQuizState.WAITING_QUESTION_START
              val aqId = status.activeQuestionId
              questions.indexOfFirst { q -> q.id == aqId }
                .also { qIx = it }
              runOnMain {
                setCurrentPage(if (qIx < (questionCount - 1)) qIx + 1 else qIx)
              }
            }
          }
          State.WAITING_START -> {
            liveQuizState = LiveQuizState.WAITING_QUIZ_START
          }
        }
        // Publishes whatever state the branches above left, on the main thread.
        runOnMain {
          observableLiveQuizState.value = liveQuizState
        }
      }

      override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        Timber.d("ws closing $reason")
      }

      override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        Timber.d("ws closed")
      }

      // Any socket failure ends in the ERROR live state and returns the screen to NORMAL.
      override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        Timber.d("ws failure")
        liveQuizState = LiveQuizState.ERROR
        runOnMain {
          changeState(QuizState.NORMAL)
          observableLiveQuizState.value = liveQuizState
        }
        Timber.e(t)
      }
    })
  }

  /**
   * Runs on the main thread through runOnMain. It shows the page, stops if the quiz was cancelled,
   * and starts the timer only for non-poll questions after countDownDuration has passed.
   */
  @SuppressLint("CheckResult")
  private fun scheduleQuestionStart(model: QuizViewModel, qIx: Int, status: Status, startedQuestionId: Long) {
    model.setCurrentPage(qIx)

    if (model.liveQuizState == LiveQuizState.END_PREMATURELY) {
      return
    }

    model.liveQuizState = LiveQuizState.QUESTION
    model.observableLiveQuizState.value = model.liveQuizState

    model.questions.forEach {
      if (it.id != null && it.id == startedQuestionId) {
        // A negative start delay means the question began that many milliseconds ago; for example,
        // -4000 gives a timer start of 4000, while any non-negative delay gives 0.
        val timerStartTime = if (status.activeQuestionStartDelay < 0) {
          abs(status.activeQuestionStartDelay)
        } else 0L

        if (!it.pollQuestion) {
          Observable.just(qIx)
            .delay(model.countDownDuration, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { _ ->
              if (model.liveQuizState == LiveQuizState.END_PREMATURELY) {
                return@subscribe
              }
              model.startQuestionTimer(qIx, status.answerTimeLimit, timerStartTime)
            }
        }

        return
      }
    }

    // Reached only if no question carries startedQuestionId; the caller found qIx by that id
    // before calling.
    throw NoSuchElementException("Collection contains no element matching the predicate.")
  }

  fun disableSubmit() {
    submitEnabled.value = false
  }

  fun enableSubmit() {
    submitEnabled.value = true
  }

  /**
   * Converts the exam duration from minutes to milliseconds; for example, 45 gives 2,700,000.
   */
  fun examDurationMillis(): Long = exam.duration * 60L * 1000L

  /**
   * Built in init in the same order as questions, so an index here matches a page index.
   */
  private var examQuestionData: MutableList<QuestionData> = mutableListOf()
  val examData = MutableLiveData<List<QuestionData>>()

  fun examNumSelected(): Int {
    return examQuestionData.count { it.answerSelected }
  }

  /**
   * The pair holds the number of entries whose selection is correct and questionCount as the
   * total.
   */
  val examStats: Pair<Int, Int>
    get() {
      val correct = examQuestionData.count { it.isSelectionCorrect() }
      val total = questionCount
      return Pair(correct, total)
    }

  val examUserName: String get() = exam.userName
  val examUserUuid: String get() = exam.userUuid

  var currentQuestionFavorite: Boolean? = null
    private set

  /**
   * The extra page past the last question, which setCurrentPage allows only in QUICK_EXAM, EXAM
   * and LIVE_EVENT.
   */
  val isExtraPage: Boolean
    get() = currentPageIndex == questionCount

  val isFirstQuestion: Boolean
    get() = currentPageIndex == 0

  val isLastQuestion: Boolean
    get() = currentPageIndex == (questionCount - 1)

  val learnUnitTitle: String
    get() = learnUnit.name

  var latestAnswerTime = 0f
    private set

  val liveQuizUserName: String get() = liveQuiz.userName

  private var quizzes: List<Quiz> = emptyList()

  val questionCount get() = questions.size

  /**
   * quizId and quizName read the first selected quiz, so quizzes must already be loaded and
   * non-empty.
   */
  val quizId: Long get() = quizzes[0].id

  val quizName: String get() = quizzes[0].name ?: ""

  init {
    state.value = QuizState.NORMAL
    // In the exam modes, submit starts disabled and selectAnswer enables it.
    submitEnabled.value = when (learnSession.mode) {
      Mode.QUICK_EXAM, Mode.EXAM -> false
      else -> true
    }
    // Loads in sequence: the unit for the mode, then the quizzes, then the questions, and only
    // then sets the page. In LIVE_EVENT the socket is opened before the questions are loaded.
    viewModelScope.launch {
      when (learnSession.mode) {
        Mode.LIVE_EVENT -> {
          liveQuiz = repo.loadLiveEventById(learnSession.configuration.unitId)!!
          edition = liveQuiz.edition
          connectLiveQuiz()
        }
        Mode.EXAM -> {
          exam = repo.loadExamById(learnSession.configuration.unitId)!!
          edition = exam.edition
        }
        else -> {
          repo.getCourse(learnSession.configuration.id)?.let {
            learnUnit = it
            edition = learnUnit.edition
            learnUnitStats = LearnPlanStats.fromLearnUnit(learnUnit, ContentType.QUIZ)
            // In LEARN_SESSION mode the title text is empty.
            title.onNext(Pair(learnSession.mode, if (learnSession.mode != Mode.LEARN_SESSION) it.name else ""))
          }
        }
      }

      quizzes = repo.loadQuizzesByIds(learnSession.configuration.selectedContentUnits)

      val loadedQuestions = mutableListOf<Question>()
      loadedQuestions.addAll(repo.loadQuestionsByIds(learnSession.items))
      if (learnSession.configuration.sorting == Sorting.RANDOM) {
        loadedQuestions.shuffle()
      }
      questions = loadedQuestions
      learnSession.numPollQuestions = loadedQuestions.filter { it.pollQuestion }.size

      if (learnSession.mode == Mode.QUICK_EXAM || learnSession.mode == Mode.EXAM) {
        // In exam modes each question's id and type must be non-null, because both are
        // force-unwrapped here.
        loadedQuestions.forEach { question ->
          examQuestionData.add(
            QuestionData(question.id!!, question.localId, question.text ?: "", question.type!!)
          )
        }
        examData.value = examQuestionData
      }

      if (learnSession.mode == Mode.CONTENT_UNIT) {
        // Resumes at the quiz's stored position, clamped to at least 0; for example, 4 opens page
        // 4 and makes pages 0 to 3 swipeable both ways.
        unansweredQuestionIndex = max(quizzes[0].nextQuestionPosition, 0)
        setCurrentPage(unansweredQuestionIndex)
      } else {
        setCurrentPage(currentPageIndex)
      }
    }
  }

  /**
   * Returns null only before questions load; otherwise position must lie in 0 until questionCount,
   * because it indexes the list directly.
   */
  fun getQuestion(position: Int): Question? {
    return if (questions.isNotEmpty()) {
      questions[position]
    } else {
      null
    }
  }

  fun getQuizTitle(localQuizId: Long): Single<String> {
    return repo.loadQuizById(localQuizId).map { it.name ?: "" }
  }

  /**
   * False when there is no question state or the position has no entry.
   */
  fun isAnswerSelected(position: Int): Boolean {
    return questionState?.answersSelection?.get(position) ?: false
  }

  /**
   * Returns null for open and poll questions, which are not graded here.
   */
  fun isExamSelectionCorrectForQuestion(position: Int): Boolean? {
    return if (questions[position].type != Question.Type.OPEN && !questions[position].pollQuestion) {
      examQuestionData[position].isSelectionCorrect()
    } else null
  }

  fun loadQuestionState(question: Question): LiveData<QuizQuestionState> {
    val result = MutableLiveData<QuizQuestionState>()
    // The state record is keyed by the quiz id, or by the live quiz id for questions that have no
    // local quiz.
    val stateId = question.localQuizId ?: question.liveQuizId!!
    var state = QuizQuestionState(QuizQuestionStateRecord(stateId, question.localId, question.position))

    when {
      learnSession.mode == Mode.CONTENT_UNIT -> {
        // A stored state restores its answer order. When nothing is stored, the completion branch
        // builds a fresh order; a load error leaves result without a value.
        quizStateManager.getStateForQuestion(question.localQuizId!!, question.localId)
          .subscribeOn(Schedulers.io())
          .subscribe(
            {
              state = it
              state.questionType = question.type!!
              repo.loadAnswersForQuestion(question.localId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                  {
                    // A stored state without a sequence is treated like a fresh one.
                    if (state.answersSequence.isEmpty()) {
                      state.answers.addAll(it)
                      if (!question.answersOrdered) {
                        state.answers.shuffle()
                      }
                      // Maps display position to answer id; for example, a shuffled list [17, 42]
                      // gives {0→17, 1→42}. The live submit path uses this map to send the
                      // selected ids.
                      state.answersSequence = state.answers.mapIndexed {
                          index, answer -> Pair(index, answer.id)
                      }.toMap().toMutableMap()
                    } else {
                      // Rebuilds the display order from the stored positions; for example, {0→42,
                      // 1→17} puts answer 42 first. Ids that no longer match an answer are
                      // skipped.
                      for (i in 0 until state.answersSequence.keys.size) {
                        val answerId = state.answersSequence[i] ?: -1L
                        it.firstOrNull { a -> a.id == answerId }?.let { a ->
                          state.answers.add(a)
                        }
                      }
                    }

                    result.value = state
                  },
                  {
                    Timber.d(it)
                  }
                )
            },
            {
            },
            {
              repo.loadAnswersForQuestion(question.localId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                  {
                    state.answers.addAll(it)
                    if (!question.answersOrdered) {
                      state.answers.shuffle()
                    }
                    state.answersSequence = state.answers.mapIndexed {
                        index, answer -> Pair(index, answer.id)
                    }.toMap().toMutableMap()
                    result.value = state
                  },
                  {
                    Timber.d(it)
                  }
                )
            }
          )
      }
      else -> {
        repo.loadAnswersForQuestion(question.localId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            {
              state.questionType = question.type!!
              state.pollQuestion = question.pollQuestion

              if (question.type == Question.Type.OPEN && question.pollQuestion) {
                // One empty slot per allowed submission; for example, 3 gives ["", "", ""].
                state.freetextAnswers = ArrayList<String>(question.answerMaxSubmissions).also { list ->
                  for (i in 0 until question.answerMaxSubmissions) {
                    list.add("")
                  }
                }
              }

              state.answers.addAll(it)

              if (learnSession.mode == Mode.LIVE_EVENT && !question.answersOrdered) {
                if (it.isNotEmpty()) {
                  // The order follows from the question id, not from randomness. For example, id 7
                  // with 3 answers gives offset 1, so answers 0, 1 and 2 land in slots 1, 2 and 0.
                  // The list was filled just above, so every slot exists.
                  val rotationOffset = question.id!!.rem(it.size.toLong())
                  it.forEachIndexed { index, answer ->
                    val slot = (rotationOffset + index).rem(it.size.toLong()).toInt()
                    state.answers[slot] = answer
                  }
                }
              } else if (!question.answersOrdered) {
                state.answers.shuffle()
              }
              state.answersSequence =
                state.answers.mapIndexed { index, answer -> Pair(index, answer.id) }.toMap().toMutableMap()

              result.value = state

              // Records the correct display positions for later exam grading. For TRUE_FALSE,
              // position 0 stands for true, so the stored index is 0 when right is true and 1
              // otherwise.
              if (learnSession.mode == Mode.QUICK_EXAM || learnSession.mode == Mode.EXAM) {
                val qIx = questions.indexOf(question)
                if (question.type == Question.Type.TRUE_FALSE) {
                  examQuestionData[qIx].rightAnswers.add(if (question.right != true) 1 else 0)
                } else {
                  state.answers.forEachIndexed { idx, ans ->
                    examQuestionData[qIx].answerIds.add(ans.id)
                    if (ans.right) {
                      examQuestionData[qIx].rightAnswers.add(idx)
                    }
                  }
                }
              }
            },
            {
              Timber.d(it)
            }
          )
      }
    }
    return result
  }

  // called when snackbar is displayed to prevent repeated display of notification
  fun markSnackbarDisplayed() {
    snackBarDisplayed.put(currentPageIndex, true)
  }

  /**
   * Sends cancel tracking only in CONTENT_UNIT, FAVORITES and LEARN_SESSION; other modes send
   * nothing.
   */
  @SuppressLint("CheckResult")
  fun onCancel() {
    when (learnSession.mode) {
      Mode.CONTENT_UNIT -> tracker.trackQuizCancel(
        numPlayedQuestions,
        learnSession.numItems,
        quizzes[0].nextQuestionPosition
      )
      Mode.FAVORITES -> tracker.trackFavoritesCancel(numPlayedQuestions, learnSession.numItems)
      Mode.LEARN_SESSION -> tracker.trackLearnSessionCancel(numPlayedQuestions, learnSession.numItems)
      else -> {
      }
    }
  }

  override fun onCleared() {
    super.onCleared()
    // Closes the live socket with the normal-closure code 1000 when the view model is cleared.
    liveQuizWs?.close(1000, null)
  }

  fun onCommentSent(questionId: Long, comment: String) {
    // Nothing is sent when quizClient is null; otherwise onCommentSent reports success or failure.
    quizClient?.sendComment(
      questionId,
      ContentType.QUIZ,
      comment
    )
      ?.subscribeOn(Schedulers.io())
      ?.observeOn(AndroidSchedulers.mainThread())
      ?.subscribe(
        {
          onCommentSent.value = true
        },
        {
          onCommentSent.value = false
          Timber.d(it)
        }
      )
  }

  fun onExamQuestionClicked(position: Int) {
    setCurrentPage(position)
  }

  /**
   * With notify true, the favorite flag is toggled, persisted and tracked; with false, the current
   * value is only reported. On the extra page in exam or live modes it reports (false, false).
   */
  @SuppressLint("CheckResult")
  @Synchronized
  fun onFavorite(notify: Boolean): Job {
    return viewModelScope.launch {
      if ((learnSession.mode == Mode.QUICK_EXAM || learnSession.mode == Mode.EXAM ||learnSession.mode == Mode.LIVE_EVENT) && currentPageIndex == questionCount) {
        observableCurrentQuestionFavorite.value = Pair(false, false)
        return@launch
      }
      val question = getQuestion(currentPageIndex) ?: return@launch
      question.favorite.also {
        if (notify) {
          question.favorite = !it
          repo.updateQuestion(question)
          currentQuestionFavorite = !it
          if (question.favorite) tracker.trackFavoritesAdd(question.id)
          else tracker.trackFavoritesRemove(question.id)
        }
      }
      observableCurrentQuestionFavorite.value = Pair(question.favorite, notify)
    }
  }

  fun onLockAnswer() {
    changeState(QuizState.LOCKED_ANSWER)

    if (learnSession.mode == Mode.QUICK_EXAM || learnSession.mode == Mode.EXAM) {
      examQuestionData[currentPageIndex].let {
        it.locked = true
        examData.value = examQuestionData
      }
    }
  }

  /**
   * There is no upper check here; setCurrentPage ignores a position it does not accept, but it
   * still resets the start time and swipe direction.
   */
  fun onNext() {
    setCurrentPage(currentPageIndex + 1)
  }

  fun onPrevious() {
    if (currentPageIndex > 0) {
      setCurrentPage(currentPageIndex - 1)
    }
  }

  /**
   * The work per mode runs in viewModelScope. Learning modes and LIVE_EVENT grade the current
   * question, while the exam modes submit everything on the first call and finish the session on a
   * later call.
   */
  fun onSubmit(): Job {
    return viewModelScope.launch {
      when (learnSession.mode) {
        Mode.LIVE_EVENT -> {
          // The remaining time in milliseconds; for example, a 20 s limit with 6000 ms elapsed
          // gives 14000.
          cancelQuestionTimer(questionAnswerTimeLimit * 1000 - (System.currentTimeMillis() - questionStartTime))
          allowedSwipeDirection.value = SwipeDirection.NONE
          val question = getQuestion(currentPageIndex)!!
          val elapsedTime = (System.currentTimeMillis() - questionStartTime).toInt()
          val selectedAnswerIds = mutableListOf<Long>()
          val freetextAnswers = questionState!!.freetextAnswers

          var selectionCorrect: Boolean? = null
          // Converts the selected positions to answer ids through answersSequence; TRUE_FALSE
          // questions send no ids.
          if (question.type != Question.Type.TRUE_FALSE) {
            val selectedAnswers = questionState!!.answersSelection.filter { it.value }
            selectedAnswers.forEach {
              Timber.d(questionState.toString())
              selectedAnswerIds.add(
                questionState!!.answersSequence[it.key]!!
              )
            }
          }

          // Poll questions leave selectionCorrect null, so they are reported as incorrect with
          // time 0 and do not change the session counts.
          if (!question.pollQuestion) {
            questionState?.isSelectionCorrect = validateAnswers()
            selectionCorrect = questionState!!.isSelectionCorrect ?: false
            learnSession.numAnsweredItems += 1
            if (selectionCorrect) {
              learnSession.answerTimes.add(elapsedTime)
            } else {
              learnSession.numWrongAnsweredItems += 1
            }
          }

          quizClient!!
            .sendLiveEventQuestionResult(
              liveQuiz.id,
              liveQuiz.userUuid,
              question.id ?: -1,
              if (selectionCorrect == true) 1 else 0,
              if (selectionCorrect == true) elapsedTime else 0,
              if (question.type != Question.Type.OPEN) selectedAnswerIds else null,
              if (question.type == Question.Type.OPEN) freetextAnswers else null
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
              {
              },
              {
              }
            )

          tracker.trackQuestionAnswered(
            liveQuiz.id,
            "",
            liveQuiz.name,
            -1,
            liveQuiz.name ?: "",
            question.id ?: -1,
            learnSession.mode,
            selectionCorrect ?: false
          )

          questionState!!.submissions++

          if (!question.pollQuestion) {
            // A graded question waits for the server result, while a poll question fires
            // onPollQuestionSubmitted instead.
            liveQuizState = LiveQuizState.WAITING_QUESTION_RESULT
          } else {
            onPollQuestionSubmitted.value = null
          }
          observableLiveQuizState.value = liveQuizState
        }
        Mode.EXAM -> {
          // Only the first call submits; after submitted is set, a call ends the session through
          // learnSessionFinished.
          if (!submitted) {
            try {
              val evals = quizClient!!.submitExam(
                exam.id,
                exam.userUuid,
                examQuestionData
              )
              Timber.d("exam eval received")

              // Copies each server evaluation into the local question and the repository, then
              // adds the correct positions to that question's exam data.
              evals.forEach {
                var question = questions.firstOrNull { q ->
                  q.id == it.question.id
                }
                val qIx = questions.indexOf(question)

                question!!.explanation = it.question.explanation
                question.right = it.question.right
                repo.updateQuestion(question)

                when (question.type) {
                  Question.Type.TRUE_FALSE -> {
                    examQuestionData[qIx].rightAnswers.clear()
                    examQuestionData[qIx].rightAnswers.add(if (question.right != true) 1 else 0)
                  }
                  Question.Type.SINGLE_CHOICE, Question.Type.MULTIPLE_CHOICE -> {
                    it.question.answers.forEach { a ->
                      repo.updateAnswer(question.localId, a.id, true)
                      // Maps a correct answer id to its display position; for example, answerIds
                      // [17, 42, 9] with 42 correct adds 1.
                      examQuestionData[qIx].rightAnswers.add(examQuestionData[qIx].answerIds.indexOf(a.id))
                    }
                  }
                  else -> {}
                }

              }

              // After evaluation, the screen shows explanations and every page, including the
              // extra one, is marked so no snackbar appears again.
              submitted = true
              runOnMain {
                changeState(QuizState.EXPLANATION)
              }

              (0..questionCount).forEach {  snackBarDisplayed.put(it, true) }
              examQuestionData.forEach {
                it.submitted = true
              }
              runOnMain {
                examData.value = examQuestionData
              }

            } catch (e: HttpException) {
              // An HTTP error leaves submitted false, so a later submit tries again.
              Timber.e(e)
              runOnMain {
                examError.value = ExamError.SUBMIT
              }
            } catch (e: Exception) {
              // Any other error marks the exam submitted without evaluation and reports the user
              // name, uuid and flag.
              Timber.e(e)
              Timber.d("exam eval deferred")
              submitted = true
              runOnMain {
                examFinishedWithoutEval.value = Triple(exam.userName, exam.userUuid, submitted)
              }
            }
          } else {
            learnSessionFinished.value = null
          }
        }
        Mode.QUICK_EXAM -> {
          // Graded locally: each question's stats and tracking are recorded in question order.
          if (!submitted) {
            submitted = true
            changeState(QuizState.EXPLANATION)

            (0..questionCount).forEach {  snackBarDisplayed.put(it, true) }
            examQuestionData.forEach {
              it.submitted = true
            }

            examQuestionData.forEachIndexed { idx, qd ->
              val question = questions.firstOrNull { q -> q.localId == qd.localId }!!
              val quiz = quizzes.firstOrNull { quiz ->
                quiz.localId == question.localQuizId
              }!!
              statsManager.onQuestionAnswered(quiz, question, idx, qd.isSelectionCorrect(), learnSession, isLastQuestion)

              tracker.trackQuestionAnswered(
                learnUnit.id,
                learnUnit.type,
                learnUnit.name,
                quiz.id,
                quiz.name ?: "",
                question.id ?: -1,
                learnSession.mode,
                qd.isSelectionCorrect()
              )
            }

            examData.value = examQuestionData
          } else {
            learnSessionFinished.value = null
          }
        }
        else -> {
          // Learning modes grade the current question, award the lightning badge when awardManager
          // accepts a fast correct answer, and record stats.
          questionState?.isSelectionCorrect = validateAnswers()
          val question = getQuestion(currentPageIndex) ?: return@launch
          val quiz = quizzes.firstOrNull { it.localId == question.localQuizId }!!
          val selectionCorrect = questionState!!.isSelectionCorrect == true

          // Measured from questionStartTime, which setCurrentPage sets when a page opens in NORMAL
          // state.
          val elapsedTime = (System.currentTimeMillis() - questionStartTime).toInt()
          if (selectionCorrect && awardManager.checkLightning(elapsedTime)) {
            viewModelScope.launch {
              emitLightningBadge()
            }
          }

          statsManager.onQuestionAnswered(quiz, question, currentPageIndex, selectionCorrect, learnSession, isLastQuestion)

          tracker.trackQuestionAnswered(
            learnUnit.id,
            learnUnit.type,
            learnUnit.name,
            quiz.id,
            quiz.name ?: "",
            question.id ?: -1,
            learnSession.mode,
            selectionCorrect
          )

          storeResult()
          changeState(QuizState.EXPLANATION)

          // Unlocks two-way swiping for the page just answered; for example, answering page 3
          // raises the index from 3 to 4.
          unansweredQuestionIndex++
          allowedSwipeDirection.value = SwipeDirection.ALL
          numPlayedQuestions++

          if (isLastQuestion) {
            // The last question completes the session and, in CONTENT_UNIT, clears the stored quiz
            // state.
            _answeredAll = true
            onLastQuestionAnswered.value = null
            when (learnSession.mode) {
              Mode.CONTENT_UNIT -> tracker.trackQuizComplete(numPlayedQuestions, learnSession.numItems)
              Mode.FAVORITES -> tracker.trackFavoritesComplete(numPlayedQuestions, learnSession.numItems)
              Mode.LEARN_SESSION -> tracker.trackLearnSessionComplete(numPlayedQuestions, learnSession.numItems)
              else -> {
              }
            }

            if (learnSession.mode == Mode.CONTENT_UNIT) {
              viewModelScope.launch {
                clearQuizStateFor(quiz)
              }
            }
          } else {
            // Any other question, in CONTENT_UNIT, saves its state so the quiz can resume there.
            if (learnSession.mode == Mode.CONTENT_UNIT) questionState?.let { saveQuestionState(it) }
          }
          // Cleared so that the next page must supply its own state.
          questionState = null
        }
      }
    }
  }

  fun onUnlockAnswer() {
    changeState(QuizState.NORMAL)

    if (learnSession.mode == Mode.QUICK_EXAM || learnSession.mode == Mode.EXAM) {
      examQuestionData[currentPageIndex].let {
        it.locked = false
        examData.value = examQuestionData
      }
    }
  }

  fun openQuestionImage(imageUrl: String) {
    onImageClicked.value = imageUrl
  }

  fun reloadAnswers(question: Question): LiveData<List<Answer>> {
    val result = MutableLiveData<List<Answer>>()
    repo.loadAnswersForQuestion(question.localId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          result.value = it
        },
        {
          Timber.d(it)
        }
      )
    return result
  }

  fun reloadQuestion(localQuestionId: Long): LiveData<Question> {
    val result = MutableLiveData<Question>()
    repo.loadQuestionById(localQuestionId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          result.value = it
        },
        {
          Timber.d(it)
        }
      )
    return result
  }

  /**
   * Sets state directly, without changeState, so the swipe direction is not recomputed;
   * previousState is cleared.
   */
  fun restoreState() {
    state.value = previousState ?: QuizState.NORMAL
    previousState = null
  }

  fun saveQuestionState(questionState: QuizQuestionState) {
    quizStateManager.saveStateForQuestion(questionState)
  }

  /**
   * The first selection enables submit; in exam modes the selection is copied into that question's
   * exam data.
   */
  fun selectAnswer(position: Int) {
    questionState!!.answersSelection[position] = true
    if (submitEnabled.value == false) {
      submitEnabled.value = true
    }

    if (learnSession.mode == Mode.QUICK_EXAM || learnSession.mode == Mode.EXAM) {
      examQuestionData[currentPageIndex].let {
        it.answersSelection[position] = true
        examData.value = examQuestionData
      }
    }
  }

  fun setCurrentPage(position: Int) {
    // Accepts positions up to questionCount - 1, plus questionCount itself in the exam and live
    // modes. For example, with 10 questions, 10 is accepted in EXAM but ignored in CONTENT_UNIT.
    if (
      (position <= (questionCount - 1)) ||
      (learnSession.mode == Mode.QUICK_EXAM || learnSession.mode == Mode.EXAM || learnSession.mode == Mode.LIVE_EVENT) && (position == questionCount)
    ) {
      currentPageIndex = position
      learnSession.currentItemIndex = position
    }

    setQuestionStartTime()

    // Uses the requested position even when the page did not change.
    allowedSwipeDirection.value = when {
      learnSession.mode == Mode.LIVE_EVENT -> SwipeDirection.NONE
      learnSession.mode == Mode.QUICK_EXAM -> SwipeDirection.ALL
      learnSession.mode == Mode.EXAM -> SwipeDirection.ALL
      position < unansweredQuestionIndex -> SwipeDirection.ALL
      else -> SwipeDirection.LEFT
    }
  }

  fun setOpenAnswers(answers: List<String>) {
    questionState!!.freetextAnswers.clear()
    questionState!!.freetextAnswers.addAll(answers)

    if (learnSession.mode == Mode.QUICK_EXAM || learnSession.mode == Mode.EXAM) {
      examQuestionData[currentPageIndex].let {
        it.openAnswers = answers
      }
    }
  }

  fun setQuestionStartTime() {
    // Only learning modes start the clock, and only in NORMAL state, so revisiting an explained
    // page keeps the earlier start.
    if (
      (learnSession.mode != Mode.LIVE_EVENT) &&
      (learnSession.mode != Mode.QUICK_EXAM) &&
      (learnSession.mode != Mode.EXAM) &&
      state.value == QuizState.NORMAL
    ) {
      questionStartTime = System.currentTimeMillis()
    }
  }

  /**
   * True unless this page has been marked.
   */
  fun shouldDisplaySnackbar(): Boolean {
    return if (snackBarDisplayed.indexOfKey(currentPageIndex) >= 0) {
      !snackBarDisplayed.get(currentPageIndex)
    } else {
      true
    }
  }

  @SuppressLint("CheckResult")
  fun storeResult() {
  }

  fun toggleAnswerSelection(position: Int) {
    if (isAnswerSelected(position)) {
      unselectAnswer(position)
    } else {
      selectAnswer(position)
    }
  }

  fun unselectAnswer(position: Int) {
    questionState!!.answersSelection[position] = false
    if (submitEnabled.value == true) {
      when (getQuestion(currentPageIndex)?.type) {
        // For single choice and true/false, submit is disabled once nothing remains selected;
        // other types keep it enabled.
        Question.Type.SINGLE_CHOICE, Question.Type.TRUE_FALSE -> if (questionState?.answersSelection?.containsValue(true) != true) {
          submitEnabled.value = false
        }
        else -> {}
      }
    }

    if (learnSession.mode == Mode.QUICK_EXAM || learnSession.mode == Mode.EXAM) {
      examQuestionData[currentPageIndex].let {
        it.answersSelection[position] = false
        examData.value = examQuestionData
      }
    }
  }

  fun updateStats() {
    viewModelScope.launch {
      // Skipped in LIVE_EVENT and EXAM, where init does not load learnUnit.
      if (learnSession.mode != Mode.LIVE_EVENT && learnSession.mode != Mode.EXAM) {
        statsManager.updateStats(learnUnit, learnSession)
      }
    }
  }

  /**
   * Adds the time to the session, to learnUnit outside LIVE_EVENT and EXAM, and to the first quiz
   * in CONTENT_UNIT.
   */
  fun updateTimeSpent(resumeUptime: Long) {
    learnSession.timeSpent += resumeUptime
    if ((learnSession.mode != Mode.LIVE_EVENT) && (learnSession.mode != Mode.EXAM)) {
      learnUnit.timeSpent += resumeUptime
    }
    if ((learnSession.mode == Mode.CONTENT_UNIT) && quizzes.isNotEmpty()) {
      quizzes[0].timeSpent += resumeUptime
    }
  }

  fun validateAnswers(): Boolean {
    val question = getQuestion(currentPageIndex)
    if (question != null) {
      when (question.type) {
        // Correct only when the selection exactly matches the right flags; for example, with
        // [right, wrong, right], the selection {0, 2} passes and {0} fails.
        Question.Type.MULTIPLE_CHOICE, Question.Type.SINGLE_CHOICE -> {
          (0 until questionState!!.answers.size).forEach {
            val answer = questionState!!.answers[it]
            if ((!isAnswerSelected(it) && answer.right) || (isAnswerSelected(it) && !answer.right)) {
              return false
            }
          }
        }
        // Position 0 means true. A selection that disagrees with right fails; otherwise the answer
        // passes if either position is selected. For example, right false with only position 1
        // selected gives true.
        Question.Type.TRUE_FALSE -> {
          return if (!isAnswerSelected(0) && question.right == true) false
          else if (isAnswerSelected(0) && question.right == false) false
          else isAnswerSelected(0) || isAnswerSelected(1)
        }
        else -> { return true }
      }
    }

    // Open questions, other types and a missing question count as correct.
    return true
  }

}

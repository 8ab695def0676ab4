/*
 * Builds the statistics shown after a quiz, a flashcard stack, a whole learn unit or a single
 * learn session, and publishes them to the UI. On construction a coroutine loads the course for
 * pcode, derives its box statistics for the resolved content type, and then calls updateState.
 * updateState picks a branch by mode and content type. The content-unit branches load the quiz or
 * stack through RxJava on the io scheduler, while the other branches build the state directly.
 * Each branch stores the result in state, posts it to stateChange, and may fire rating, job-offer
 * or badge events; the getters read state with fallbacks for the time before it arrives.
 */
package de.elvetra.ui.stats

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.data.repository.QuizRepository
import de.elvetra.data.structures.LearnPlanStats
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnSessionFactory
import de.elvetra.domain.LearnUnit
import de.elvetra.domain.Quiz
import de.elvetra.paid.jobs.JobOfferHandler
import de.elvetra.ui.badges.AwardManager
import de.elvetra.ui.badges.Badge
import de.elvetra.util.SingleLiveEvent
import de.elvetra.util.calculateAccuracy

import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

import org.threeten.bp.Duration

/**
 * Instances come from the assisted Factory below. Either contentUnitType or learnSession's
 * configured content type must be non-null, otherwise init throws. learnSession is also required
 * in LEARN_SESSION mode.
 */
class StatsViewModel @AssistedInject constructor(
    @Assisted("mode") val mode: StatsMode,
    @Assisted("pcode") val pcode: String,
    @Assisted("contentUnitId") val contentUnitId: Long,
    @Assisted("contentUnitType") val contentUnitType: LearnSession.ContentType?,
    @Assisted("initialLpStats") val initialLpStats: LearnPlanStats?,
    @Assisted("learnSession") val learnSession: LearnSession?,
    val repo: QuizRepository,
    val unitRepo: LearnUnitRepository,
    val jobOfferHandler: JobOfferHandler,
    val awardManager: AwardManager
) : ViewModel() {
    /**
     * Written with postValue because the content-unit branches run on an RxJava io thread, where
     * LiveData.setValue would throw.
     */
    val stateChange: MutableLiveData<StatsViewState> = MutableLiveData()
    /**
     * Holds the last built view state; it stays null until updateState finishes a branch, which is
     * why every getter below supplies a default.
     */
    var state: StatsViewState? = null
    /**
     * Assigned only inside the init coroutine; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var unit: LearnUnit
    /**
     * Box counts after learning, shown next to the initialLpStats counts taken before learning.
     */
    private lateinit var unitStats: LearnPlanStats

    /**
     * Carries no payload; only the signal matters, posted from checkFlowConditions.
     */
    val triggerRateFlow = SingleLiveEvent<Void?>()
    /**
     * Carries the id returned by jobOfferHandler.nextJobOfferId().
     */
    val triggerJobOfferFlow = SingleLiveEvent<Long>()

    /**
     * The value may be null if neither factory path in retryWrongAnsweredItems produced a session.
     */
    val onRetryWrongAnsweredQuestions = SingleLiveEvent<LearnSession?>()
    val onRetryWrongAnsweredCards = SingleLiveEvent<LearnSession?>()

    /**
     * Created with no replay and no buffer, so a badge emitted while nothing collects is dropped,
     * and emit suspends until active collectors take it.
     */
    val badgeEarned = MutableSharedFlow<Badge>()

    init {
        // The !! throws a NullPointerException when both sources of the content type are null.
        val type = (contentUnitType ?: learnSession?.configuration?.contentType)!!

        // viewModelScope runs on the main dispatcher, so updateState starts on the main thread
        // after unit and unitStats are set.
        viewModelScope.launch {
            // use this unit for the title, etc.
            unit = repo.getCourse(pcode)!!
            // Must be assigned before updateState, since every branch reads unitStats.
            unitStats = LearnPlanStats.fromLearnUnit(unit, type)

            updateState(unit)
        }

    }

    /**
     * The session test and the rating test are exclusive. If the session test passes but one of
     * the job-offer gates fails, neither event fires. Example: numItems 10, currentItemIndex 9, 8
     * answered and 3 wrong gives 5 right against 10 / 2 = 5, so the job-offer path is taken. With
     * 7 items, integer division makes the threshold 3.
     */
    private fun checkFlowConditions(unit: LearnUnit, quiz: Quiz?) {
        if (learnSession != null
                    && learnSession.currentItemIndex == learnSession.numItems - 1
                    && learnSession.numItems >= 5
                    && learnSession.numAnsweredItems - learnSession.numWrongAnsweredItems >= learnSession.numItems / 2) {
            // last item of the learn session with at least half answered right
            if (jobOfferHandler.enabled() && jobOfferHandler.hasJobOffers() && jobOfferHandler.minTimeSpanBtwOffers())
                // postValue is used because this runs on the Rx io thread in the quiz content-unit
                // branch.
                triggerJobOfferFlow.postValue(jobOfferHandler.nextJobOfferId())
        } else if ((unit.numAnsweredQuestions == unit.numQuestions)
            || (quiz != null && quiz.numAnsweredQuestions == quiz.numQuestions && quiz.numRightAnsweredQuestions >= quiz.numQuestions!! / 2)) {
            // whole unit answered, or whole quiz answered with at least half right
            triggerRateFlow.postValue(null)
        }
    }

    /**
     * Whole hours are removed first, then whole minutes; the leftover milliseconds are truncated
     * to seconds. For example, 3,725,000 ms gives "1:02:05" and 125,000 ms gives "02:05". Minutes
     * are not capped, so the short form never shows an hour. String.format uses the default
     * locale.
     */
    private fun toDurationString(millis: Long): String {
        val duration = Duration.ofMillis(millis)
        val hours = duration.toHours()
        val minutes = duration.minusHours(hours).toMinutes()
        val seconds = duration.minusHours(hours).minusMinutes(minutes).toMillis() / 1000

        if (hours > 0)
            return String.format("%d:%02d:%02d", hours, minutes, seconds)

        return String.format("%02d:%02d", minutes, seconds)
    }

    private fun updateState(unit: LearnUnit) {
        // Resolves the content type the same way as init, preferring the explicit contentUnitType
        // over the session configuration.
        val type: LearnSession.ContentType = if (contentUnitType != null) contentUnitType else learnSession?.configuration?.contentType!!

        when (mode) {
            StatsMode.CONTENT_UNIT -> {
                when (type) {
                    LearnSession.ContentType.QUIZ -> {
                        // No observeOn is applied, so the callbacks run on an io thread. The error
                        // callback is empty, so on failure nothing is posted and the getters keep
                        // returning their defaults or the earlier state.
                        repo.loadQuizById(contentUnitId).subscribeOn(Schedulers.io())
                            .subscribe({ quiz ->
                                checkFlowConditions(unit, quiz)

                                // The title falls back from the quiz name to the unit name and
                                // finally to an empty string.
                                state = StatsViewState(
                                    title = if (quiz.name != null) quiz.name!! else if (unit.name != null) unit.name!! else "",
                                    mode = StatsMode.CONTENT_UNIT,
                                    accuracy = calculateAccuracy(quiz.numRightAnsweredQuestions, quiz.numQuestions ?: 0),
                                    timeSpent = toDurationString(quiz.timeSpent),
                                    numItems = quiz.numQuestions ?: 0,
                                    numAnsweredItems = quiz.numAnsweredQuestions,
                                    numRightAnsweredItems = quiz.numRightAnsweredQuestions,
                                    numWrongAnsweredItems = quiz.numWrongAnsweredQuestions,
                                    initBox1Items = initialLpStats?.box1 ?: 0,
                                    box1Items = unitStats.box1,
                                    initBox2Items = initialLpStats?.box2 ?: 0,
                                    box2Items = unitStats.box2,
                                    initBox3Items = initialLpStats?.box3 ?: 0,
                                    box3Items = unitStats.box3,
                                    initBox4Items = initialLpStats?.box4 ?: 0,
                                    box4Items = unitStats.box4
                                )

                                stateChange.postValue(state)

                                // The emit needs a coroutine because the Rx callback cannot
                                // suspend; the launched coroutine then runs on the main
                                // dispatcher.
                                if (awardManager.checkNoMistakes(quiz.numQuestions ?: 0, quiz.numRightAnsweredQuestions)) {
                                    viewModelScope.launch {
                                        badgeEarned.emit(Badge.NO_MISTAKES)
                                    }
                                }
                            },
                                {// Error
                                })
                    }

                    LearnSession.ContentType.FLASHCARD -> {
                        // Unlike the quiz path, this path calls neither checkFlowConditions nor
                        // the badge check.
                        repo.loadFlashcardStackById(contentUnitId).subscribeOn(Schedulers.io())
                            .subscribe({ cardStack ->

                                state = StatsViewState(
                                    title = if (cardStack.name != null) cardStack.name!! else if (unit.name != null) unit.name!! else "",
                                    mode = StatsMode.CONTENT_UNIT,
                                    accuracy = calculateAccuracy(cardStack.numRightAnsweredCards, cardStack.numCards),
                                    timeSpent = toDurationString(cardStack.timeSpent),
                                    numItems = cardStack.numCards,
                                    numAnsweredItems = cardStack.numAnsweredCards,
                                    numRightAnsweredItems = cardStack.numRightAnsweredCards,
                                    numWrongAnsweredItems = cardStack.numWrongAnsweredCards,
                                    initBox1Items = initialLpStats?.box1 ?: 0,
                                    box1Items = unitStats.box1,
                                    initBox2Items = initialLpStats?.box2 ?: 0,
                                    box2Items = unitStats.box2,
                                    initBox3Items = initialLpStats?.box3 ?: 0,
                                    box3Items = unitStats.box3,
                                    initBox4Items = initialLpStats?.box4 ?: 0,
                                    box4Items = unitStats.box4
                                )

                                stateChange.postValue(state)
                            },
                                {// Error
                                })
                    }
                }
            }
            // Builds the state synchronously from the course and unitStats. Accuracy divides the
            // right answers by all items in the unit, not by the answered ones.
            StatsMode.LEARN_UNIT -> {
                when (type) {
                    LearnSession.ContentType.QUIZ -> {
                        // A null quiz limits checkFlowConditions to the session test and the
                        // whole-unit-answered test.
                        checkFlowConditions(unit, null)

                        state = StatsViewState(
                            title = unit.name,
                            accuracy = calculateAccuracy(unitStats.numRight, unit.numQuestions),
                            mode = StatsMode.LEARN_UNIT,
                            timeSpent = toDurationString(unit.timeSpent),
                            numItems = unit.numQuestions,
                            numAnsweredItems = unitStats.numAnswered,
                            numRightAnsweredItems = unitStats.numRight,
                            numWrongAnsweredItems = unitStats.numWrong,
                            initBox1Items = initialLpStats?.box1 ?: 0,
                            box1Items = unitStats.box1,
                            initBox2Items = initialLpStats?.box2 ?: 0,
                            box2Items = unitStats.box2,
                            initBox3Items = initialLpStats?.box3 ?: 0,
                            box3Items = unitStats.box3,
                            initBox4Items = initialLpStats?.box4 ?: 0,
                            box4Items = unitStats.box4
                        )
                    }
                    // Flashcard units skip checkFlowConditions, so no rating or job-offer event
                    // comes from this branch.
                    LearnSession.ContentType.FLASHCARD -> {
                        state = StatsViewState(
                            title = unit.name,
                            accuracy = calculateAccuracy(unitStats.numRight, unit.numCards),
                            mode = StatsMode.LEARN_UNIT,
                            timeSpent = toDurationString(unit.timeSpent),
                            numItems = unit.numCards,
                            numAnsweredItems = unitStats.numAnswered,
                            numRightAnsweredItems = unitStats.numRight,
                            numWrongAnsweredItems = unitStats.numWrong,
                            initBox1Items = initialLpStats?.box1 ?: 0,
                            box1Items = unitStats.box1,
                            initBox2Items = initialLpStats?.box2 ?: 0,
                            box2Items = unitStats.box2,
                            initBox3Items = initialLpStats?.box3 ?: 0,
                            box3Items = unitStats.box3,
                            initBox4Items = initialLpStats?.box4 ?: 0,
                            box4Items = unitStats.box4
                        )
                    }
                }

                // Posted once after either type has set state.
                stateChange.postValue(state)
            }
            // In this mode the counts come only from learnSession, while the title and box counts
            // still come from the course.
            StatsMode.LEARN_SESSION -> {
                when (type) {
                    // The when must cover every content type, so the empty FLASHCARD branch is
                    // needed.
                    LearnSession.ContentType.QUIZ -> checkFlowConditions(unit, null)
                    LearnSession.ContentType.FLASHCARD -> {}
                }

                // Right answers are derived as answered minus wrong. For example, 10 items with 8
                // answered and 3 wrong give 5 right and, through getNumSkippedItems, 2 skipped.
                state = StatsViewState(
                    title = unit.name,
                    accuracy = calculateAccuracy(learnSession!!.numAnsweredItems - learnSession.numWrongAnsweredItems, learnSession.numItems),
                    mode = StatsMode.LEARN_SESSION,
                    timeSpent = toDurationString(learnSession.timeSpent),
                    numItems = learnSession.numItems,
                    numAnsweredItems = learnSession.numAnsweredItems,
                    numRightAnsweredItems = learnSession.numAnsweredItems - learnSession.numWrongAnsweredItems,
                    numWrongAnsweredItems = learnSession.numWrongAnsweredItems,
                    initBox1Items = initialLpStats?.box1 ?: 0,
                    box1Items = unitStats.box1,
                    initBox2Items = initialLpStats?.box2 ?: 0,
                    box2Items = unitStats.box2,
                    initBox3Items = initialLpStats?.box3 ?: 0,
                    box3Items = unitStats.box3,
                    initBox4Items = initialLpStats?.box4 ?: 0,
                    box4Items = unitStats.box4,
                )

                stateChange.postValue(state)
            }
        }
    }

    /**
     * Returns "0" until a state with an accuracy value exists.
     */
    fun getAccuracy() = if (state?.accuracy == null) "0" else state?.accuracy!!

    fun getNumCorrectItems() = if (state?.numRightAnsweredItems == null) 0 else state?.numRightAnsweredItems!!

    fun getNumFinishedItems() = if (state?.numAnsweredItems == null) 0 else state?.numAnsweredItems!!

    fun getNumItems() = if (state?.numItems == null) 0 else state?.numItems!!

    /**
     * Unanswered items count as skipped; the result is clamped to 0 in case answered exceeds
     * total.
     */
    fun getNumSkippedItems() = (getNumItems() - getNumFinishedItems()).coerceAtLeast(0)

    fun getNumWrongItems() = if (state?.numWrongAnsweredItems == null) 0 else state?.numWrongAnsweredItems!!

    /**
     * False when there is no learn session.
     */
    fun isLearnPlan() = (learnSession?.mode == LearnSession.Mode.LEARN_PLAN)

    fun getTimeSpent() = if (state?.timeSpent == null) "" else state?.timeSpent!!

    fun getUnitTitle() = if (state?.title == null) "" else state?.title!!

    /**
     * First asks the factory to retry the current session with only wrong items. If there is no
     * session or that returns null, it builds a new session from pcode. setValue is fine here
     * because viewModelScope runs on the main thread.
     */
    fun retryWrongAnsweredItems() = viewModelScope.launch {
        // restart learn session with wrong answered questions/cards
        val type = if (contentUnitType != null) contentUnitType else learnSession?.configuration?.contentType!!

        val factory = LearnSessionFactory(unitRepo)
        var retryLearnSession: LearnSession? = null

        if (learnSession != null)
            retryLearnSession = factory.retryLearnSessionWrongOnly(learnSession, type)

        if (retryLearnSession == null)
            retryLearnSession = factory.createForWrongAnswered(pcode, type)

        when (type) {
            LearnSession.ContentType.QUIZ -> onRetryWrongAnsweredQuestions.value = retryLearnSession
            LearnSession.ContentType.FLASHCARD -> onRetryWrongAnsweredCards.value = retryLearnSession
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(@Assisted("mode") mode: StatsMode,
                   @Assisted("pcode") pcode: String,
                   @Assisted("contentUnitId") contentUnitId: Long,
                   @Assisted("contentUnitType") contentUnitType: LearnSession.ContentType?,
                   @Assisted("initialLpStats") initialLpStats: LearnPlanStats?,
                   @Assisted("learnSession") learnSession: LearnSession?): StatsViewModel
    }

    companion object {
        /**
         * Wraps the assisted factory so it can be passed to a ViewModelProvider. The captured
         * arguments are used for every creation.
         */
        fun provideFactory(
            factory: Factory,
            mode: StatsMode,
            pcode: String,
            contentUnitId: Long,
            contentUnitType: LearnSession.ContentType?,
            initialLpStats: LearnPlanStats?,
            learnSession: LearnSession?
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * The cast is unchecked because factory.create always returns a StatsViewModel;
                 * asking for any other class fails with a ClassCastException where the result is
                 * used.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return factory.create(mode, pcode, contentUnitId, contentUnitType, initialLpStats, learnSession) as T
                }
            }
        }
    }
}

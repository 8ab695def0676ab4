/*
 * Builds and updates the learn plan screen state for one course and one content type, either quiz
 * questions or flashcards. refresh() runs in viewModelScope: it loads the course from
 * QuizRepository and builds a LearnPlanViewState from time spent, last use, the notification flag
 * and the four box counts. If the course has items, it then adds the due count and the stored
 * session configuration and publishes the result through stateChange. The other methods work on
 * the unit, learnSessionConfig and state that refresh caches. The companion factory lets a
 * ViewModelProvider create it through the assisted factory.
 */
package de.elvetra.ui.learn_plan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.data.repository.QuizRepository
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnUnit
import de.elvetra.quiz.runOnMain

import java.util.Locale

import kotlinx.coroutines.launch

import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

import kotlin.math.roundToInt

class LearnPlanViewModel @AssistedInject constructor(
        @Assisted val pcode: String,
        @Assisted val contentType: LearnSession.ContentType,
        val repo: QuizRepository,
        val unitRepo: LearnUnitRepository
) : ViewModel() {

    /**
     * Last built screen state; null until refresh builds it, and later changes replace it with
     * copies.
     */
    var state: LearnPlanViewState? = null
    /**
     * Set when refresh starts and cleared when refresh publishes a state or catches an exception.
     */
    var isRefreshing = false
        private set

    var unit: LearnUnit? = null
    var learnSessionConfig = LearnSession.Configuration()

    /**
     * Reads 0 while no state exists.
     */
    val numQuestionsInSession: Int
        get() = state?.numItemsInSession ?: 0

    @AssistedFactory
    interface Factory {
        fun create(pcode: String, contentType: LearnSession.ContentType): LearnPlanViewModel
    }

    val stateChange = MutableLiveData<LearnPlanViewState>()

    /**
     * Rounded percentage, e.g. 1 of 3 gives 33.33, which rounds to 33.
     */
    private fun toProgress(progress: Int, total: Int): Int {
        return (100.0 * progress / total).roundToInt()
    }

    fun refresh() = viewModelScope.launch {
        isRefreshing = true
        // A missing course ends the coroutine here and leaves the previous state untouched.
        unit = repo.getCourse(pcode) ?: return@launch
        // overall progress: box 2 counts a third, box 3 two thirds, box 4 fully
        state = when (contentType) {
            // Each weighted term uses integer division, e.g. boxes 2, 3 and 4 holding 5, 4 and 2
            // give 5/3 + 4*2/3 + 2 = 1 + 2 + 2 = 5.
            LearnSession.ContentType.QUIZ -> LearnPlanViewState(
                    toDurationString(unit!!.timeSpent),
                    toDateTimeString(unit!!.lastUseTimestamp),
                    unit!!.learnPlanNotifications,
                    unit!!.learnBox1ProgressQuestions,
                    unit!!.learnBox2ProgressQuestions,
                    unit!!.learnBox3ProgressQuestions,
                    unit!!.learnBox4ProgressQuestions,
                    unit!!.learnBox2ProgressQuestions / 3 + unit!!.learnBox3ProgressQuestions * 2 / 3 + unit!!.learnBox4ProgressQuestions
            )
            LearnSession.ContentType.FLASHCARD -> LearnPlanViewState(
                    toDurationString(unit!!.timeSpent),
                    toDateTimeString(unit!!.lastUseTimestamp),
                    unit!!.learnPlanNotifications,
                    unit!!.learnBox1ProgressCards,
                    unit!!.learnBox2ProgressCards,
                    unit!!.learnBox3ProgressCards,
                    unit!!.learnBox4ProgressCards,
                    unit!!.learnBox2ProgressCards / 3 + unit!!.learnBox3ProgressCards * 2 / 3 + unit!!.learnBox4ProgressCards
            )
        }

        // Tags the current configuration with the course code; a stored configuration loaded below
        // replaces the whole object.
        learnSessionConfig.id = unit!!.pcode

        val numQuestions = when (contentType) {
            LearnSession.ContentType.QUIZ -> {
                unit!!.numQuestions
            }
            LearnSession.ContentType.FLASHCARD -> {
                unit!!.numCards
            }
        }
        // A course without items publishes the basic state on the main thread and skips the
        // due-count and configuration lookups.
        if (numQuestions <= 0) {
            runOnMain {
                stateChange.value = state
                isRefreshing = false
            }
            return@launch
        }

        try {
            val dueCount = repo.getLearnPlanItemsDueCount(unit!!.pcode, contentType);

            // read number of questions configured for learn sessions
            unitRepo.loadLearnSessionConfiguration(pcode, contentType)?.let {
                learnSessionConfig = it
            }
            // A stored value of 0 means no explicit choice, so the due count is used, e.g. 0
            // selected with 12 due gives 12 for both fields, while 10 selected gives 10.
            val numQuestionsSelected = learnSessionConfig.numQuestionsSelected

            state = state?.copy(
                    numItemsDue = dueCount,
                    numItemsInSession = numQuestionsSelected.takeIf { it != 0 } ?: dueCount,
                    numItemsSelected = numQuestionsSelected.takeIf { it != 0 } ?: dueCount
            )

            stateChange.value = state
            isRefreshing = false
        } catch (e: Exception) {
            isRefreshing = false
        }
    }

    /**
     * Persists the course only when the due flag was actually set.
     */
    fun resetLearnPlanDue() {
        viewModelScope.launch {
            unit?.let { unit ->
                if (unit.learnPlanDue) {
                    unit.learnPlanDue = false
                    repo.updateCourse(unit)
                }
            }
        }
    }

    /**
     * The configuration is saved only once a course is loaded; the state copy changes even so, but
     * is not posted to observers.
     */
    fun saveNumQuestionsSelected(value: Int) {
        if (unit != null) {
            learnSessionConfig.numQuestionsSelected = value
            unitRepo.saveLearnSessionConfiguration(learnSessionConfig, contentType)
        }

        state = state?.copy(
                numItemsSelected = value
        )
    }

    /**
     * A zero timestamp yields an empty string; other values are shown in the medium localized
     * style for the device zone and locale.
     */
    fun toDateTimeString(timestamp: Long): String {
        if (timestamp == 0L) {
            return ""
        }
        val dateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())

        return dateTime.format(
                DateTimeFormatter
                        .ofLocalizedDateTime(FormatStyle.MEDIUM)
                        .withZone(ZoneId.systemDefault())
                        .withLocale(Locale.getDefault())
        )
    }

    /**
     * Example: 3,725,000 ms is 1 h 2 min 5 s, giving "1:02:05"; 65,000 ms has no hours, giving
     * "01:05".
     */
    fun toDurationString(millis: Long): String {
        val duration = Duration.ofMillis(millis)

        val hours = duration.toHours()
        val minutes = duration.minusHours(hours).toMinutes()
        val seconds = (duration.minusHours(hours).minusMinutes(minutes).toMillis() / 1000)

        return if (hours > 0) {
            "%d:%02d:%02d".format(hours, minutes, seconds)
        } else {
            "%02d:%02d".format(minutes, seconds)
        }
    }

    /**
     * Turning notifications on or off also clears the due flag before the course is saved; the new
     * state is not posted to stateChange.
     */
    fun updateNotificationsSetting(enabled: Boolean) {
        viewModelScope.launch {
            state = state?.copy(notifications = enabled)

            unit?.let { unit ->
                unit.learnPlanNotifications = enabled
                unit.learnPlanDue = false
                repo.updateCourse(unit)
            }
        }
    }

    /**
     * Unlike the other setters, this one posts the new state to observers straight away.
     */
    fun updateNumQuestionsInSession(numQuestionsInSession: Int) {
        state = state?.copy(
                numItemsInSession = numQuestionsInSession
        )
        stateChange.value = state
    }

    companion object {
        /**
         * Wraps the assisted factory so that a ViewModelProvider can create this view model with
         * the given course code and content type.
         */
        fun provideFactory(
                factory: Factory,
                pcode: String,
                contentType: LearnSession.ContentType,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return factory.create(pcode, contentType) as T
            }
        }
    }
}

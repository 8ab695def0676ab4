/*
 * Drives a screen where a user registers for an exam by name and then starts it. The chosen exam
 * and a registration flag live in a state flow, and one-off outcomes go out through a shared flow
 * of events. Choosing an exam, directly or by id from the repository, points the quiz client at
 * the base URL for that exam's edition. Registering stores the returned uuid and name on the exam
 * object, and starting uses that uuid to fetch the questions, save them and build a learn session.
 * Failures are logged and turned into message resource ids.
 */
package de.elvetra.quiz.exam

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel

import de.elvetra.App
import de.elvetra.backend.QuizServiceClient
import de.elvetra.backend.dto.exam.RegistrationError
import de.elvetra.backend.dto.exam.RegistrationErrorDTO
import de.elvetra.data.repository.QuizRepository
import de.elvetra.domain.Exam
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnSessionFactory
import de.elvetra.util.JsonHelper

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

import retrofit2.HttpException

import timber.log.Timber

@HiltViewModel
class ExamUserDataViewModel @Inject constructor(
    private val quizClient: QuizServiceClient,
    private val httpClient: OkHttpClient,
    private val repository: QuizRepository,
    private val learnSessionFactory: LearnSessionFactory
) : ViewModel() {

    /**
     * Exam stays null until loadExam or setExam supplies one, and while it is null register and
     * startExam return without doing anything.
     */
    data class UiState(
        val exam: Exam? = null,
        val registered: Boolean = false
    )

    /**
     * Each error event carries a string resource id for the UI to show.
     */
    sealed class Event {
        data object Registered : Event()
        data class RegistrationError(val messageResId: Int) : Event()
        data class StartExam(val session: LearnSession) : Event()
        data class StartError(val messageResId: Int) : Event()
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /**
     * With default settings there is no replay, so an event emitted while nothing is collecting is
     * dropped.
     */
    val events = MutableSharedFlow<Event>()

    /**
     * The switch runs in a launched coroutine, so it may not have finished when the caller
     * returns.
     */
    private fun reconfigureForExam() {
        val exam = _uiState.value.exam ?: return
        viewModelScope.launch {
            quizClient.reconfigure(App.quizBaseUrl(exam.edition), httpClient)
        }
    }

    /**
     * If the repository finds no exam, the state is left unchanged.
     */
    fun loadExam(examId: Long) = viewModelScope.launch {
        repository.loadExamById(examId)?.let {
            setExam(it)
            reconfigureForExam()
        }
    }

    fun register(userName: String) = viewModelScope.launch {
        val exam = _uiState.value.exam ?: return@launch
        try {
            val dto = quizClient.registerForExam(exam.id, userName)
            Timber.d("registration success")
            // Mutates the Exam held in state rather than copying it, and startExam later reads
            // userUuid from this same object.
            exam.userUuid = dto.uuid
            exam.userName = userName
            _uiState.update { it.copy(registered = true) }
            events.emit(Event.Registered)
        } catch (ex: Throwable) {
            Timber.e(ex)
            if (ex is HttpException) {
                // A missing body gives a null dto, which falls through to the else branch and
                // yields REGISTRATION_UNKNOWN.
                val errorBody = ex.response()?.errorBody()?.string()
                val dto: RegistrationErrorDTO? = errorBody?.let {
                    JsonHelper.parse(it, RegistrationErrorDTO::class.java)
                }
                // NO_SELF_REGISTRATION and USER_NOT_FOUND both map to the same
                // user-name-not-allowed message.
                val messageId = when (dto?.apiErrorCode) {
                    RegistrationError.ALREADY_STARTED -> ExamError.ALREADY_STARTED.messageId
                    RegistrationError.USER_ALREADY_STARTED -> ExamError.USER_ALREADY_STARTED.messageId
                    RegistrationError.NOT_OPEN_FOR_REGISTRATION -> ExamError.REGISTRATION_CLOSED.messageId
                    RegistrationError.NO_SELF_REGISTRATION -> ExamError.REGISTRATION_USER_NAME_NOT_ALLOWED.messageId
                    RegistrationError.USER_NOT_FOUND -> ExamError.REGISTRATION_USER_NAME_NOT_ALLOWED.messageId
                    else -> ExamError.REGISTRATION_UNKNOWN.messageId
                }
                events.emit(Event.RegistrationError(messageId))
            } else {
                events.emit(Event.RegistrationError(ExamError.REGISTRATION_UNKNOWN.messageId))
            }
        }
    }

    /**
     * Only the exam is replaced, and the registered flag keeps its current value.
     */
    fun setExam(exam: Exam) {
        _uiState.update { it.copy(exam = exam) }
        reconfigureForExam()
    }

    fun startExam() = viewModelScope.launch {
        val exam = _uiState.value.exam ?: return@launch
        val userUuid = exam.userUuid
        try {
            val questions = quizClient.getQuestionsForExam(exam.id, userUuid)
            Timber.d("exam questions loaded")
            // Questions are saved before the session is built, because the factory is given only
            // the exam id.
            repository.saveExamQuestions(exam, questions)
            val session = learnSessionFactory.createForExam(exam.id)
            events.emit(Event.StartExam(session))
        } catch (ex: Throwable) {
            // Every failure, HTTP or not, ends in the same START_NOT_CLEARED message.
            Timber.e(ex, "exam questions loading failed")
            if (ex is HttpException) {
                events.emit(Event.StartError(ExamError.START_NOT_CLEARED.messageId))
            } else {
                events.emit(Event.StartError(ExamError.START_NOT_CLEARED.messageId))
            }
        }
    }
}

/*
 * Wraps a Retrofit service, built over the given OkHttp client with a Jackson converter and an
 * RxJava2 call adapter, and turns app-level arguments into request DTOs and responses into domain
 * objects. The constructor calls reconfigure, and every method reads the service field afterwards,
 * so a later reconfigure redirects all following calls. Endpoints come in three styles: suspend
 * functions, RxJava Observable or Maybe streams, and one synchronous Call. Learn units are fetched
 * as raw bytes, optionally decrypted, then parsed as JSON. Exam submission turns per-question
 * answer state into result DTOs.
 */
package de.elvetra.backend

import de.elvetra.backend.dto.LearnUnitSearchResponse
import de.elvetra.backend.dto.ResultCardDTO
import de.elvetra.backend.dto.ResultQuestionDTO
import de.elvetra.backend.dto.SearchQuery
import de.elvetra.backend.dto.exam.ExamEvalDTO
import de.elvetra.backend.dto.exam.ExamResultDTO
import de.elvetra.backend.dto.exam.RegistrationDTO
import de.elvetra.backend.dto.exam.RegistrationResponseDTO
import de.elvetra.backend.dto.live.LiveQuizResultDTO
import de.elvetra.domain.CategoryNode
import de.elvetra.domain.Exam
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnUnit
import de.elvetra.domain.LiveQuiz
import de.elvetra.domain.Question
import de.elvetra.quiz.QuestionData
import de.elvetra.util.CourseUtils
import de.elvetra.util.JsonHelper

import io.reactivex.Maybe
import io.reactivex.Observable

import java.io.IOException

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

class QuizServiceClient(baseUrl: String, httpClient: OkHttpClient) {

    /**
     * Assigned in init before any method can run; reconfigure overwrites it with a freshly built
     * service.
     */
    private lateinit var service: QuizServiceAPI

    init {
        reconfigure(baseUrl, httpClient)
    }

    suspend fun checkLearnUnit(url: String): String? {
        // Reads only the etag response header, giving null when it is absent.
        return service.checkLearnUnit(url).headers()["etag"]
    }

    /**
     * Returns the download link from book or course metadata; for example "X-c17" becomes "c17",
     * whose upper-cased first letter is 'C', so course metadata is fetched. Any other first letter
     * throws.
     */
    suspend fun downloadLink(pin: String): String? {
        // A prefixed pin looks like "<prefix>-<pin>"; only the part after the dash is used
        val pinCode = if (pin.contains("-")) pin.split("-")[1] else pin
        // The first letter tells whether the pin belongs to a book or a course
        return when (pinCode[0].uppercaseChar()) {
            'B' -> service.getBookMeta(pinCode).downloadLink
            'C' -> service.getCourseMeta(pinCode).downloadLink
            else -> throw Exception("Incorrect pin code")
        }
    }

    fun findLearnUnitSync(searchTerm: String, page: Int, pageSize: Int): Call<LearnUnitSearchResponse> {
        // A blank term sends no filter at all, so only the paging limits the result; this mirrors
        // searchLearnUnits, which returns the parsed response instead of a Call.
        val filter = if (searchTerm.isBlank()) null else SearchQuery.Filters(searchTerm)
        return service.findLearnUnitSync(SearchQuery(filter, SearchQuery.Paging(page, pageSize)))
    }

    fun getCategories(): Observable<CategoryNode> {
        // Builds a tree from a flat category list; first throws NoSuchElementException when no
        // category has a null parent.
        return service.getCategories().map { categories ->
            val rootDto = categories.first { it.parent == null }
            val rootCategory = CategoryNode(rootDto.name, rootDto.id)

            val childrenDtos = categories.filter { it != rootDto }

            // The tree holds only nodes added so far, so when findNode yields null for a parent
            // that appears later in the list, that category is skipped.
            childrenDtos.forEach { categoryDto ->
                categoryDto.parent?.let { parentId ->
                    rootCategory.findNode(parentId)?.children?.add(
                        CategoryNode(categoryDto.name, categoryDto.id)
                    )
                }
            }
            return@map rootCategory
        }
    }

    fun getExamByPin(pinCode: String, password: String?): Maybe<Exam> {
        return service.getExamByPin(pinCode, password)
    }

    fun getLiveEventByPin(pinCode: String): Maybe<LiveQuiz> {
        return service.getLiveEventByPin(pinCode).map { LiveQuiz.from(it) }
    }

    suspend fun getQuestionsForExam(examId: Long, userId: String): List<Question> {
        // Each returned question is mutated to carry the exam id it was requested for before being
        // handed back.
        return service.getQuestionsForExam(examId, userId).map { question ->
            question.examId = examId
            question
        }
    }

    suspend fun loadLearnUnit(url: String, password: String? = null): LearnUnit {
        val data = loadLearnUnitData(url)
        // A non-null password means the bytes are decrypted with CourseUtils; otherwise they are
        // decoded as UTF-8 text, and either result is parsed as JSON.
        val content = if (password != null) CourseUtils.decrypt(data, password) else data.decodeToString()
        return JsonHelper.parse(content, LearnUnit::class.java)
    }

    @Throws(IOException::class)
    suspend fun loadLearnUnitData(url: String): ByteArray {
        // The whole response body is read into memory at once.
        return service.loadLearnUnit(url).bytes()
    }

    /**
     * Builds a new Retrofit instance; the RxJava2 adapter lets endpoints return Observable or
     * Maybe, and the shared JsonHelper mapper handles JSON both ways.
     */
    fun reconfigure(baseUrl: String, httpClient: OkHttpClient) {
        service = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(JacksonConverterFactory.create(JsonHelper.getMapperInstance()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient)
            .build()
            .create(QuizServiceAPI::class.java)
    }

    suspend fun registerForExam(examId: Long, username: String): RegistrationResponseDTO {
        return service.registerForExam(examId, RegistrationDTO(username))
    }

    suspend fun searchLearnUnits(searchTerm: String, page: Int, pageSize: Int): LearnUnitSearchResponse {
        val filter = if (searchTerm.isBlank()) null else SearchQuery.Filters(searchTerm)
        return service.searchLearnUnits(SearchQuery(filter, SearchQuery.Paging(page, pageSize)))
    }

    fun sendCardAnswer(unitId: Long, unitType: LearnUnit.Type, stackRemoteId: Long, cardId: Long, knewIt: Boolean): Observable<Void> {
        // The unit id goes into the course slot or the book slot depending on the type, leaving
        // the other null; knewIt becomes 1 or 0.
        val resultCardDTO = when (unitType) {
            LearnUnit.Type.COURSE -> ResultCardDTO(0, unitId, null, stackRemoteId, cardId, if (knewIt) 1 else 0)
            LearnUnit.Type.BOOK -> ResultCardDTO(0, null, unitId, stackRemoteId, cardId, if (knewIt) 1 else 0)
        }
        return service.sendCardAnswer(resultCardDTO).toObservable()
    }

    fun sendComment(contentItemId: Long, contentType: LearnSession.ContentType, comment: String): Observable<Any> {
        val params = HashMap<String, Any>()
        params["comment"] = comment
        // The id is sent under a key chosen by content type, so the server can tell quiz questions
        // from flashcards.
        when (contentType) {
            LearnSession.ContentType.QUIZ -> params["question_id"] = contentItemId
            LearnSession.ContentType.FLASHCARD -> params["flash_card_id"] = contentItemId
        }
        return service.sendComment(params)
    }

    fun sendLiveEventQuestionResult(
        liveQuizId: Long,
        userUuid: String,
        questionId: Long,
        result: Int,
        timeTaken: Int,
        answers: List<Long>? = null,
        freeTextAnswers: List<String>? = null
    ): Observable<Any> {
        // Answer ids take precedence; when they are null, freeTextAnswers must be non-null or the
        // !! throws NullPointerException.
        val resultAnswers = if (answers != null) {
            answers.map { answerId ->
                LiveQuizResultDTO.Answer(id = answerId)
            }
        } else {
            freeTextAnswers!!.map { answer ->
                LiveQuizResultDTO.Answer(text = answer)
            }
        }
        val dto = LiveQuizResultDTO(
            userUuid = userUuid,
            liveQuizId = liveQuizId,
            questionId = questionId,
            result = result,
            time = timeTaken,
            answers = resultAnswers
        )
        return service.sendLiveEventQuestionResult(liveQuizId, dto)
    }

    fun sendQuestionAnswer(
        unitId: Long, unitType: LearnUnit.Type, quizRemoteId: Long, questionId: Long, answers: List<Long>, result: Int
    ): Observable<Void> {
        // Same course/book slot layout as sendCardAnswer, with each answer id wrapped in its own
        // Answer entry.
        val resultQuestionDTO = when (unitType) {
            LearnUnit.Type.COURSE -> ResultQuestionDTO(
                    0, unitId, null, quizRemoteId, questionId, result, answers.map { answerId -> ResultQuestionDTO.Answer(answerId) })
            LearnUnit.Type.BOOK -> ResultQuestionDTO(
                    0, null, unitId, quizRemoteId, questionId, result, answers.map { answerId -> ResultQuestionDTO.Answer(answerId) })
        }
        return service.sendQuestionAnswer(resultQuestionDTO).toObservable()
    }

    suspend fun submitExam(examId: Long, userId: String, examQuestionData: List<QuestionData>): List<ExamEvalDTO> {
        val exams = mutableListOf<ExamResultDTO>()
        // Open questions are always sent with their text answers; other types are sent only when
        // an answer was selected, so unanswered choice questions are left out.
        examQuestionData.forEach { questionData ->
            if (questionData.type == Question.Type.OPEN) {
                val q = ExamResultDTO.Question(questionData.id, questionData.type.value)
                val a = questionData.openAnswers.map { ExamResultDTO.Answer(null, it) }
                exams.add(ExamResultDTO(examId, q, null, a))
            } else if (questionData.answerSelected) {
                if (questionData.type == Question.Type.TRUE_FALSE) {
                    val q = ExamResultDTO.Question(questionData.id, questionData.type.value)
                    // True/false questions carry only a boolean and no answer list.
                    exams.add(ExamResultDTO(examId, q, questionData.isTrueAnswered()))
                } else {
                    val a = mutableListOf<ExamResultDTO.Answer>()
                    // Keeps the answer ids whose selection flag is true; for example, selections
                    // {0: true, 1: false, 2: true} with answerIds [11, 12, 13] send answers 11 and
                    // 13.
                    questionData.answersSelection.keys.forEach {
                        if (questionData.answersSelection[it] == true) {
                            a.add(ExamResultDTO.Answer(questionData.answerIds[it]))
                        }
                    }
                    val q = ExamResultDTO.Question(questionData.id, questionData.type.value)
                    exams.add(ExamResultDTO(examId, q, null, a))
                }
            }
        }
        return service.submitExam(examId, userId, exams)
    }
}

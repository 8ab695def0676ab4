package de.elvetra.backend

import de.elvetra.backend.dto.CategoryDTO
import de.elvetra.backend.dto.LearnUnitMetaDTO
import de.elvetra.backend.dto.LearnUnitSearchResponse
import de.elvetra.backend.dto.ResultCardDTO
import de.elvetra.backend.dto.ResultQuestionDTO
import de.elvetra.backend.dto.SearchQuery
import de.elvetra.backend.dto.exam.ExamEvalDTO
import de.elvetra.backend.dto.exam.ExamResultDTO
import de.elvetra.backend.dto.exam.RegistrationDTO
import de.elvetra.backend.dto.exam.RegistrationResponseDTO
import de.elvetra.backend.dto.live.LiveEventDTO
import de.elvetra.backend.dto.live.LiveQuizResultDTO
import de.elvetra.domain.Exam
import de.elvetra.domain.Question

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The quiz backend, relative to the base URL that QuizServiceClient is built with (ending in "/").
 * JSON in both directions. The paths a server has to answer:
 *
 *   GET  pins/course/{pin}                 course meta -> LearnUnitMetaDTO
 *   GET  pins/book/{pin}                   book meta -> LearnUnitMetaDTO
 *   HEAD <public_download_link>            the unit file's ETag header (absolute URL)
 *   GET  <public_download_link>            the unit file: LearnUnit JSON or an encrypted blob
 *   POST learn-units/search                SearchQuery -> LearnUnitSearchResponse
 *   GET  categories                        -> [CategoryDTO], the root (parent null) first
 *   GET  exams/pin/{pin}?password=         -> Exam (password left out when there is none)
 *   POST exams/{examId}/register           RegistrationDTO -> RegistrationResponseDTO
 *   GET  exams/{examId}/questions?user=    -> [Question]
 *   POST exams/{examId}/submit?user=       [ExamResultDTO] -> [ExamEvalDTO]
 *   GET  live-events/pin/{pin}             -> LiveEventDTO
 *   POST live-events/{liveQuizId}/results  LiveQuizResultDTO -> any JSON, e.g. {}
 *   POST comments                          {"comment", "question_id"|"flash_card_id"} -> any JSON
 *   POST results/cards                     ResultCardDTO -> empty
 *   POST results/questions                 ResultQuestionDTO -> empty
 */
@JvmSuppressWildcards
interface QuizServiceAPI {

    @HEAD
    suspend fun checkLearnUnit(@Url url: String): Response<Void>

    @GET("pins/book/{pin}")
    suspend fun getBookMeta(@Path("pin") pin: String): LearnUnitMetaDTO

    @GET("pins/course/{pin}")
    suspend fun getCourseMeta(@Path("pin") pin: String): LearnUnitMetaDTO

    @POST("learn-units/search")
    fun findLearnUnitSync(@Body query: SearchQuery): Call<LearnUnitSearchResponse>

    @GET("categories")
    fun getCategories(): Observable<List<CategoryDTO>>

    @GET("exams/pin/{pin}")
    fun getExamByPin(@Path("pin") pin: String, @Query("password") password: String?): Maybe<Exam>

    @GET("live-events/pin/{pin}")
    fun getLiveEventByPin(@Path("pin") pin: String): Maybe<LiveEventDTO>

    @GET("exams/{examId}/questions")
    suspend fun getQuestionsForExam(@Path("examId") examId: Long, @Query("user") userId: String): List<Question>

    @GET
    suspend fun loadLearnUnit(@Url url: String): ResponseBody

    @POST("exams/{examId}/register")
    suspend fun registerForExam(@Path("examId") examId: Long, @Body registration: RegistrationDTO): RegistrationResponseDTO

    @POST("learn-units/search")
    suspend fun searchLearnUnits(@Body query: SearchQuery): LearnUnitSearchResponse

    @POST("results/cards")
    fun sendCardAnswer(@Body result: ResultCardDTO): Completable

    @POST("comments")
    fun sendComment(@Body comment: Map<String, Any>): Observable<Any>

    @POST("live-events/{liveQuizId}/results")
    fun sendLiveEventQuestionResult(@Path("liveQuizId") liveQuizId: Long, @Body result: LiveQuizResultDTO): Observable<Any>

    @POST("results/questions")
    fun sendQuestionAnswer(@Body result: ResultQuestionDTO): Completable

    @POST("exams/{examId}/submit")
    suspend fun submitExam(
        @Path("examId") examId: Long,
        @Query("user") userId: String,
        @Body results: List<ExamResultDTO>
    ): List<ExamEvalDTO>
}

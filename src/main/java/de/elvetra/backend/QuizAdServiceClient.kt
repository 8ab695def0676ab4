/*
 * Wraps a Retrofit service for the job-market server. Search comes back as a plain Call that the
 * caller executes or enqueues; offer ids, offer details and companies come back as RxJava 2
 * Observables. Every request goes through the given OkHttpClient, and bodies are read and written
 * by Jackson with the mapper from JsonHelper.
 */
package de.elvetra.backend

import de.elvetra.backend.dto.JobOfferSearchResponse
import de.elvetra.backend.dto.jobmarket.JOSearchQuery
import de.elvetra.domain.Company
import de.elvetra.domain.JobOffer
import de.elvetra.util.JsonHelper

import io.reactivex.Observable

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The job-market server, relative to its base URL (ending in "/"). The paths a server has to
 * answer:
 *
 *   POST jobs/search                 JOSearchQuery -> JobOfferSearchResponse
 *   GET  apps/{appId}/job-offers     -> [job offer id], the offers to advertise in this app
 *   GET  jobs/{jobOfferId}           -> JobOffer
 *   GET  companies/{companyId}       -> Company
 */
class QuizAdServiceClient(baseUrl: String, httpClient: OkHttpClient) {

    interface QuizAdServiceAPI {
        @POST("jobs/search")
        fun findJobOffers(@Body query: JOSearchQuery): Call<JobOfferSearchResponse>

        @GET("apps/{appId}/job-offers")
        fun getPaidAppJobOffer(@Path("appId") appId: String): Observable<List<Long>>

        @GET("jobs/{jobOfferId}")
        fun getJobDetails(@Path("jobOfferId") jobOfferId: Long): Observable<JobOffer>

        @GET("companies/{companyId}")
        fun getCompany(@Path("companyId") companyId: Long): Observable<Company>
    }

    /**
     * Built once per client. Retrofit resolves the relative paths against baseUrl and rejects a
     * base URL without a trailing "/". The RxJava 2 adapter is what lets the Observable return
     * types be created, and Jackson handles the JSON bodies in both directions.
     */
    private val service: QuizAdServiceAPI = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(JacksonConverterFactory.create(JsonHelper.getMapperInstance()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(httpClient)
        .build()
        .create(QuizAdServiceAPI::class.java)

    /**
     * Nothing is sent until the returned Call is executed or enqueued, and a Call can run only
     * once.
     */
    fun findJobOfferSync(searchTerm: String, page: Int, pageSize: Int): Call<JobOfferSearchResponse> {
        // A blank term such as "" or "  " sends a null filter, so only paging reaches the server.
        // Any other term becomes the title filter exactly as given, untrimmed.
        val filter = if (searchTerm.isBlank()) null else JOSearchQuery.Filters(title = searchTerm)
        return service.findJobOffers(JOSearchQuery(filter, JOSearchQuery.Paging(page, pageSize)))
    }

    /**
     * Like the other Observable methods, the request is made anew on each subscription.
     */
    fun getPaidAppJobOffer(appId: String): Observable<List<Long>> = service.getPaidAppJobOffer(appId)

    fun getJobDetails(jobOfferId: Long): Observable<JobOffer> = service.getJobDetails(jobOfferId)

    fun getCompany(companyId: Long): Observable<Company> = service.getCompany(companyId)
}

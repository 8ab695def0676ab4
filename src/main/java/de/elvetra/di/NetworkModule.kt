/*
 * Builds the single OkHttpClient and the backend clients that share it. The service clients are
 * unscoped, so each injection makes a new client with its own base address.
 */
package de.elvetra.di

import dagger.Module
import dagger.Provides

import de.elvetra.backend.QuizAdServiceClient
import de.elvetra.backend.QuizServiceClient
import de.elvetra.data.Prefs
import de.elvetra.util.Utilities

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
object NetworkModule {
    @Singleton
    @Provides
    fun provideHttpClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        // At NONE the interceptor logs nothing, and raising it changes logging for every client
        // sharing this OkHttpClient.
        logging.level = HttpLoggingInterceptor.Level.NONE // set your desired log level

        val builder = OkHttpClient.Builder()
        builder.addInterceptor(logging)

        // set timeout
        builder.readTimeout(1, TimeUnit.MINUTES)
        // Both timeouts are one minute, and they apply to the quiz and ad services alike.
        builder.connectTimeout(1, TimeUnit.MINUTES)

        return builder.build()
    }

    @Provides
    fun provideQuizService(httpClient: OkHttpClient, prefs: Prefs): QuizServiceClient {
        // The base URL is read from Prefs at each injection, so a new client uses whatever value
        // is stored then.
        return QuizServiceClient(prefs.getQuizApiBaseUrl(), httpClient)
    }

    @Provides
    fun provideQuizAdService(httpClient: OkHttpClient): QuizAdServiceClient {
        return QuizAdServiceClient(Utilities.getAdServerAddr(), httpClient)
    }
}

/*
 * Wires the Room-style data layer. QuizDatabase is the one singleton, and the repositories, DAOs
 * and helpers built on it are unscoped. Each injection therefore gets a new repository or DAO
 * object, while the database, OkHttpClient, Executor and Prefs stay shared.
 * LearnUnitPagingProvider reaches billing only through a BillingDataProvider adapter that forwards
 * to BillingHandler.
 */
package de.elvetra.di

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import de.elvetra.backend.QuizServiceClient
import de.elvetra.billing.BillingDataProvider
import de.elvetra.billing.BillingHandler
import de.elvetra.data.CourseManager
import de.elvetra.data.Prefs
import de.elvetra.data.QuizDatabase
import de.elvetra.data.dao.AnswerDao
import de.elvetra.data.dao.FlashcardDao
import de.elvetra.data.dao.LearnUnitDao
import de.elvetra.data.dao.QuestionDao
import de.elvetra.data.dao.QuizDao
import de.elvetra.data.datasource.LearnUnitPagingProvider
import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.data.repository.QuizRepository

import java.util.concurrent.Executor

import javax.inject.Singleton

import okhttp3.OkHttpClient

@Module
object DataModule {
    /**
     *      These dependencies are provided without scope
     */
    @Provides
    fun providesCourseManager(
        repo: QuizRepository,
        quizClient: QuizServiceClient,
        httpClient: OkHttpClient,
    ): CourseManager {
        // A new CourseManager per injection, though its OkHttpClient is the shared singleton.
        return CourseManager(repo, quizClient, httpClient)
    }

    @Provides
    fun providesLearnUnitPagingProvider(
        repo: LearnUnitRepository,
        billingHandler: BillingHandler,
    ): LearnUnitPagingProvider {
        // This anonymous adapter forwards getPrice and isAvailable to the singleton
        // BillingHandler. LearnUnitPagingProvider then depends only on the BillingDataProvider
        // interface.
        return LearnUnitPagingProvider(repo, object : BillingDataProvider {
                override fun getPrice(pcode: String) = billingHandler.getPrice(pcode)
                override fun isAvailable(pcode: String) = billingHandler.isAvailable(pcode)
            })
    }

    /**
     * A new repository for each injection, all of them backed by the same database, executor and
     * Prefs.
     */
    @Provides
    fun providesLearnUnitRepository(
        db: QuizDatabase,
        quizClient: QuizServiceClient,
        executor: Executor,
        prefs: Prefs,
    ) = LearnUnitRepository(db, quizClient, executor, prefs)

    /**
     * Unscoped here, so how many instances exist depends on QuizRepository.getInstance.
     */
    @Provides
    fun providesQuizRepository(db: QuizDatabase, prefs: Prefs) =
        QuizRepository.getInstance(db, prefs)

    /**
     *      Here a singleton dependency is created
     */
    @Singleton
    @Provides
    fun providesQuizDatabase(@ApplicationContext context: Context): QuizDatabase =
        QuizDatabase.getInstance(context)

    /**
     *  Here dependencies for the singleton dependencies are created
     */
    @Provides
    fun providesQuizDao(db: QuizDatabase): QuizDao = db.quizDao()

    /**
     * As with quizDao, each DAO is requested again from the single QuizDatabase on every
     * injection.
     */
    @Provides
    fun providesQuestionDao(db: QuizDatabase): QuestionDao = db.questionDao()

    @Provides
    fun providesAnswerDao(db: QuizDatabase): AnswerDao = db.answerDao()

    @Provides
    fun providesLearnUnitDao(db: QuizDatabase): LearnUnitDao = db.learnUnitDao()

    @Provides
    fun providesFlashcardDao(db: QuizDatabase): FlashcardDao = db.flashcardDao()
}

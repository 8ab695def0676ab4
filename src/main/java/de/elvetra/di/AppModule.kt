/*
 * Dagger bindings for app-wide services, each marked @Singleton so one instance is built per
 * component and shared by every consumer. Prefs, Tracker and PurchaseActivator feed the managers
 * and handlers built after them. JobOfferHandler also takes QuizAdServiceClient from
 * NetworkModule, and PurchaseActivator takes LearnUnitRepository from DataModule. Dagger resolves
 * the order in which these are built, not the order of declaration.
 */
package de.elvetra.di

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import de.elvetra.backend.QuizAdServiceClient
import de.elvetra.billing.BillingHandler
import de.elvetra.billing.PurchaseActivator
import de.elvetra.data.Prefs
import de.elvetra.data.repository.LearnUnitRepository
import de.elvetra.paid.jobs.JobOfferHandler
import de.elvetra.quiz.live.NameGenerator
import de.elvetra.tracking.Tracker
import de.elvetra.ui.badges.AwardManager

import javax.inject.Singleton

@Module
object AppModule {

    @Provides
    @Singleton
    fun providesTracker(@ApplicationContext context: Context) =
        Tracker.getInstance(context)

    @Provides
    @Singleton
    fun providesAwardManager(prefs: Prefs, tracker: Tracker) =
        AwardManager(prefs, tracker)

    @Provides
    @Singleton
    fun providesNameGenerator(@ApplicationContext context: Context) =
        NameGenerator(context)

    @Provides
    @Singleton
    fun providesPrefs(@ApplicationContext context: Context) = Prefs(context)

    /**
     * LearnUnitRepository is unscoped, but this singleton keeps the one repository it receives for
     * its whole life.
     */
    @Provides
    @Singleton
    fun providesPurchaseActivator(
        unitRepository: LearnUnitRepository,
    ) = PurchaseActivator(unitRepository)

    /**
     * Its QuizAdServiceClient provider is unscoped, so the client is created once here and kept
     * with the handler.
     */
    @Provides
    @Singleton
    fun providesJobOfferHandler(
        @ApplicationContext
        context: Context,
        quizAdService: QuizAdServiceClient,
        prefs: Prefs,
    ): JobOfferHandler {
        // Remove .debug from the package name. Replaces every occurrence, not just a suffix:
        // "de.elvetra.debug" becomes "de.elvetra", so debug and release builds give
        // JobOfferHandler the same name.
        val normalizedPackage = context.packageName.replace(".debug", "")
        return JobOfferHandler(normalizedPackage, quizAdService, prefs)
    }

    /**
     * The same PurchaseActivator instance is shared with any other class that injects it.
     */
    @Provides
    @Singleton
    fun providesBillingHandler(
        @ApplicationContext context: Context,
        purchaseActivator: PurchaseActivator,
    ) = BillingHandler(context, purchaseActivator)
}

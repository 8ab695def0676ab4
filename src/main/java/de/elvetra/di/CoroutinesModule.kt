/*
 * Supplies coroutine dispatchers, picked by qualifier, along with an app-wide CoroutineScope and a
 * thread pool.
 */
package de.elvetra.di

import dagger.Module
import dagger.Provides

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
object CoroutinesModule {
    @DefaultDispatcher
    @Provides
    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @IoDispatcher
    @Provides
    fun providesIODispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * With SupervisorJob, a failing child coroutine does not cancel this scope or its sibling
     * coroutines. As a singleton, the same scope reaches every injection.
     */
    @ApplicationScope
    @Singleton
    @Provides
    fun providesCoroutineScope(@DefaultDispatcher dispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Five fixed threads, shared as one pool by everything that injects Executor, such as
     * LearnUnitRepository.
     */
    @Singleton
    @Provides
    fun providesExecutor(): Executor = Executors.newFixedThreadPool(5)
}

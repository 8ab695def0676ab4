/*
 * Qualifier selecting Dispatchers.Default, the dispatcher meant for CPU-bound work.
 */
package de.elvetra.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class DefaultDispatcher

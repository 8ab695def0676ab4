/*
 * Qualifier selecting Dispatchers.IO, the dispatcher meant for blocking I/O.
 */
package de.elvetra.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class IoDispatcher

/*
 * Qualifier for the singleton CoroutineScope that CoroutinesModule provides.
 */
package de.elvetra.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ApplicationScope

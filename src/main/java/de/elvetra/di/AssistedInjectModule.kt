/*
 * Dagger module interface that declares no bindings or methods.
 */
package de.elvetra.di

import dagger.Module

@Module
interface AssistedInjectModule

/*
 * Wraps the activity's default view-model factory in a lambda, so the property is read each time
 * it is invoked.
 */
package de.elvetra.ui.learn_unit.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

fun ComponentActivity.defaultViewModelProviderFactory(): () -> ViewModelProvider.Factory = { defaultViewModelProviderFactory }

/*
 * Exposes the activity's view-model store as a lambda that reads it on each invocation.
 */
package de.elvetra.ui.learn_unit.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

fun ComponentActivity.viewModelStore(): () -> ViewModelStore = { viewModelStore }

/*
 * Returns a lambda that yields the caller's extras, or the activity's default extras when there is
 * no producer or it returns null.
 */
package de.elvetra.ui.learn_unit.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

fun ComponentActivity.defaultViewModelCreationExtras(extrasProducer: (() -> CreationExtras?)?): () -> CreationExtras =
    { extrasProducer?.invoke() ?: this.defaultViewModelCreationExtras }

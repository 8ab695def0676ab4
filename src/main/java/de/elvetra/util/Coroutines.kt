package de.elvetra.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

fun runInBackground(context: CoroutineContext = Dispatchers.Default, task: suspend () -> Unit) {
    // Each call starts a new scope that no owner holds, and no Job is returned, so the caller
    // cannot cancel or await the task. Exceptions thrown by the task are logged rather than
    // propagated.
    CoroutineScope(context).launch {
    try {
        task()
    }
    catch (e: Exception) {
        Timber.e(e)
    }
}
}

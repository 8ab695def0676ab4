package de.elvetra.quiz

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Always posts block to the main thread, even if already on it.
 */
fun runOnMain(block: () -> Unit) {
    Observable.just(Unit).observeOn(AndroidSchedulers.mainThread()).subscribe({
        block()
    })
}

/*
 * Starts app-wide services when the process starts. Its companion exposes the injected Prefs
 * through static helpers, so code that is not injected can still read the backend addresses and
 * match pin text.
 */
package de.elvetra

import android.app.Application
import com.google.firebase.FirebaseApp
import com.jakewharton.threetenabp.AndroidThreeTen
import dagger.hilt.android.HiltAndroidApp
import de.elvetra.data.Prefs
import de.elvetra.domain.Edition
import javax.inject.Inject
import timber.log.Timber

@HiltAndroidApp
open class App : Hilt_App() {
    @Inject
    lateinit var prefs: Prefs

    override fun onCreate() {
        // This must come first, because the Hilt base injects prefs here and the remote-config
        // fetch below reads it.
        super.onCreate()
        instance = this
        if (BuildConfig.DEBUG) {
            Timber.plant(Timber.DebugTree())
        }
        AndroidThreeTen.init(this)
        FirebaseApp.initializeApp(this)
        prefs.fetchFirebaseRemoteConfig()
    }

    companion object {
        /**
         * A pin as typed or linked: an optional edition letter, a dash and six characters whose
         * first one tells the kind (C course, E exam, L live event), e.g. "-C12345" or "D-C12345".
         */
        val PIN_REGEX = Regex("[A-Z]?-[A-Z0-9]{6}")

        /**
         * The older bare form without the dash, e.g. "C12345".
         */
        val PIN_REGEX_LEGACY = Regex("[A-Z0-9]{6}")

        /**
         * Set only in onCreate, so calling quizBaseUrl or liveEventWSUrl earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: App

        /**
         * The backend addresses are settings: the Remote Config values quiz_api and live_event_ws.
         */
        fun quizBaseUrl(edition: Edition): String = instance.prefs.getQuizApiBaseUrl()

        fun liveEventWSUrl(edition: Edition): String = instance.prefs.getLiveEventWSUrl()
    }
}

/*
 * Resets static singletons by reflection before App.onCreate runs, so each test's App builds them
 * afresh.
 */
package de.elvetra

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import de.elvetra.data.QuizDatabase
import de.elvetra.data.repository.JobOfferRepository
import de.elvetra.data.repository.QuizRepository
import de.elvetra.tracking.Tracker

/**
 * The application under Robolectric (robolectric.properties names it). Each test starts as a new
 * process would: the process-wide singletons an earlier test left (database, repositories, tracker,
 * Remote Config with the values a test published) are dropped first.
 */
class TestApp : App() {
    override fun onCreate() {
        for ((owner, name) in listOf(QuizDatabase::class.java to "INSTANCE", QuizRepository::class.java to "instance",
                JobOfferRepository::class.java to "INSTANCE", Tracker::class.java to "instance",
                FirebaseRemoteConfig::class.java to "instance")) {
            // getDeclaredField throws if a listed field is renamed, which stops every test at
            // start-up. Only a database found in a field is closed before that field is cleared.
            val field = owner.getDeclaredField(name).apply { isAccessible = true }
            (field.get(null) as? QuizDatabase)?.close()
            field.set(null, null)
        }
        super.onCreate()
    }
}

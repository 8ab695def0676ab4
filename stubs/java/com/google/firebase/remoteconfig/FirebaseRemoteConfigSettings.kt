// A stand-in for Firebase Remote Config's settings (com.google.firebase:firebase-config), which no
// registry serves here. Its caller is de.elvetra.data.Prefs, through remoteConfigSettings { }.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    /**
     * Lacks the library's fetch-timeout setting; only the interval is kept.
     */
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

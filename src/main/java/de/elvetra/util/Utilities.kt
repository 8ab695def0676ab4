/*
 * Reads the job-market server address from Firebase Remote Config and checks whether the device
 * has a connected network.
 */
package de.elvetra.util

import android.content.Context
import android.net.ConnectivityManager
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

object Utilities {

    /**
     * Remote Config key of the job-market server's base URL (ending in "/"); its value comes
     * from the defaults in R.xml.remote_config_defaults.
     */
    const val FIREBASE_KEY_AD_SERVER = "ad_server"

    fun getAdServerAddr(): String = Firebase.remoteConfig.getString(FIREBASE_KEY_AD_SERVER)

    @Suppress("DEPRECATION")
    fun hasNetwork(context: Context): Boolean {
        // Having no connectivity service and having no active network both count as offline.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }
}

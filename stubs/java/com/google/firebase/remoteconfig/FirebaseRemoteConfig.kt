// A stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry
// serves here. Its caller is de.elvetra.data.Prefs (and de.elvetra.util.Utilities): only the
// members they call. There is no server to fetch from, so fetch() and activate() complete at once;
// a value is what a test published as the console would (publishValues), else the default from
// the XML resource that setDefaultsAsync reads. One instance per process.
package com.google.firebase.remoteconfig

import android.app.Application
import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, String>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    /**
     * The settings are only stored and nothing in this stub reads them, whereas the library
     * applies them to its fetches.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /**
     * Reads an XML resource of the form
     * <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>.
     */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parsed = HashMap<String, String>()
        applicationContext().resources.getXml(resourceId).use { parser -> readDefaults(parser, parsed) }
        synchronized(defaults) {
            defaults.clear()
            defaults.putAll(parsed)
        }
        return Tasks.forResult(null)
    }

    /**
     * The interval argument is ignored and no request is made, unlike the library, which throttles
     * and fetches from its server.
     */
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> = Tasks.forResult(null)

    /** Nothing was fetched, so nothing new is activated. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    private val published = HashMap<String, String>()

    /** What the Firebase console would publish; only a test's own call sets values. */
    fun publishValues(values: Map<String, String>) {
        synchronized(defaults) { published.putAll(values) }
    }

    fun getString(key: String): String = synchronized(defaults) { published[key] ?: defaults[key] } ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in TRUE_VALUES

    private fun readDefaults(parser: XmlResourceParser, into: MutableMap<String, String>) {
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> value = parser.text
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry") {
                        key?.let { into[it] = value ?: "" }
                        key = null
                        value = null
                    }
                    tag = null
                }
            }
            event = parser.next()
        }
    }

    companion object {
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")

        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig = instance ?: FirebaseRemoteConfig().also { instance = it }

        /**
         * The real library takes its context from FirebaseApp; Prefs builds this before the app
         * initialises FirebaseApp, so the running application is asked for instead.
         */
        private fun applicationContext(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
    }
}

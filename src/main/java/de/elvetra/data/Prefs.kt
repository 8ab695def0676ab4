/*
 * Wraps one private SharedPreferences file and a Firebase Remote Config instance behind typed
 * properties for locally stored app state and remotely served settings. Most properties are plain
 * getter and setter pairs that write with apply(), while a few setters also stamp a last-update
 * time that callers read back to judge staleness. fetchFirebaseRemoteConfig fetches, activates and
 * then calls updateUpdateInfo, so the three update flags stay false until that chain or a direct
 * call to updateUpdateInfo runs. Derived flags such as showUpdateInfo and showShareApp recombine
 * these stored values on every read.
 */
package de.elvetra.data

import android.content.Context
import android.content.SharedPreferences
import android.text.format.DateUtils

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import de.elvetra.R
import de.elvetra.domain.CategoryNode
import de.elvetra.domain.Edition
import de.elvetra.ui.badges.Badge
import de.elvetra.util.JsonHelper
import de.elvetra.util.SemVer

class Prefs(val context: Context) {

    companion object {
        /**
         * In seconds (24 * 60 * 60 = 86400), passed to fetch as the cache expiration, which
         * overrides the one-hour minimum fetch interval configured below.
         */
        val FIREBASE_CACHE_EXPIRATION = 24 * 60 * 60L
        val FIREBASE_KEY_FEATURE_LEARNING_CARDS = "feature_learning_cards"
        val FIREBASE_KEY_QUIZ_API = "quiz_api"
        val FIREBASE_KEY_LIVE_EVENT_WS = "live_event_ws"
        val FIREBASE_KEY_PROMOCODES = "promocodes"
        const val KEY_FIREBASE_DEPRECATED = "deprecated"
        const val KEY_FIREBASE_DEPRECATED_SOON = "deprecatedSoon"
        const val KEY_FIREBASE_NEWEST_VERSION = "newestVersion"
        val PREFS_APP_FILE = "quiz_app_prefs"
        val KEY_CONTENT_VERSION = "content_version"
        val KEY_NAME = "name"

        const val KEY_APP_START_COUNT = "app_start_count"
        const val KEY_APP_START_FIRST = "app_start_first"
        const val KEY_SHARE_APP_NEVER = "share_app_never"
        const val KEY_SHARE_APP_SHOWN = "share_app_shown"
        val KEY_SHOW_ONBOARDING = "show_onboarding"

        // category tree caching
        val KEY_CATEGORY_TREE_LAST_UPDATE = "category_tree_last_update"
        val KEY_CATEGORY_TREE = "category_tree"
        // learn plan
        val KEY_LP_MODE = "lp_mode"
        val KEY_LP_NOTIFICATIONS = "lp_notifications"
        val KEY_LP_ALARM = "lp_alarm"
        // terms
        val KEY_TERMS = "terms"
        val KEY_DISCLOSURE = "disclosure"
        val KEY_VERSION = "version"
        val KEY_ANNOUNCEMENT = "announcement"
        // job offers
        val KEY_JOBS_LAST_UPDATE = "jobs_last_update"
        val KEY_JOBS_LAST_OFFER_TIMESTAMP = "jobs_last_offer_timestamp"
        val KEY_JOBS_SHOW_OFFERS = "jobs_show_offers"
        val KEY_JOBS_OFFERS = "jobs_offers"
        val KEY_JOBS_OFFERS_COUNT = "jobs_offers_count"
        val KEY_BADGES = "badges"
        // key values for referrer
        val KEY_REFERRER_HANDLED = "referrer_handled"
        // key values for edition selection
        val KEY_SELECTED_EDITION = "selected_edition"

        const val KEY_UPDATE_SHOWN_FOR_VERSION = "prefs.integer.update_shown_for_version"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_APP_FILE, Context.MODE_PRIVATE)

    /**
     * Settings and XML defaults are applied asynchronously, so reads before the first successful
     * activate return those defaults rather than fetched values.
     */
    private val firebaseRemoteConfig = Firebase.remoteConfig.apply {
        setConfigSettingsAsync(remoteConfigSettings {
            minimumFetchIntervalInSeconds = 60 * 60L
        })
        setDefaultsAsync(R.xml.remote_config_defaults)
    }

    /**
     * These three flags are written only by updateUpdateInfo and are false until it has run.
     */
    var updateDeprecated = false
        private set
    var updateDeprecatedSoon = false
        private set
    var updateNewestVersion = false
        private set

    /**
     * Activation runs only on a successful fetch, and updateUpdateInfo then runs when activation
     * completes, whether or not it succeeded; a failed fetch leaves the flags unchanged.
     */
    fun fetchFirebaseRemoteConfig() {
        firebaseRemoteConfig.fetch(FIREBASE_CACHE_EXPIRATION).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                firebaseRemoteConfig.activate().addOnCompleteListener {
                    updateUpdateInfo()
                }
            }
        }
    }

    fun getQuizApiBaseUrl(): String = firebaseRemoteConfig.getString(FIREBASE_KEY_QUIZ_API)

    fun getLiveEventWSUrl(): String = firebaseRemoteConfig.getString(FIREBASE_KEY_LIVE_EVENT_WS)

    fun getFeatureLearningCards(): Boolean = firebaseRemoteConfig.getBoolean(FIREBASE_KEY_FEATURE_LEARNING_CARDS)

    /**
     * The newest-version hint disappears once setUpdateNewestVersionShown(true) is stored, but
     * either deprecation flag keeps this true on every read.
     */
    val showUpdateInfo: Boolean
        get() = (updateNewestVersion && !getUpdateNewestVersionShown()) || updateDeprecatedSoon || updateDeprecated

    /**
     * A missing key yields -1, which never equals the fixed marker, so the hint counts as not yet
     * shown.
     */
    fun getUpdateNewestVersionShown(): Boolean = prefs.getInt(KEY_UPDATE_SHOWN_FOR_VERSION, -1) == 1028007

    fun setUpdateNewestVersionShown(shown: Boolean) {
        val edit = prefs.edit()
        // false writes -1, the same value a missing key reads as.
        edit.putInt(KEY_UPDATE_SHOWN_FOR_VERSION, if (shown) 1028007 else -1)
        edit.apply()
    }

    /**
     * @return the promo codes from remote config, or an empty list if they can't be parsed
     */
    fun getPromocodes(): List<String> {
        val promocodes = firebaseRemoteConfig.getString(FIREBASE_KEY_PROMOCODES)
        // Any exception from parsing, including malformed JSON, yields an empty list.
        return try {
            JsonHelper.parseList(promocodes, String::class.java)
        } catch (e: Exception) {
            emptyList()
        }
    }

    var name: String?
        get() = prefs.getString(KEY_NAME, null)
        set(name) {
            val edit = prefs.edit()
            edit.putString(KEY_NAME, name)
            edit.apply()
        }

    /**
     * Retrieve the selected edition
     * @return the [Edition] selected by the user
     */
    var selectedEdition: Edition
        get() = Edition.valueOf(prefs.getString(KEY_SELECTED_EDITION, "NONE")!!)
        set(edition) {
            val edit = prefs.edit()
            edit.putString(KEY_SELECTED_EDITION, edition.name)
            edit.apply()
        }

    var contentVersion: Int
        get() = prefs.getInt(KEY_CONTENT_VERSION, -1)
        set(contentVersion) {
            val edit = prefs.edit()
            edit.putInt(KEY_CONTENT_VERSION, contentVersion)
            edit.apply()
        }

    var version: Int
        get() = prefs.getInt(KEY_VERSION, -1)
        set(version) {
            val edit = prefs.edit()
            edit.putInt(KEY_VERSION, version)
            edit.apply()
        }

    var jobsOffers: String?
        get() = prefs.getString(KEY_JOBS_OFFERS, null)
        set(jobsOffers) {
            val edit = prefs.edit()
            edit.putString(KEY_JOBS_OFFERS, jobsOffers)
            // Storing offers also stamps jobsLastUpdate with the current time in the same edit, so
            // both land together.
            edit.putLong(KEY_JOBS_LAST_UPDATE, System.currentTimeMillis())
            edit.apply()
        }

    var jobsOffersCount: Int
        get() = prefs.getInt(KEY_JOBS_OFFERS_COUNT, 0)
        set(jobsOffersCount) {
            val edit = prefs.edit()
            edit.putInt(KEY_JOBS_OFFERS_COUNT, jobsOffersCount)
            edit.apply()
        }

    val jobsLastUpdate: Long
        get() = prefs.getLong(KEY_JOBS_LAST_UPDATE, 0)

    var jobsLastOfferTimestamp: Long
        get() = prefs.getLong(KEY_JOBS_LAST_OFFER_TIMESTAMP, 0)
        set(jobsLastOfferTimestamp) {
            val edit = prefs.edit()
            edit.putLong(KEY_JOBS_LAST_OFFER_TIMESTAMP, jobsLastOfferTimestamp)
            edit.apply()
        }

    var jobsShowOffers: Boolean
        get() = prefs.getBoolean(KEY_JOBS_SHOW_OFFERS, true)
        set(jobsShowOffers) {
            val edit = prefs.edit()
            edit.putBoolean(KEY_JOBS_SHOW_OFFERS, jobsShowOffers)
            edit.apply()
        }

    var showOnboarding: Boolean
        get() = prefs.getBoolean(KEY_SHOW_ONBOARDING, true)
        set(showOnboarding) {
            val edit = prefs.edit()
            edit.putBoolean(KEY_SHOW_ONBOARDING, showOnboarding)
            edit.apply()
        }

    var shareAppNever: Boolean
        get() = prefs.getBoolean(KEY_SHARE_APP_NEVER, false)
        set(shareAppNever) {
            val edit = prefs.edit()
            edit.putBoolean(KEY_SHARE_APP_NEVER, shareAppNever)
            edit.apply()
        }

    var shareAppShown: Long
        get() = prefs.getLong(KEY_SHARE_APP_SHOWN, 0L)
        set(shareAppShown) {
            val edit = prefs.edit()
            edit.putLong(KEY_SHARE_APP_SHOWN, shareAppShown)
            edit.apply()
        }

    var appStartCount: Int
        get() = prefs.getInt(KEY_APP_START_COUNT, 0)
        set(appStartCount) {
            val edit = prefs.edit()
            edit.putInt(KEY_APP_START_COUNT, appStartCount)
            edit.apply()
        }

    var appStartFirst: Long
        get() = prefs.getLong(KEY_APP_START_FIRST, 0L)
        set(appStartFirst) {
            val edit = prefs.edit()
            edit.putLong(KEY_APP_START_FIRST, appStartFirst)
            edit.apply()
        }

    /**
     * For example, 12 starts, never shown and first start 15 days ago gives true; after a first
     * showing, 15 starts fail even 30 days later because at least 20 are needed.
     */
    val showShareApp
        get() = appStartCount >= 10 && !shareAppNever && (
                (shareAppShown > 0L && appStartCount >= 20 && System.currentTimeMillis() - shareAppShown >= 28 * DateUtils.DAY_IN_MILLIS) ||
                        (shareAppShown == 0L && System.currentTimeMillis() - appStartFirst >= 14 * DateUtils.DAY_IN_MILLIS)
                )

    var badges: List<Badge>
        get() = prefs.getString(KEY_BADGES, null)?.split(";")?.map { Badge.valueOf(it) } ?: emptyList()
        set(badges) {
            val edit = prefs.edit()
            // Sorting by position keeps the stored order stable: badges with positions 2 and 1 are
            // written as the second name, then the first. An empty list writes null, which removes
            // the key.
            edit.putString(KEY_BADGES,
                    if (badges.isEmpty()) null
                    else badges.sortedBy { it.position }.joinToString(";") { it.name })
            edit.apply()
        }

    val lastCategoryTreeUpdate: Long
        get() = prefs.getLong(KEY_CATEGORY_TREE_LAST_UPDATE, 0L)

    var categoryTree: CategoryNode?
        get() = prefs.getString(KEY_CATEGORY_TREE, null)?.let { JsonHelper.parse(it, CategoryNode::class.java) }
        set(categoryTree) {
            val edit = prefs.edit()
            // A null tree removes the stored JSON, yet the timestamp below is still set to now.
            edit.putString(KEY_CATEGORY_TREE, categoryTree?.let { JsonHelper.toJsonString(it) })
            edit.putLong(KEY_CATEGORY_TREE_LAST_UPDATE, System.currentTimeMillis())
            edit.apply()
        }

    @Deprecated("learn plan mode is always on")
    var lpMode: Boolean
        get() = prefs.getBoolean(KEY_LP_MODE, true)
        set(lpMode) {
            val edit = prefs.edit()
            edit.putBoolean(KEY_LP_MODE, lpMode)
            edit.apply()
        }

    var lpNotificationsDisabled: Boolean
        get() = prefs.getBoolean(KEY_LP_NOTIFICATIONS, false)
        set(disabled) {
            val edit = prefs.edit()
            edit.putBoolean(KEY_LP_NOTIFICATIONS, disabled)
            edit.apply()
        }

    var lpAlarm: Int
        get() = prefs.getInt(KEY_LP_ALARM, 19 * 60)
        set(lpAlarm) {
            val edit = prefs.edit()
            edit.putInt(KEY_LP_ALARM, lpAlarm)
            edit.apply()
        }

    var referrerHandled: Boolean
        get() = prefs.getBoolean(KEY_REFERRER_HANDLED, false)
        set(referrerHandled) {
            val edit = prefs.edit()
            edit.putBoolean(KEY_REFERRER_HANDLED, referrerHandled)
            edit.apply()
        }

    var announcementShown: Boolean
        get() = prefs.getBoolean(KEY_ANNOUNCEMENT, false)
        set(announcement) {
            val edit = prefs.edit()
            edit.putBoolean(KEY_ANNOUNCEMENT, announcement)
            edit.apply()
        }

    fun getCategoryTreeLiveData() =
            SharedPreferenceCategoryTreeLiveData(prefs, KEY_CATEGORY_TREE, null)

    /**
     * Local sharedPrefsLiveData reading [KEY_CATEGORY_TREE]
     */
    inner class SharedPreferenceCategoryTreeLiveData(sharedPrefs: SharedPreferences,
                                                         key: String,
                                                         defValue: CategoryNode?)
        : SharedPreferenceLiveData<CategoryNode>(sharedPrefs, key, defValue) {
        // Ignores key and defValue and reads through categoryTree, so values pass through the same
        // JSON parsing as direct reads.
        override fun getValueFromPreferences(key: String, defValue: CategoryNode?): CategoryNode? {
            return categoryTree
        }
    }

    /**
     * Clears only the two timestamps; the stored offers and count are kept.
     */
    fun jobsReset() {
        val edit = prefs.edit()
        edit.putLong(KEY_JOBS_LAST_UPDATE, 0L)
        edit.putLong(KEY_JOBS_LAST_OFFER_TIMESTAMP, 0L)
        edit.apply()
    }

    /**
     * Zero makes lastCategoryTreeUpdate read as if the tree had never been stored.
     */
    private fun resetCategoryTreeTimestamp() {
        val edit = prefs.edit()
        edit.putLong(KEY_CATEGORY_TREE_LAST_UPDATE, 0)
        edit.apply()
    }

    /**
     * Only resets the category tree timestamp; baseUrl is not read.
     */
    fun reconfigureServiceClient(baseUrl: String) {
        resetCategoryTreeTimestamp()
    }

    fun updateAppInfo() {
        // Records the time of the first start once, on the first call after install.
        if (appStartFirst == 0L) {
            appStartFirst = System.currentTimeMillis()
        }

        // While onboarding is still pending the counter stays at zero, so starts are counted only
        // after onboarding is finished.
        if (showOnboarding) {
            appStartCount = 0
        } else {
            appStartCount += 1
        }
    }

    /**
     * Checks remote semver
     */
    fun updateUpdateInfo() {
        // Any exception while parsing or comparing versions lands in onFailure, which resets all
        // three flags, including any already assigned before the failure.
        runCatching {
            val localVersion = SemVer.parse("1.2.8+7", true)
            updateNewestVersion = localVersion < SemVer.parse(firebaseRemoteConfig.getString(KEY_FIREBASE_NEWEST_VERSION), true)
            // isInside receives the raw remote string, which it reads as a version range.
            updateDeprecatedSoon = localVersion.isInside(firebaseRemoteConfig.getString(KEY_FIREBASE_DEPRECATED_SOON), true)
            updateDeprecated = localVersion.isInside(firebaseRemoteConfig.getString(KEY_FIREBASE_DEPRECATED), true)
        }.onFailure {
            updateNewestVersion = false
            updateDeprecatedSoon = false
            updateDeprecated = false
        }
    }
}

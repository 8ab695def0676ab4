/*
 * Sends the app's usage analytics to Firebase Analytics through one shared object: named events
 * with parameters, screen views, and a user property. Callers get the object from getInstance,
 * which builds it from the first Context passed in and returns that same object afterwards. Each
 * track method packs its arguments into a map keyed by Param constants and passes it, with an
 * Event constant, to logEvent. logEvent copies the supported values into a Bundle and sends it,
 * and reports any exception to Crashlytics instead of throwing it. logScreen and setUserLevel call
 * Firebase Analytics directly and have no such catch.
 */
package de.elvetra.tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.elvetra.domain.LearnSession
import de.elvetra.domain.LearnUnit
import de.elvetra.ui.badges.Badge
import de.elvetra.ui.badges.UserLevel
import de.elvetra.ui.stats.StatsMode
import java.util.Locale

/**
 * Tracks events and global parameters. Singleton, use [getInstance].
 */
class Tracker private constructor(val context: Context) {

    /**
     * Obtained once, when the single Tracker is constructed, and used by every event, screen and
     * user-property call.
     */
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    companion object {

        // Volatile makes a write by one thread visible to threads that read instance outside the
        // lock, which the unlocked first check in getInstance depends on.
        @Volatile
        private var instance: Tracker? = null

        @JvmStatic
        fun getInstance(context: Context): Tracker {
            // Double-checked locking: an existing instance is returned without taking the lock.
            // Only when it is null does the call lock the companion and check again, so two racing
            // first calls still construct just one Tracker. The Context given to any later call is
            // ignored.
            return instance ?: synchronized(this) {
                instance ?: Tracker(context).also { instance = it }
            }
        }
    }

    /**
     * These strings are the event names recorded by Firebase, so changing a value changes what is
     * collected, while renaming a constant does not. Some values differ from their constant names:
     * LEARN_PLAN_DISPLAY_ON sends "learn_plan_on", and SHARE_APP_SHOW sends
     * "share_app_dialog_show".
     */
    object Event {
        val JOB_OFFER_SEARCH = "job_offer_search"
        val JOB_OFFER_DETAILS = "job_offer_details"
        val JOB_OFFER_COMPANY_PROFILE = "job_offer_company_profile"
        val SCANNER = "scanner"
        val LEARN_UNIT_DOWNLOAD = "learn_unit_download"
        val LEARN_UNIT_UPDATE = "learn_unit_update"
        val LEARN_UNIT_DETAILS_PAGE = "learn_unit_details_page"
        val LEARN_SESSION_CONFIGURATION = "learn_session_configuration"
        val LEARN_SESSION_START = "learn_session_start"
        val LEARN_SESSION_CANCEL = "learn_session_cancel"
        val LEARN_SESSION_COMPLETE = "learn_session_complete"
        val QUIZ_START = "quiz_start"
        val QUIZ_CANCEL = "quiz_cancel"
        val QUIZ_COMPLETE = "quiz_complete"
        val FAVORITES_START = "favorites_start"
        val FAVORITES_CANCEL = "favorites_cancel"
        val FAVORITES_COMPLETE = "favorites_complete"
        val FAVORITES_ADD = "favorites_add"
        val FAVORITES_REMOVE = "favorites_remove"
        val QUESTION_ANSWERED = "question_answered"
        val LEARN_PLAN_DISPLAY_ON = "learn_plan_on"
        val LEARN_PLAN_DISPLAY_OFF = "learn_plan_off"
        val LEARN_PLAN_NOTIFICATIONS_ON = "learn_plan_notifications_on"
        val LEARN_PLAN_NOTIFICATIONS_OFF = "learn_plan_notifications_off"
        val EXPLANATION = "explanation"
        val STATS_SHOW = "stats_show"
        val STATS_CLOSE = "stats_close"
        val JOB_OFFER_INVITE_SHOW = "job_offer_invite_show"
        val JOB_OFFER_INVITE_DO_NOT_SHOW_AGAIN = "job_offer_invite_do_not_show_again"
        val JOB_OFFER_INVITE_OK = "job_offer_invite_ok"
        val JOB_OFFER_INVITE_CANCEL = "job_offer_invite_cancel"
        val SHARE_APP = "share_app"
        val SHARE_APP_SHOW = "share_app_dialog_show"
        val SHARE_APP_NEVER = "share_app_dialog_never"
        val SHARE_APP_LATER = "share_app_dialog_later"
        val SHARE_APP_SHARE = "share_app_dialog_share"
        val BADGE_EARNED = "badge_earned"
        val BADGE_NEXT = "badge_next"
        val BADGE_VIEW_ALL = "badge_view_all"
    }

    /**
     * Parameter keys for event maps. USER_LEVEL is also the name of the user property that
     * setUserLevel sets.
     */
    object Param {
        val LEARN_UNIT_ID = "learn_unit_id"
        val LEARN_UNIT_TYPE = "learn_unit_type"
        val LEARN_UNIT_NAME = "learn_unit_name"
        val QUESTION_ID = "question_id"
        val JOB_OFFER_ID = "job_offer_id"
        val JOB_OFFER_COMPANY_ID = "job_offer_company_id"
        val QUIZ_ID = "quiz_id"
        val QUIZ_NAME = "quiz_name"
        val NUM_QUESTIONS = "num_questions"
        val NUM_QUESTIONS_PLAYED = "num_questions_played"
        val NUM_QUESTIONS_DONE = "num_questions_done"
        val STATS_MODE = "stats_mode"
        val STATS_DURATION = "stats_duration"
        val MODE = "mode"
        val RESULT = "result"
        val BADGE_NAME = "badge_name"
        val USER_LEVEL = "user_level"
    }

    object ParamValues {

    }


    /**
     * A null map sends the event with an empty Bundle. Values are matched in order: String, then
     * Long, then Int, then any other Number stored as a float. For example, a Double 2.5 becomes
     * 2.5f. Long and Int are tested before Number so they keep their integer types. Null values
     * and other types, such as Boolean, match no branch and are dropped without notice. So
     * trackExplanation(null) still sends the event, just without question_id.
     */
    private fun logEvent(name: String, attrs: Map<String, Any?>?) {
        try {
            val bundle = Bundle()
            attrs?.forEach { (key, value) ->
                when (value) {
                    is String -> bundle.putString(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Number -> bundle.putFloat(key, value.toFloat())
                }
            }
            // Bundle building and sending are both inside the try, so a failure in either is only
            // recorded and the caller carries on.
            firebaseAnalytics.logEvent(name, bundle)
        } catch (e: Exception) {
            // analytics failures must not crash the app
            logException(e)
        }
    }

    /**
     * Records the exception in Crashlytics as a non-fatal report and returns.
     */
    private fun logException(exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    /**
     * Sends the standard screen_view event with screen_name set to screenId.value. run returns the
     * builder's bundle. There is no try here, so an exception from Firebase reaches the caller.
     */
    fun logScreen(screenId: ScreenId) {
        val bundle = ParametersBuilder().run {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenId.value)
            bundle
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    //region global parameters

    fun setUserLevel(userLevel: UserLevel) {
        // Unlike event parameters, a user property is attached to the events that follow.
        // Uppercasing with Locale.ROOT gives the same result on every device locale, avoiding
        // cases such as the Turkish dotless i.
        firebaseAnalytics.setUserProperty(
            Tracker.Param.USER_LEVEL,
            userLevel.name.uppercase(Locale.ROOT)
        )
    }

    //endregion

    //region events

    fun trackAward(badge: Badge) {
        // The badge's enum-style name is uppercased with Locale.ROOT, matching how setUserLevel
        // formats its value.
        logEvent(
            Tracker.Event.BADGE_EARNED,
            mapOf(Tracker.Param.BADGE_NAME to badge.name.uppercase(Locale.ROOT))
        )
    }

    /**
     * Methods that pass null send only the event name, with no parameters.
     */
    fun trackBadgeNext() {
        logEvent(
            Tracker.Event.BADGE_NEXT,
            null
        )
    }

    fun trackBadgeViewAll() {
        logEvent(
            Tracker.Event.BADGE_VIEW_ALL,
            null
        )
    }

    /**
     * When questionId is null, logEvent drops the entry and the event is sent without question_id.
     */
    fun trackExplanation(questionId: Long?) {
        logEvent(
            Tracker.Event.EXPLANATION,
            mapOf(Tracker.Param.QUESTION_ID to questionId)
        )
    }

    fun trackFavoritesAdd(questionId: Long?) {
        logEvent(
            Tracker.Event.FAVORITES_ADD,
            mapOf(Tracker.Param.QUESTION_ID to questionId)
        )
    }

    /**
     * Both counts are Int, so logEvent stores them with putInt. The same two keys are used by the
     * learn-session and quiz end events.
     */
    fun trackFavoritesCancel(numQuestionsPlayed: Int, numQuestions: Int) {
        logEvent(
            Tracker.Event.FAVORITES_CANCEL,
            mapOf(
                Tracker.Param.NUM_QUESTIONS_PLAYED to numQuestionsPlayed,
                Tracker.Param.NUM_QUESTIONS to numQuestions
            )
        )
    }

    fun trackFavoritesComplete(numQuestionsPlayed: Int, numQuestions: Int) {
        logEvent(
            Tracker.Event.FAVORITES_COMPLETE,
            mapOf(
                Tracker.Param.NUM_QUESTIONS_PLAYED to numQuestionsPlayed,
                Tracker.Param.NUM_QUESTIONS to numQuestions
            )
        )
    }

    /**
     * A null questionId is dropped, as in trackFavoritesAdd.
     */
    fun trackFavoritesRemove(questionId: Long?) {
        logEvent(
            Tracker.Event.FAVORITES_REMOVE,
            mapOf(Tracker.Param.QUESTION_ID to questionId)
        )
    }

    /**
     * unitId goes in as a Long and the type as its lowercased enum name. The learn-session,
     * learn-unit and quiz-start events use the same three unit parameters.
     */
    fun trackFavoritesStart(unitId: Long, unitType: LearnUnit.Type, unitName: String) {
        logEvent(
            Tracker.Event.FAVORITES_START,
            mapOf(
                Tracker.Param.LEARN_UNIT_ID to unitId,
                Tracker.Param.LEARN_UNIT_TYPE to unitType.name.lowercase(Locale.ROOT),
                Tracker.Param.LEARN_UNIT_NAME to unitName
            )
        )
    }

    /**
     * A null companyId leaves job_offer_company_id out of the event.
     */
    fun trackJobOfferCompanyProfile(companyId: Long?) {
        logEvent(
            Tracker.Event.JOB_OFFER_COMPANY_PROFILE,
            mapOf(Tracker.Param.JOB_OFFER_COMPANY_ID to companyId)
        )
    }

    fun trackJobOfferDetails(offerId: Long?) {
        logEvent(
            Tracker.Event.JOB_OFFER_DETAILS,
            mapOf(Tracker.Param.JOB_OFFER_ID to offerId)
        )
    }

    fun trackJobOfferInviteCancel() {
        logEvent(
            Tracker.Event.JOB_OFFER_INVITE_CANCEL,
            null
        )
    }

    fun trackJobOfferInviteDoNotShowAgain() {
        logEvent(
            Tracker.Event.JOB_OFFER_INVITE_DO_NOT_SHOW_AGAIN,
            null
        )
    }

    fun trackJobOfferInviteOK() {
        logEvent(
            Tracker.Event.JOB_OFFER_INVITE_OK,
            null
        )
    }

    /**
     * Uses the same job_offer_id key as trackJobOfferDetails. A null offerId is dropped.
     */
    fun trackJobOfferInviteShow(offerId: Long?) {
        logEvent(
            Tracker.Event.JOB_OFFER_INVITE_SHOW,
            mapOf(Tracker.Param.JOB_OFFER_ID to offerId)
        )
    }

    fun trackJobOfferSearch() {
        logEvent(
            Tracker.Event.JOB_OFFER_SEARCH,
            null
        )
    }

    /**
     * The flag selects one of two event names rather than being sent as a parameter, because
     * logEvent would drop a Boolean value.
     */
    fun trackLearnNotifications(enabled: Boolean) {
        if (enabled) {
            logEvent(
                Tracker.Event.LEARN_PLAN_NOTIFICATIONS_ON,
                null
            )
        } else {
            logEvent(
                Tracker.Event.LEARN_PLAN_NOTIFICATIONS_OFF,
                null
            )
        }
    }

    /**
     * Still sends its event while deprecated. Like trackLearnNotifications, it maps the flag to
     * one of two event names.
     */
    @Deprecated("remove; no need to track")
    fun trackLearnPlanDisplay(enabled: Boolean) {
        if (enabled) {
            logEvent(
                Tracker.Event.LEARN_PLAN_DISPLAY_ON,
                null
            )
        } else {
            logEvent(
                Tracker.Event.LEARN_PLAN_DISPLAY_OFF,
                null
            )
        }
    }

    fun trackLearnSessionCancel(numQuestionsPlayed: Int, numQuestions: Int) {
        logEvent(
            Tracker.Event.LEARN_SESSION_CANCEL,
            mapOf(
                Tracker.Param.NUM_QUESTIONS_PLAYED to numQuestionsPlayed,
                Tracker.Param.NUM_QUESTIONS to numQuestions
            )
        )
    }

    fun trackLearnSessionComplete(numQuestionsPlayed: Int, numQuestions: Int) {
        logEvent(
            Tracker.Event.LEARN_SESSION_COMPLETE,
            mapOf(
                Tracker.Param.NUM_QUESTIONS_PLAYED to numQuestionsPlayed,
                Tracker.Param.NUM_QUESTIONS to numQuestions
            )
        )
    }

    /**
     * Same three unit parameters as trackLearnSessionStart, under the configuration event name.
     */
    fun trackLearnSessionConfiguration(unitId: Long, unitType: LearnUnit.Type, unitName: String) {
        logEvent(
            Tracker.Event.LEARN_SESSION_CONFIGURATION,
            mapOf(
                Tracker.Param.LEARN_UNIT_ID to unitId,
                Tracker.Param.LEARN_UNIT_TYPE to unitType.name.lowercase(Locale.ROOT),
                Tracker.Param.LEARN_UNIT_NAME to unitName
            )
        )
    }

    fun trackLearnSessionStart(unitId: Long, unitType: LearnUnit.Type, unitName: String) {
        logEvent(
            Tracker.Event.LEARN_SESSION_START,
            mapOf(
                Tracker.Param.LEARN_UNIT_ID to unitId,
                Tracker.Param.LEARN_UNIT_TYPE to unitType.name.lowercase(Locale.ROOT),
                Tracker.Param.LEARN_UNIT_NAME to unitName
            )
        )
    }

    fun trackLearnUnitDetailsPage(unitId: Long, unitType: LearnUnit.Type, unitName: String) {
        logEvent(
            Tracker.Event.LEARN_UNIT_DETAILS_PAGE,
            mapOf(
                Tracker.Param.LEARN_UNIT_ID to unitId,
                Tracker.Param.LEARN_UNIT_TYPE to unitType.name.lowercase(Locale.ROOT),
                Tracker.Param.LEARN_UNIT_NAME to unitName
            )
        )
    }

    fun trackLearnUnitDownload(unitId: Long, unitType: LearnUnit.Type, unitName: String) {
        logEvent(
            Tracker.Event.LEARN_UNIT_DOWNLOAD,
            mapOf(
                Tracker.Param.LEARN_UNIT_ID to unitId,
                Tracker.Param.LEARN_UNIT_TYPE to unitType.name.lowercase(Locale.ROOT),
                Tracker.Param.LEARN_UNIT_NAME to unitName
            )
        )
    }

    fun trackLearnUnitUpdate(unitId: Long, unitType: LearnUnit.Type, unitName: String) {
        logEvent(
            Tracker.Event.LEARN_UNIT_UPDATE,
            mapOf(
                Tracker.Param.LEARN_UNIT_ID to unitId,
                Tracker.Param.LEARN_UNIT_TYPE to unitType.name.lowercase(Locale.ROOT),
                Tracker.Param.LEARN_UNIT_NAME to unitName
            )
        )
    }

    /**
     * Unlike the other methods, the ids here are turned into Strings and sent with putString. For
     * example, unitId 42 arrives as "42", while trackLearnSessionStart sends learn_unit_id 42 as a
     * long. unitType is passed through as given, mode is sent as its enum name without
     * lowercasing, and result becomes "right" or "wrong", since a Boolean would be dropped.
     */
    fun trackQuestionAnswered(
        unitId: Long, unitType: String, unitName: String, quizId: Long, quizName: String,
        questionId: Long, mode: LearnSession.Mode, result: Boolean
    ) {
        logEvent(
            Tracker.Event.QUESTION_ANSWERED,
            mapOf(
                Tracker.Param.LEARN_UNIT_ID to unitId.toString(),
                Tracker.Param.LEARN_UNIT_NAME to unitName,
                Tracker.Param.LEARN_UNIT_TYPE to unitType,
                Tracker.Param.QUIZ_ID to quizId.toString(),
                Tracker.Param.QUIZ_NAME to quizName,
                Tracker.Param.QUESTION_ID to questionId.toString(),
                Tracker.Param.MODE to mode.name,
                Tracker.Param.RESULT to (if (result) "right" else "wrong")
            )
        )
    }

    /**
     * Adds num_questions_done to the played and total counts. quiz_complete carries only the
     * played and total counts.
     */
    fun trackQuizCancel(numQuestionsPlayed: Int, numQuestions: Int, numQuestionsDone: Int) {
        logEvent(
            Tracker.Event.QUIZ_CANCEL,
            mapOf(
                Tracker.Param.NUM_QUESTIONS_PLAYED to numQuestionsPlayed,
                Tracker.Param.NUM_QUESTIONS to numQuestions,
                Tracker.Param.NUM_QUESTIONS_DONE to numQuestionsDone
            )
        )
    }

    fun trackQuizComplete(numQuestionsPlayed: Int, numQuestions: Int) {
        logEvent(
            Tracker.Event.QUIZ_COMPLETE,
            mapOf(
                Tracker.Param.NUM_QUESTIONS_PLAYED to numQuestionsPlayed,
                Tracker.Param.NUM_QUESTIONS to numQuestions
            )
        )
    }

    /**
     * quizId is a Long here and goes in with putLong, unlike the String form used by
     * trackQuestionAnswered.
     */
    fun trackQuizStart(
        unitId: Long, unitType: LearnUnit.Type, unitName: String,
        quizId: Long, quizName: String
    ) {
        logEvent(
            Tracker.Event.QUIZ_START,
            mapOf(
                Tracker.Param.LEARN_UNIT_ID to unitId,
                Tracker.Param.LEARN_UNIT_TYPE to unitType.name.lowercase(Locale.ROOT),
                Tracker.Param.LEARN_UNIT_NAME to unitName,
                Tracker.Param.QUIZ_ID to quizId,
                Tracker.Param.QUIZ_NAME to quizName
            )
        )
    }

    fun trackScanner() {
        logEvent(
            Tracker.Event.SCANNER,
            null
        )
    }

    fun trackShareApp() {
        logEvent(
            Tracker.Event.SHARE_APP,
            null
        )
    }

    fun trackShareAppDialogLater() {
        logEvent(
            Tracker.Event.SHARE_APP_LATER,
            null
        )
    }

    fun trackShareAppDialogNever() {
        logEvent(
            Tracker.Event.SHARE_APP_NEVER,
            null
        )
    }

    fun trackShareAppDialogShare() {
        logEvent(
            Tracker.Event.SHARE_APP_SHARE,
            null
        )
    }

    fun trackShareAppDialogShow() {
        logEvent(
            Tracker.Event.SHARE_APP_SHOW,
            null
        )
    }

    /**
     * Still sends its event while deprecated. duration is a Long, so it is stored with putLong.
     */
    @Deprecated("remove; no need to track")
    fun trackStatsClose(duration: Long) {
        logEvent(
            Tracker.Event.STATS_CLOSE,
            mapOf(Tracker.Param.STATS_DURATION to duration)
        )
    }

    /**
     * quizId and quizName default to null. When they are null, logEvent drops them, and the event
     * carries only the unit parameters and the lowercased stats mode.
     */
    fun trackStatsShow(
        unitId: Long, unitType: LearnUnit.Type, unitName: String,
        mode: StatsMode, quizId: Long? = null, quizName: String? = null
    ) {
        logEvent(
            Tracker.Event.STATS_SHOW,
            mapOf(
                Tracker.Param.LEARN_UNIT_ID to unitId,
                Tracker.Param.LEARN_UNIT_TYPE to unitType.name.lowercase(Locale.ROOT),
                Tracker.Param.LEARN_UNIT_NAME to unitName,
                Tracker.Param.STATS_MODE to mode.name.lowercase(Locale.ROOT),
                Tracker.Param.QUIZ_ID to quizId,
                Tracker.Param.QUIZ_NAME to quizName
            )
        )
    }

    //endregion

}

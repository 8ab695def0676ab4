/*
 * Enumerates the app's screens, each paired with a fixed string identifier kept in value;
 * ActivityInfo, for one, reports INFO through its screenId() override.
 */
package de.elvetra.tracking

/**
 * The constant's name and its value are not derived from each other, for example LEARN_PLAN_STACKS
 * carries scr_lp_stacks, so any lookup by string has to compare against value rather than name.
 */
enum class ScreenId(
    val value: String
) {
    LAUNCH("scr_launch"),
    HOME("scr_home"),
    SETTINGS("scr_settings"),
    BADGES("scr_badges"),
    INFO("scr_info"),
    SCANNER("scr_scanner"),
    PIN_INPUT("scr_pin_input"),
    USER_DATA_EXAM("scr_user_data_exam"),
    USER_DATA_LIVE_QUIZ("scr_user_data_live_quiz"),
    SEARCH("scr_search"),
    LEARN_UNIT_QUIZ("scr_lunit_quiz"),
    LEARN_UNIT_STACKS("scr_lunit_stacks"),
    LEARN_UNIT_DETAILS("scr_lunit_details"),
    LEARN_PLAN_QUIZ("scr_lplan_quiz"),
    LEARN_PLAN_STACKS("scr_lp_stacks"),
    LEARN_SESSION_CONFIG_QUIZ("scr_lsession_cfg_quiz"),
    LEARN_SESSION_CONFIG_QUIZ_SELECT("scr_lsession_cfg_quiz_select"),
    LEARN_SESSION_CONFIG_STACKS("scr_lsession_cfg_stacks"),
    LEARN_SESSION_CONFIG_STACKS_SELECT("scr_lsession_cfg_stacks_select"),
    STATS_QUIZ("scr_stats_quiz"),
    STATS_STACK("scr_stats_stacks"),
    QUIZ_PLAY("scr_quiz_play"),
    STACK_PLAY("scr_stack_play"),
    EXAM_SUBMITTED("scr_exam_submitted"),
    SHARE_APP("scr_share_app"),
    PURCHASE("scr_purchase"),
    JOB_MARKET_SEARCH("src_jmarket_search"),
    JOB_MARKET_JOB_DETAILS("src_jmarket_job_details"),
    JOB_MARKET_COMPANY_DETAILS("scr_jmarket_company_details"),
    JOB_MARKET_OFFER("src_jmarket_offer")
}

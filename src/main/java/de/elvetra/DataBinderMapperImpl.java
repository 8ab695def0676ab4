/*
 * Maps Android layout resource ids and root-view tags to the data binding classes of this app's
 * layouts. A layout id is first turned into a dense internal number from 1 to 63 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder splits those numbers into blocks of 50 and hands them
 * to internalGetViewDataBinding0 or internalGetViewDataBinding1, where the view's tag string must
 * match the expected layout tag before a binding object is constructed. A second getDataBinder
 * overload builds bindings from an array of root views for the view_ layouts. getLayoutId and
 * convertBrIdToString do reverse lookups in two nested tables that are filled on first use, and
 * collectDependencies adds one more mapper from the androidx base adapters package.
 */
package de.elvetra;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elvetra.databinding.ActivityCompanyDetailsBindingImpl;
import de.elvetra.databinding.ActivityExamFinishedBindingImpl;
import de.elvetra.databinding.ActivityExamUserDataBindingImpl;
import de.elvetra.databinding.ActivityInfoBindingImpl;
import de.elvetra.databinding.ActivityJobDetailsBindingImpl;
import de.elvetra.databinding.ActivityJobmarketBindingImpl;
import de.elvetra.databinding.ActivityLearnPlanBindingImpl;
import de.elvetra.databinding.ActivityLearningCardsBindingImpl;
import de.elvetra.databinding.ActivityLiveQuizUserDataBindingImpl;
import de.elvetra.databinding.ActivityQuizBindingImpl;
import de.elvetra.databinding.ActivityScannerBindingImpl;
import de.elvetra.databinding.ActivityStatsBindingImpl;
import de.elvetra.databinding.ActivityUpdatesBindingImpl;
import de.elvetra.databinding.AnnouncementDialogBindingImpl;
import de.elvetra.databinding.BottomNavExamBindingImpl;
import de.elvetra.databinding.BottomNavNormalBindingImpl;
import de.elvetra.databinding.BottomPanelSurveyBindingImpl;
import de.elvetra.databinding.ContentUnitFavoritesItemBindingImpl;
import de.elvetra.databinding.ContentUnitItemBindingImpl;
import de.elvetra.databinding.DialogJobContactBindingImpl;
import de.elvetra.databinding.DialogJobOfferBindingImpl;
import de.elvetra.databinding.EnterPasswordDialogBindingImpl;
import de.elvetra.databinding.ExamDialogBindingImpl;
import de.elvetra.databinding.FragmentExamQuickSubmitPageBindingImpl;
import de.elvetra.databinding.FragmentExamQuickSubmitPageBindingLandImpl;
import de.elvetra.databinding.FragmentExamSubmitPageBindingImpl;
import de.elvetra.databinding.FragmentLiveQuizSummaryBindingImpl;
import de.elvetra.databinding.FragmentStatsBindingImpl;
import de.elvetra.databinding.HomeActivityBindingImpl;
import de.elvetra.databinding.ItemAnswerBindingImpl;
import de.elvetra.databinding.ItemAnswerOpenBindingImpl;
import de.elvetra.databinding.ItemExamQuestionInfoBindingImpl;
import de.elvetra.databinding.ItemLearnUnitLpProgressBindingImpl;
import de.elvetra.databinding.ItemLearningCardBindingImpl;
import de.elvetra.databinding.ItemLearningSessionQuizBindingImpl;
import de.elvetra.databinding.ItemStatFeatureBindingImpl;
import de.elvetra.databinding.LPInfoActivityBindingImpl;
import de.elvetra.databinding.LPInfoPageBindingImpl;
import de.elvetra.databinding.LPInfoPageFragmentBindingImpl;
import de.elvetra.databinding.LearnUnitActivityBindingImpl;
import de.elvetra.databinding.LearnUnitBillingBindingImpl;
import de.elvetra.databinding.LearnUnitItemBindingImpl;
import de.elvetra.databinding.LearnUnitListFragmentBindingImpl;
import de.elvetra.databinding.OnboardingActivityBindingImpl;
import de.elvetra.databinding.OnboardingPageFragmentBindingImpl;
import de.elvetra.databinding.PhotoImageDialogBindingImpl;
import de.elvetra.databinding.PinActivityBindingImpl;
import de.elvetra.databinding.PromoCodeDialogBindingImpl;
import de.elvetra.databinding.QuizContinuationDialogBindingImpl;
import de.elvetra.databinding.QuizListFragmentBindingImpl;
import de.elvetra.databinding.QuizProgressIndicatorBindingImpl;
import de.elvetra.databinding.SearchActivityBindingImpl;
import de.elvetra.databinding.SettingsActivityBindingImpl;
import de.elvetra.databinding.ViewExamQuestionInfoBindingImpl;
import de.elvetra.databinding.ViewLearnUnitDetailRowBindingImpl;
import de.elvetra.databinding.ViewLpSeekbarBindingImpl;
import de.elvetra.databinding.ViewStatsItemBindingImpl;
import de.elvetra.databinding.ViewStatsRetryQuestionsBindingImpl;
import de.elvetra.databinding.ViewStatsScoreBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup table is static and is written only in static
 * initializers, so one instance can serve any number of calls. Both getDataBinder overloads return
 * null rather than throw when the layout id is unknown, and throw when the id is known but the
 * view's tag is missing or does not match.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run densely from 1 to 63 in the alphabetical order of the layout
   * names. None of them is 0, because 0 is the value SparseIntArray.get returns for a missing key,
   * and getDataBinder relies on that to mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCOMPANYDETAILS = 1;

  private static final int LAYOUT_ACTIVITYEXAMFINISHED = 2;

  private static final int LAYOUT_ACTIVITYEXAMUSERDATA = 3;

  private static final int LAYOUT_ACTIVITYEXPLANATION = 4;

  private static final int LAYOUT_ACTIVITYHOME = 5;

  private static final int LAYOUT_ACTIVITYINFO = 6;

  private static final int LAYOUT_ACTIVITYJOBDETAILS = 7;

  private static final int LAYOUT_ACTIVITYJOBMARKET = 8;

  private static final int LAYOUT_ACTIVITYLEARNPLAN = 9;

  private static final int LAYOUT_ACTIVITYLEARNUNIT = 10;

  private static final int LAYOUT_ACTIVITYLEARNINGCARDS = 11;

  private static final int LAYOUT_ACTIVITYLIVEQUIZUSERDATA = 12;

  private static final int LAYOUT_ACTIVITYLPINFO = 13;

  private static final int LAYOUT_ACTIVITYONBOARDING = 14;

  private static final int LAYOUT_ACTIVITYPIN = 15;

  private static final int LAYOUT_ACTIVITYQUIZ = 16;

  private static final int LAYOUT_ACTIVITYSCANNER = 17;

  private static final int LAYOUT_ACTIVITYSEARCH = 18;

  private static final int LAYOUT_ACTIVITYSETTINGS = 19;

  private static final int LAYOUT_ACTIVITYSTATS = 20;

  private static final int LAYOUT_ACTIVITYUPDATES = 21;

  private static final int LAYOUT_BOTTOMNAVEXAM = 22;

  private static final int LAYOUT_BOTTOMNAVNORMAL = 23;

  private static final int LAYOUT_BOTTOMPANELSURVEY = 24;

  private static final int LAYOUT_DIALOGANNOUNCEMENT = 25;

  private static final int LAYOUT_DIALOGENTERPASSWORD = 26;

  private static final int LAYOUT_DIALOGEXAM = 27;

  private static final int LAYOUT_DIALOGJOBCONTACT = 28;

  private static final int LAYOUT_DIALOGJOBOFFER = 29;

  private static final int LAYOUT_DIALOGPHOTOIMAGE = 30;

  private static final int LAYOUT_DIALOGPROMOCODE = 31;

  private static final int LAYOUT_DIALOGQUIZCONTINUATION = 32;

  /**
   * One internal number covers both the portrait and the landscape variant of this layout, because
   * both share one resource id; the view's tag decides which binding class is built.
   */
  private static final int LAYOUT_FRAGMENTEXAMQUICKSUBMITPAGE = 33;

  private static final int LAYOUT_FRAGMENTEXAMSUBMITPAGE = 34;

  private static final int LAYOUT_FRAGMENTLEARNUNITLIST = 35;

  private static final int LAYOUT_FRAGMENTLIVEQUIZSUMMARY = 36;

  private static final int LAYOUT_FRAGMENTLPINFOPAGE = 37;

  private static final int LAYOUT_FRAGMENTONBOARDINGPAGE = 38;

  private static final int LAYOUT_FRAGMENTQUESTION = 39;

  private static final int LAYOUT_FRAGMENTQUESTIONANSWERS = 40;

  private static final int LAYOUT_FRAGMENTQUESTIONDESCRIPTION = 41;

  private static final int LAYOUT_FRAGMENTQUIZLIST = 42;

  private static final int LAYOUT_FRAGMENTSTATS = 43;

  private static final int LAYOUT_ITEMANSWER = 44;

  private static final int LAYOUT_ITEMANSWEROPEN = 45;

  private static final int LAYOUT_ITEMCATEGORY = 46;

  private static final int LAYOUT_ITEMCONTENTUNIT = 47;

  private static final int LAYOUT_ITEMCONTENTUNITFAVORITES = 48;

  private static final int LAYOUT_ITEMEXAMQUESTIONINFO = 49;

  /**
   * 50 is the last number handled by internalGetViewDataBinding0, because (50 - 1) / 50 = 0 in
   * getDataBinder.
   */
  private static final int LAYOUT_ITEMLEARNUNIT = 50;

  /**
   * 51 is the first number sent to internalGetViewDataBinding1, because (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ITEMLEARNUNITLPPROGRESS = 51;

  private static final int LAYOUT_ITEMLEARNINGCARD = 52;

  private static final int LAYOUT_ITEMLEARNINGSESSIONQUIZ = 53;

  private static final int LAYOUT_ITEMSTATFEATURE = 54;

  private static final int LAYOUT_LEARNUNITBILLING = 55;

  private static final int LAYOUT_QUIZPROGRESSINDICATOR = 56;

  /**
   * Numbers 57 to 63 are the view_ layouts, the only ones whose bindings are also built by the
   * View[] overload of getDataBinder.
   */
  private static final int LAYOUT_VIEWEXAMQUESTIONINFO = 57;

  private static final int LAYOUT_VIEWLEARNUNITDETAILROW = 58;

  private static final int LAYOUT_VIEWLPINFOPAGE = 59;

  private static final int LAYOUT_VIEWLPSEEKBAR = 60;

  private static final int LAYOUT_VIEWSTATSITEM = 61;

  private static final int LAYOUT_VIEWSTATSRETRYQUESTIONS = 62;

  /**
   * The highest internal number; (63 - 1) / 50 = 1, so the two dispatch methods are enough for
   * every entry in the table.
   */
  private static final int LAYOUT_VIEWSTATSSCORE = 63;

  /**
   * Translates R.layout resource ids, which are large and sparse, into the dense numbers above.
   * The initial capacity of 63 equals the number of put calls below, so the array does not have to
   * grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // puts does not affect lookups. Putting the same resource id twice would keep only the last
    // value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_company_details, LAYOUT_ACTIVITYCOMPANYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_exam_finished, LAYOUT_ACTIVITYEXAMFINISHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_exam_user_data, LAYOUT_ACTIVITYEXAMUSERDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_explanation, LAYOUT_ACTIVITYEXPLANATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_info, LAYOUT_ACTIVITYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_job_details, LAYOUT_ACTIVITYJOBDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_jobmarket, LAYOUT_ACTIVITYJOBMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_learn_plan, LAYOUT_ACTIVITYLEARNPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_learn_unit, LAYOUT_ACTIVITYLEARNUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_learning_cards, LAYOUT_ACTIVITYLEARNINGCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_live_quiz_user_data, LAYOUT_ACTIVITYLIVEQUIZUSERDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_lp_info, LAYOUT_ACTIVITYLPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_pin, LAYOUT_ACTIVITYPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_quiz, LAYOUT_ACTIVITYQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_scanner, LAYOUT_ACTIVITYSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_stats, LAYOUT_ACTIVITYSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.activity_updates, LAYOUT_ACTIVITYUPDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.bottom_nav_exam, LAYOUT_BOTTOMNAVEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.bottom_nav_normal, LAYOUT_BOTTOMNAVNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.bottom_panel_survey, LAYOUT_BOTTOMPANELSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.dialog_announcement, LAYOUT_DIALOGANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.dialog_enter_password, LAYOUT_DIALOGENTERPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.dialog_exam, LAYOUT_DIALOGEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.dialog_job_contact, LAYOUT_DIALOGJOBCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.dialog_job_offer, LAYOUT_DIALOGJOBOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.dialog_photo_image, LAYOUT_DIALOGPHOTOIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.dialog_promo_code, LAYOUT_DIALOGPROMOCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.dialog_quiz_continuation, LAYOUT_DIALOGQUIZCONTINUATION);
    // A single entry serves this layout even though two tag strings exist for it, one under layout
    // and one under layout-land.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.fragment_exam_quick_submit_page, LAYOUT_FRAGMENTEXAMQUICKSUBMITPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.fragment_exam_submit_page, LAYOUT_FRAGMENTEXAMSUBMITPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.fragment_learn_unit_list, LAYOUT_FRAGMENTLEARNUNITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.fragment_live_quiz_summary, LAYOUT_FRAGMENTLIVEQUIZSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.fragment_lp_info_page, LAYOUT_FRAGMENTLPINFOPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.fragment_onboarding_page, LAYOUT_FRAGMENTONBOARDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.fragment_question, LAYOUT_FRAGMENTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.fragment_question_answers, LAYOUT_FRAGMENTQUESTIONANSWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.fragment_question_description, LAYOUT_FRAGMENTQUESTIONDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.fragment_quiz_list, LAYOUT_FRAGMENTQUIZLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.fragment_stats, LAYOUT_FRAGMENTSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.item_answer, LAYOUT_ITEMANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.item_answer_open, LAYOUT_ITEMANSWEROPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.item_content_unit, LAYOUT_ITEMCONTENTUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.item_content_unit_favorites, LAYOUT_ITEMCONTENTUNITFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.item_exam_question_info, LAYOUT_ITEMEXAMQUESTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.item_learn_unit, LAYOUT_ITEMLEARNUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.item_learn_unit_lp_progress, LAYOUT_ITEMLEARNUNITLPPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.item_learning_card, LAYOUT_ITEMLEARNINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.item_learning_session_quiz, LAYOUT_ITEMLEARNINGSESSIONQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.item_stat_feature, LAYOUT_ITEMSTATFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.learn_unit_billing, LAYOUT_LEARNUNITBILLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.quiz_progress_indicator, LAYOUT_QUIZPROGRESSINDICATOR);
    // The view_ layouts from here to the end of the table are the ones whose binding constructors
    // take a View array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.view_exam_question_info, LAYOUT_VIEWEXAMQUESTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.view_learn_unit_detail_row, LAYOUT_VIEWLEARNUNITDETAILROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.view_lp_info_page, LAYOUT_VIEWLPINFOPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.view_lp_seekbar, LAYOUT_VIEWLPSEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.view_stats_item, LAYOUT_VIEWSTATSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.view_stats_retry_questions, LAYOUT_VIEWSTATSRETRYQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.elvetra.R.layout.view_stats_score, LAYOUT_VIEWSTATSSCORE);
  }

  /**
   * Handles internal numbers 1 to 50. For a matching case, it compares the tag with the exact
   * string expected for that layout and constructs the binding only on an exact match. A mismatch
   * throws IllegalArgumentException naming the layout and quoting the tag it received. Any number
   * in this range without a case falls through to the trailing return null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    // The cases are keyed by the internal numbers from INTERNAL_LAYOUT_ID_LOOKUP, not by R.layout
    // values, so a layout added to the lookup table also needs a case here to produce a binding.
    switch(internalId) {
      case  LAYOUT_ACTIVITYCOMPANYDETAILS: {
        // The string literal calls equals, so a tag of another type, such as an Integer, simply
        // fails the test and leads to the throw below. getDataBinder has already ruled out a null
        // tag.
        if ("layout/activity_company_details_0".equals(tag)) {
          return new ActivityCompanyDetailsBindingImpl(component, view);
        }
        // Putting the received tag in the message shows which layout variant the view actually
        // came from when it does not match.
        throw new IllegalArgumentException("The tag for activity_company_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXAMFINISHED: {
        if ("layout/activity_exam_finished_0".equals(tag)) {
          return new ActivityExamFinishedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exam_finished is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXAMUSERDATA: {
        if ("layout/activity_exam_user_data_0".equals(tag)) {
          return new ActivityExamUserDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exam_user_data is invalid. Received: " + tag);
      }
      // Binding class names need not follow the layout file names: activity_home is bound by
      // HomeActivityBindingImpl. The same applies to several other cases, such as activity_lp_info
      // and dialog_exam.
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new HomeActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINFO: {
        if ("layout/activity_info_0".equals(tag)) {
          return new ActivityInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJOBDETAILS: {
        if ("layout/activity_job_details_0".equals(tag)) {
          return new ActivityJobDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_job_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJOBMARKET: {
        if ("layout/activity_jobmarket_0".equals(tag)) {
          return new ActivityJobmarketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jobmarket is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEARNPLAN: {
        if ("layout/activity_learn_plan_0".equals(tag)) {
          return new ActivityLearnPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_learn_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEARNUNIT: {
        if ("layout/activity_learn_unit_0".equals(tag)) {
          return new LearnUnitActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_learn_unit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEARNINGCARDS: {
        if ("layout/activity_learning_cards_0".equals(tag)) {
          return new ActivityLearningCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_learning_cards is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEQUIZUSERDATA: {
        if ("layout/activity_live_quiz_user_data_0".equals(tag)) {
          return new ActivityLiveQuizUserDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_quiz_user_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLPINFO: {
        if ("layout/activity_lp_info_0".equals(tag)) {
          return new LPInfoActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lp_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new OnboardingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPIN: {
        if ("layout/activity_pin_0".equals(tag)) {
          return new PinActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUIZ: {
        if ("layout/activity_quiz_0".equals(tag)) {
          return new ActivityQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANNER: {
        if ("layout/activity_scanner_0".equals(tag)) {
          return new ActivityScannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scanner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new SearchActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new SettingsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTATS: {
        if ("layout/activity_stats_0".equals(tag)) {
          return new ActivityStatsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stats is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATES: {
        if ("layout/activity_updates_0".equals(tag)) {
          return new ActivityUpdatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_updates is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMNAVEXAM: {
        if ("layout/bottom_nav_exam_0".equals(tag)) {
          return new BottomNavExamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_nav_exam is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMNAVNORMAL: {
        if ("layout/bottom_nav_normal_0".equals(tag)) {
          return new BottomNavNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_nav_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMPANELSURVEY: {
        if ("layout/bottom_panel_survey_0".equals(tag)) {
          return new BottomPanelSurveyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_panel_survey is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGANNOUNCEMENT: {
        if ("layout/dialog_announcement_0".equals(tag)) {
          return new AnnouncementDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_announcement is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGENTERPASSWORD: {
        if ("layout/dialog_enter_password_0".equals(tag)) {
          return new EnterPasswordDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_enter_password is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXAM: {
        if ("layout/dialog_exam_0".equals(tag)) {
          return new ExamDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exam is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGJOBCONTACT: {
        if ("layout/dialog_job_contact_0".equals(tag)) {
          return new DialogJobContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_job_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGJOBOFFER: {
        if ("layout/dialog_job_offer_0".equals(tag)) {
          return new DialogJobOfferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_job_offer is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPHOTOIMAGE: {
        if ("layout/dialog_photo_image_0".equals(tag)) {
          return new PhotoImageDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_photo_image is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPROMOCODE: {
        if ("layout/dialog_promo_code_0".equals(tag)) {
          return new PromoCodeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_promo_code is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGQUIZCONTINUATION: {
        if ("layout/dialog_quiz_continuation_0".equals(tag)) {
          return new QuizContinuationDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quiz_continuation is invalid. Received: " + tag);
      }
      // This layout accepts two tags. The portrait tag builds
      // FragmentExamQuickSubmitPageBindingImpl and the landscape tag builds the separate Land
      // class, so each orientation gets the binding that matches its view tree.
      case  LAYOUT_FRAGMENTEXAMQUICKSUBMITPAGE: {
        if ("layout/fragment_exam_quick_submit_page_0".equals(tag)) {
          return new FragmentExamQuickSubmitPageBindingImpl(component, view);
        }
        // Checked only after the portrait tag fails; because the two strings differ, the order of
        // the two tests does not change the result.
        if ("layout-land/fragment_exam_quick_submit_page_0".equals(tag)) {
          return new FragmentExamQuickSubmitPageBindingLandImpl(component, view);
        }
        // Reached when the tag matches neither the portrait nor the landscape string of this
        // layout.
        throw new IllegalArgumentException("The tag for fragment_exam_quick_submit_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXAMSUBMITPAGE: {
        if ("layout/fragment_exam_submit_page_0".equals(tag)) {
          return new FragmentExamSubmitPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exam_submit_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEARNUNITLIST: {
        if ("layout/fragment_learn_unit_list_0".equals(tag)) {
          return new LearnUnitListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_learn_unit_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEQUIZSUMMARY: {
        if ("layout/fragment_live_quiz_summary_0".equals(tag)) {
          return new FragmentLiveQuizSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_quiz_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLPINFOPAGE: {
        if ("layout/fragment_lp_info_page_0".equals(tag)) {
          return new LPInfoPageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lp_info_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGPAGE: {
        if ("layout/fragment_onboarding_page_0".equals(tag)) {
          return new OnboardingPageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUIZLIST: {
        if ("layout/fragment_quiz_list_0".equals(tag)) {
          return new QuizListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATS: {
        if ("layout/fragment_stats_0".equals(tag)) {
          return new FragmentStatsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stats is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMANSWER: {
        if ("layout/item_answer_0".equals(tag)) {
          return new ItemAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMANSWEROPEN: {
        if ("layout/item_answer_open_0".equals(tag)) {
          return new ItemAnswerOpenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_answer_open is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTENTUNIT: {
        if ("layout/item_content_unit_0".equals(tag)) {
          return new ContentUnitItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_content_unit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTENTUNITFAVORITES: {
        if ("layout/item_content_unit_favorites_0".equals(tag)) {
          return new ContentUnitFavoritesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_content_unit_favorites is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXAMQUESTIONINFO: {
        if ("layout/item_exam_question_info_0".equals(tag)) {
          return new ItemExamQuestionInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exam_question_info is invalid. Received: " + tag);
      }
      // Internal number 50, the last one this method can receive from getDataBinder.
      case  LAYOUT_ITEMLEARNUNIT: {
        if ("layout/item_learn_unit_0".equals(tag)) {
          return new LearnUnitItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_learn_unit is invalid. Received: " + tag);
      }
    }
    // Reached for an internal number in 1 to 50 that has no case above. getDataBinder then passes
    // this null back to its caller.
    return null;
  }

  /**
   * Handles internal numbers 51 to 63, using the same tag-matching rule as
   * internalGetViewDataBinding0. For the view_ layouts it wraps the single root view in a
   * one-element array, because those binding classes are constructed from a View array.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Internal number 51, the first one routed here, since (51 - 1) / 50 = 1.
      case  LAYOUT_ITEMLEARNUNITLPPROGRESS: {
        if ("layout/item_learn_unit_lp_progress_0".equals(tag)) {
          return new ItemLearnUnitLpProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_learn_unit_lp_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLEARNINGCARD: {
        if ("layout/item_learning_card_0".equals(tag)) {
          return new ItemLearningCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_learning_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLEARNINGSESSIONQUIZ: {
        if ("layout/item_learning_session_quiz_0".equals(tag)) {
          return new ItemLearningSessionQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_learning_session_quiz is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTATFEATURE: {
        if ("layout/item_stat_feature_0".equals(tag)) {
          return new ItemStatFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stat_feature is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNUNITBILLING: {
        if ("layout/learn_unit_billing_0".equals(tag)) {
          return new LearnUnitBillingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for learn_unit_billing is invalid. Received: " + tag);
      }
      case  LAYOUT_QUIZPROGRESSINDICATOR: {
        if ("layout/quiz_progress_indicator_0".equals(tag)) {
          return new QuizProgressIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quiz_progress_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEXAMQUESTIONINFO: {
        if ("layout/view_exam_question_info_0".equals(tag)) {
          // The one-element array lets the single-view path reuse the array constructor that the
          // View[] overload of getDataBinder also calls.
          return new ViewExamQuestionInfoBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_exam_question_info is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLEARNUNITDETAILROW: {
        if ("layout/view_learn_unit_detail_row_0".equals(tag)) {
          return new ViewLearnUnitDetailRowBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_learn_unit_detail_row is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLPINFOPAGE: {
        if ("layout/view_lp_info_page_0".equals(tag)) {
          return new LPInfoPageBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_lp_info_page is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLPSEEKBAR: {
        if ("layout/view_lp_seekbar_0".equals(tag)) {
          return new ViewLpSeekbarBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_lp_seekbar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTATSITEM: {
        if ("layout/view_stats_item_0".equals(tag)) {
          return new ViewStatsItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_stats_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTATSRETRYQUESTIONS: {
        if ("layout/view_stats_retry_questions_0".equals(tag)) {
          return new ViewStatsRetryQuestionsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_stats_retry_questions is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTATSSCORE: {
        if ("layout/view_stats_score_0".equals(tag)) {
          return new ViewStatsScoreBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_stats_score is invalid. Received: " + tag);
      }
    }
    // Reached for a number in this block that has no case above; it gives the same null result as
    // an unknown layout.
    return null;
  }

  /**
   * Builds the binding for one inflated root view. It returns null for a layout id that is not in
   * INTERNAL_LAYOUT_ID_LOOKUP and throws for a known layout whose view has no tag or a wrong tag.
   * For example, R.layout.item_learning_card maps to 52, and (52 - 1) / 50 = 1, so
   * internalGetViewDataBinding1 handles it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why no internal number is 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip straight to return null without reading the view's tag at all.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, so the dispatch methods compare against this
      // one value.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported apart from a wrong one, as a plain RuntimeException rather
        // than IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in blocks of 50 per lookup method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Integer division maps 1 to 50 to 0 and 51 to 100 to 1. For example, 50 gives 49 / 50 = 0
      // and 63 gives 62 / 50 = 1. A number of 101 or more would match neither case and give null,
      // so a third block would need its own case.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null here means that the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Builds the binding from several root views, but only for the view_ layouts, numbers 57 to 63.
   * Any other known layout gets null here even though the single-view overload would bind it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // failing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: 0 means the resource id is not one of these
    // layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other array elements are not inspected here and
      // are handed to the binding constructor unchanged.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The same missing-tag rule as the single-view overload, applied to views[0].
        throw new RuntimeException("view must have a tag");
      }
      // The switch uses the internal number directly with no block split, because all seven
      // layouts it handles fall within 57 to 63.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWEXAMQUESTIONINFO: {
          if ("layout/view_exam_question_info_0".equals(tag)) {
            // The whole array is passed through, unlike the single-view path, which builds a
            // one-element array.
            return new ViewExamQuestionInfoBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_exam_question_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLEARNUNITDETAILROW: {
          if ("layout/view_learn_unit_detail_row_0".equals(tag)) {
            return new ViewLearnUnitDetailRowBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_learn_unit_detail_row is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLPINFOPAGE: {
          if ("layout/view_lp_info_page_0".equals(tag)) {
            return new LPInfoPageBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_lp_info_page is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLPSEEKBAR: {
          if ("layout/view_lp_seekbar_0".equals(tag)) {
            return new ViewLpSeekbarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_lp_seekbar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTATSITEM: {
          if ("layout/view_stats_item_0".equals(tag)) {
            return new ViewStatsItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_stats_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTATSRETRYQUESTIONS: {
          if ("layout/view_stats_retry_questions_0".equals(tag)) {
            return new ViewStatsRetryQuestionsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_stats_retry_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTATSSCORE: {
          if ("layout/view_stats_score_0".equals(tag)) {
            return new ViewStatsScoreBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_stats_score is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts and for known layouts that are not among the seven view_ cases.
    return null;
  }

  /**
   * Turns a view tag back into its R.layout resource id, returning 0 for a null or unknown tag.
   * Both the layout and the layout-land tags of fragment_exam_quick_submit_page and
   * fragment_question give the same resource id. Every non-zero result is also a key of
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early also skips loading InnerLayoutIdLookup, whose table is built only the first
    // time sKeys is read.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer, which
    // fills the whole map before this get returns.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing tag is mapped to 0
    // first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into its name, such as 14 into "viewmodel". An id outside
   * 0 to 14 gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup, and its static initializer fills the table before the
    // lookup runs.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one further mapper from the androidx base adapters
   * package. The capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of that mapper is created on each call rather than cached in a field.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested static class, so its table is built only when convertBrIdToString first reads sKeys,
   * not when DataBinderMapperImpl is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 15 matches the ids 0 to 14 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Id 0 maps to "_all", a name set apart from the named variables with ids 1 to 14.
      sKeys.put(0, "_all");
      sKeys.put(1, "currentCard");
      sKeys.put(2, "currentItem");
      sKeys.put(3, "currentPage");
      sKeys.put(4, "currentQuestion");
      sKeys.put(5, "downloadHandler");
      sKeys.put(6, "icon");
      sKeys.put(7, "label");
      sKeys.put(8, "numberOfCards");
      sKeys.put(9, "numberOfItems");
      sKeys.put(10, "numberOfPages");
      sKeys.put(11, "numberOfQuestions");
      sKeys.put(12, "pinCode");
      sKeys.put(13, "value");
      // The highest id, 14; convertBrIdToString returns null for any id above it.
      sKeys.put(14, "viewmodel");
    }
  }

  /**
   * Nested static class, so its map is filled only when getLayoutId first reads sKeys, and a null
   * tag never triggers that load.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 65 equals the number of put calls below: 63 layouts plus the extra layout-land tags
     * of two of them.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(65);

    static {
      // Each key is the exact tag string that the dispatch methods compare against, and each value
      // is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP translates.
      sKeys.put("layout/activity_company_details_0", de.elvetra.R.layout.activity_company_details);
      sKeys.put("layout/activity_exam_finished_0", de.elvetra.R.layout.activity_exam_finished);
      sKeys.put("layout/activity_exam_user_data_0", de.elvetra.R.layout.activity_exam_user_data);
      sKeys.put("layout/activity_explanation_0", de.elvetra.R.layout.activity_explanation);
      sKeys.put("layout/activity_home_0", de.elvetra.R.layout.activity_home);
      sKeys.put("layout/activity_info_0", de.elvetra.R.layout.activity_info);
      sKeys.put("layout/activity_job_details_0", de.elvetra.R.layout.activity_job_details);
      sKeys.put("layout/activity_jobmarket_0", de.elvetra.R.layout.activity_jobmarket);
      sKeys.put("layout/activity_learn_plan_0", de.elvetra.R.layout.activity_learn_plan);
      sKeys.put("layout/activity_learn_unit_0", de.elvetra.R.layout.activity_learn_unit);
      sKeys.put("layout/activity_learning_cards_0", de.elvetra.R.layout.activity_learning_cards);
      sKeys.put("layout/activity_live_quiz_user_data_0", de.elvetra.R.layout.activity_live_quiz_user_data);
      sKeys.put("layout/activity_lp_info_0", de.elvetra.R.layout.activity_lp_info);
      sKeys.put("layout/activity_onboarding_0", de.elvetra.R.layout.activity_onboarding);
      sKeys.put("layout/activity_pin_0", de.elvetra.R.layout.activity_pin);
      sKeys.put("layout/activity_quiz_0", de.elvetra.R.layout.activity_quiz);
      sKeys.put("layout/activity_scanner_0", de.elvetra.R.layout.activity_scanner);
      sKeys.put("layout/activity_search_0", de.elvetra.R.layout.activity_search);
      sKeys.put("layout/activity_settings_0", de.elvetra.R.layout.activity_settings);
      sKeys.put("layout/activity_stats_0", de.elvetra.R.layout.activity_stats);
      sKeys.put("layout/activity_updates_0", de.elvetra.R.layout.activity_updates);
      sKeys.put("layout/bottom_nav_exam_0", de.elvetra.R.layout.bottom_nav_exam);
      sKeys.put("layout/bottom_nav_normal_0", de.elvetra.R.layout.bottom_nav_normal);
      sKeys.put("layout/bottom_panel_survey_0", de.elvetra.R.layout.bottom_panel_survey);
      sKeys.put("layout/dialog_announcement_0", de.elvetra.R.layout.dialog_announcement);
      sKeys.put("layout/dialog_enter_password_0", de.elvetra.R.layout.dialog_enter_password);
      sKeys.put("layout/dialog_exam_0", de.elvetra.R.layout.dialog_exam);
      sKeys.put("layout/dialog_job_contact_0", de.elvetra.R.layout.dialog_job_contact);
      sKeys.put("layout/dialog_job_offer_0", de.elvetra.R.layout.dialog_job_offer);
      sKeys.put("layout/dialog_photo_image_0", de.elvetra.R.layout.dialog_photo_image);
      sKeys.put("layout/dialog_promo_code_0", de.elvetra.R.layout.dialog_promo_code);
      sKeys.put("layout/dialog_quiz_continuation_0", de.elvetra.R.layout.dialog_quiz_continuation);
      sKeys.put("layout/fragment_exam_quick_submit_page_0", de.elvetra.R.layout.fragment_exam_quick_submit_page);
      // The landscape tag maps to the same resource id as the portrait tag above it, so
      // getLayoutId cannot tell the two orientations apart; only the dispatch methods use the tag
      // to choose between them.
      sKeys.put("layout-land/fragment_exam_quick_submit_page_0", de.elvetra.R.layout.fragment_exam_quick_submit_page);
      sKeys.put("layout/fragment_exam_submit_page_0", de.elvetra.R.layout.fragment_exam_submit_page);
      sKeys.put("layout/fragment_learn_unit_list_0", de.elvetra.R.layout.fragment_learn_unit_list);
      sKeys.put("layout/fragment_live_quiz_summary_0", de.elvetra.R.layout.fragment_live_quiz_summary);
      sKeys.put("layout/fragment_lp_info_page_0", de.elvetra.R.layout.fragment_lp_info_page);
      sKeys.put("layout/fragment_onboarding_page_0", de.elvetra.R.layout.fragment_onboarding_page);
      sKeys.put("layout/fragment_question_0", de.elvetra.R.layout.fragment_question);
      // Second tag for fragment_question, mapping to the same resource id as the portrait entry
      // just above.
      sKeys.put("layout-land/fragment_question_0", de.elvetra.R.layout.fragment_question);
      sKeys.put("layout/fragment_question_answers_0", de.elvetra.R.layout.fragment_question_answers);
      sKeys.put("layout/fragment_question_description_0", de.elvetra.R.layout.fragment_question_description);
      sKeys.put("layout/fragment_quiz_list_0", de.elvetra.R.layout.fragment_quiz_list);
      sKeys.put("layout/fragment_stats_0", de.elvetra.R.layout.fragment_stats);
      sKeys.put("layout/item_answer_0", de.elvetra.R.layout.item_answer);
      sKeys.put("layout/item_answer_open_0", de.elvetra.R.layout.item_answer_open);
      sKeys.put("layout/item_category_0", de.elvetra.R.layout.item_category);
      sKeys.put("layout/item_content_unit_0", de.elvetra.R.layout.item_content_unit);
      sKeys.put("layout/item_content_unit_favorites_0", de.elvetra.R.layout.item_content_unit_favorites);
      sKeys.put("layout/item_exam_question_info_0", de.elvetra.R.layout.item_exam_question_info);
      sKeys.put("layout/item_learn_unit_0", de.elvetra.R.layout.item_learn_unit);
      sKeys.put("layout/item_learn_unit_lp_progress_0", de.elvetra.R.layout.item_learn_unit_lp_progress);
      sKeys.put("layout/item_learning_card_0", de.elvetra.R.layout.item_learning_card);
      sKeys.put("layout/item_learning_session_quiz_0", de.elvetra.R.layout.item_learning_session_quiz);
      sKeys.put("layout/item_stat_feature_0", de.elvetra.R.layout.item_stat_feature);
      sKeys.put("layout/learn_unit_billing_0", de.elvetra.R.layout.learn_unit_billing);
      sKeys.put("layout/quiz_progress_indicator_0", de.elvetra.R.layout.quiz_progress_indicator);
      sKeys.put("layout/view_exam_question_info_0", de.elvetra.R.layout.view_exam_question_info);
      sKeys.put("layout/view_learn_unit_detail_row_0", de.elvetra.R.layout.view_learn_unit_detail_row);
      sKeys.put("layout/view_lp_info_page_0", de.elvetra.R.layout.view_lp_info_page);
      sKeys.put("layout/view_lp_seekbar_0", de.elvetra.R.layout.view_lp_seekbar);
      sKeys.put("layout/view_stats_item_0", de.elvetra.R.layout.view_stats_item);
      sKeys.put("layout/view_stats_retry_questions_0", de.elvetra.R.layout.view_stats_retry_questions);
      // The last entry; the map is never written after this static block finishes.
      sKeys.put("layout/view_stats_score_0", de.elvetra.R.layout.view_stats_score);
    }
  }
}

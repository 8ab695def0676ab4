/*
 * Declares the binding type for the quiz layout, with public final references to its views, two
 * included layouts held as nested bindings, and four bottom-panel variants held as ViewStubProxy.
 * Two bindable int properties, current question and number of questions, live in protected fields.
 * Their setters are abstract, while the getters here only read the fields. Every inflate and bind
 * overload uses R.layout.activity_quiz, and the shorter ones supply
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;

import de.elvetra.R;
import de.elvetra.quiz.QuizViewPager;
import de.elvetra.quiz.view.QuestionTimer;

public abstract class ActivityQuizBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomPanel;

  /**
   * The bottom-panel variants are view stubs. A stub's view exists only after it is inflated, and
   * ViewStubProxy.isInflated tells whether that has happened.
   */
  @NonNull
  public final ViewStubProxy bottomPanelExam;

  @NonNull
  public final ViewStubProxy bottomPanelLiveEvent;

  @NonNull
  public final ViewStubProxy bottomPanelNormal;

  @NonNull
  public final ViewStubProxy bottomPanelSurvey;

  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final ImageView feedbackImage;

  /**
   * Hosts Compose UI content inside this view-based layout.
   */
  @NonNull
  public final ComposeView feedbackPlacement;

  @NonNull
  public final RelativeLayout liveQuizOverlay;

  @NonNull
  public final TextView liveQuizOverlayPanel;

  @NonNull
  public final LottieAnimationView liveQuizProgress;

  @NonNull
  public final TextView liveQuizStatus;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final QuizViewPager pager;

  @NonNull
  public final TextView placement;

  /**
   * Included layouts appear as their own binding objects rather than as plain views.
   */
  @NonNull
  public final OverlayLiveQuizBinding pollOverlay;

  @NonNull
  public final QuizProgressIndicatorBinding progress;

  @NonNull
  public final TextView questionNumber;

  @NonNull
  public final QuestionTimer questionTimer;

  @NonNull
  public final TextView timeCounter;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Until a subclass writes this field, getCurrentQuestion returns 0.
   */
  @Bindable
  protected int mCurrentQuestion;

  /**
   * Until a subclass writes this field, getNumberOfQuestions returns 0.
   */
  @Bindable
  protected int mNumberOfQuestions;

  /**
   * The views are assigned once, in the same order as the fields, and _localFieldCount goes to the
   * superclass for observed-field tracking.
   */
  protected ActivityQuizBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomPanel, ViewStubProxy bottomPanelExam, ViewStubProxy bottomPanelLiveEvent,
      ViewStubProxy bottomPanelNormal, ViewStubProxy bottomPanelSurvey,
      RelativeLayout contentRoot, ImageView feedbackImage, ComposeView feedbackPlacement,
      RelativeLayout liveQuizOverlay, TextView liveQuizOverlayPanel,
      LottieAnimationView liveQuizProgress, TextView liveQuizStatus, LottieAnimationView lottie,
      QuizViewPager pager, TextView placement, OverlayLiveQuizBinding pollOverlay,
      QuizProgressIndicatorBinding progress, TextView questionNumber, QuestionTimer questionTimer,
      TextView timeCounter, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPanel = bottomPanel;
    this.bottomPanelExam = bottomPanelExam;
    this.bottomPanelLiveEvent = bottomPanelLiveEvent;
    this.bottomPanelNormal = bottomPanelNormal;
    this.bottomPanelSurvey = bottomPanelSurvey;
    this.contentRoot = contentRoot;
    this.feedbackImage = feedbackImage;
    this.feedbackPlacement = feedbackPlacement;
    this.liveQuizOverlay = liveQuizOverlay;
    this.liveQuizOverlayPanel = liveQuizOverlayPanel;
    this.liveQuizProgress = liveQuizProgress;
    this.liveQuizStatus = liveQuizStatus;
    this.lottie = lottie;
    this.pager = pager;
    this.placement = placement;
    this.pollOverlay = pollOverlay;
    this.progress = progress;
    this.questionNumber = questionNumber;
    this.questionTimer = questionTimer;
    this.timeCounter = timeCounter;
    this.toolbar = toolbar;
  }

  /**
   * Abstract here, so getCurrentQuestion only returns what an implementation stored in
   * mCurrentQuestion.
   */
  public abstract void setCurrentQuestion(int currentQuestion);

  public int getCurrentQuestion() {
    return mCurrentQuestion;
  }

  /**
   * Abstract here, so getNumberOfQuestions only returns what an implementation stored in
   * mNumberOfQuestions.
   */
  public abstract void setNumberOfQuestions(int numberOfQuestions);

  public int getNumberOfQuestions() {
    return mNumberOfQuestions;
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. The component, which may be
    // null, is passed on unchanged.
    return ViewDataBinding.<ActivityQuizBinding>inflateInternal(inflater, R.layout.activity_quiz, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned detached.
    return ViewDataBinding.<ActivityQuizBinding>inflateInternal(inflater, R.layout.activity_quiz, null, false, component);
  }

  public static ActivityQuizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuizBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from activity_quiz.
    return (ActivityQuizBinding)bind(component, view, R.layout.activity_quiz);
  }
}

/*
 * Connects the overlay_live_quiz layout to typed references for its branding logo, countdown
 * animation and wrapper, question type texts, and survey group, icon and text. inflate creates the
 * view tree and passes its root to bind. bind looks up each required child by id and builds the
 * binding only if all of them are found. No variables, dirty tracking or rebinding exist here, so
 * callers set the views directly.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import de.elvetra.R;

public final class OverlayLiveQuizBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView brandingLogo;

  @NonNull
  public final LottieAnimationView countdown;

  @NonNull
  public final ConstraintLayout countdownWrapper;

  @NonNull
  public final TextView questionType;

  @NonNull
  public final TextView questionTypeHint;

  @NonNull
  public final Group surveyGroup;

  @NonNull
  public final ImageView surveyQuestionIcon;

  @NonNull
  public final TextView surveyQuestionText;

  private OverlayLiveQuizBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView brandingLogo, @NonNull LottieAnimationView countdown,
      @NonNull ConstraintLayout countdownWrapper, @NonNull TextView questionType,
      @NonNull TextView questionTypeHint, @NonNull Group surveyGroup,
      @NonNull ImageView surveyQuestionIcon, @NonNull TextView surveyQuestionText) {
    this.rootView = rootView;
    this.brandingLogo = brandingLogo;
    this.countdown = countdown;
    this.countdownWrapper = countdownWrapper;
    this.questionType = questionType;
    this.questionTypeHint = questionTypeHint;
    this.surveyGroup = surveyGroup;
    this.surveyQuestionIcon = surveyQuestionIcon;
    this.surveyQuestionText = surveyQuestionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayLiveQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayLiveQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand, so parent may be null only when
    // attachToParent is false; with true and a null parent, the addView call throws.
    View root = inflater.inflate(R.layout.overlay_live_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayLiveQuizBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so when a lookup returns null the break leaves id naming
    // the first missing view in this order. For example, if branding_logo and countdown are found
    // but countdown_wrapper is absent, id is R.id.countdown_wrapper.
    missingId: {
      id = R.id.branding_logo;
      ShapeableImageView brandingLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandingLogo == null) {
        break missingId;
      }

      id = R.id.countdown;
      LottieAnimationView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.countdown_wrapper;
      ConstraintLayout countdownWrapper = ViewBindings.findChildViewById(rootView, id);
      if (countdownWrapper == null) {
        break missingId;
      }

      id = R.id.question_type;
      TextView questionType = ViewBindings.findChildViewById(rootView, id);
      if (questionType == null) {
        break missingId;
      }

      id = R.id.question_type_hint;
      TextView questionTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (questionTypeHint == null) {
        break missingId;
      }

      id = R.id.survey_group;
      Group surveyGroup = ViewBindings.findChildViewById(rootView, id);
      if (surveyGroup == null) {
        break missingId;
      }

      id = R.id.survey_question_icon;
      ImageView surveyQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionIcon == null) {
        break missingId;
      }

      id = R.id.survey_question_text;
      TextView surveyQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new OverlayLiveQuizBinding((ConstraintLayout) rootView, brandingLogo, countdown,
          countdownWrapper, questionType, questionTypeHint, surveyGroup, surveyQuestionIcon,
          surveyQuestionText);
    }
    // Reached only through a break; the resource name of the missing id goes into the thrown
    // NullPointerException's message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

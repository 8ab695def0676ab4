/*
 * Binds the lc_back layout by plain view lookup, with no binding variables or observers. inflate
 * always inflates detached and, when asked, adds the root to parent afterwards, so bind sees the
 * same tree either way. bind looks up six required children by id in a fixed order. It builds the
 * binding only if all six are present; otherwise it throws with the resource name of the first
 * absent id. The root must be a ConstraintLayout, since bind casts it.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elvetra.R;
import de.elvetra.ui.learning_card.view.YesNoView;

public final class LcBackBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a ConstraintLayout, not as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final ImageView answerImage;

  @NonNull
  public final TextView answerLabel;

  @NonNull
  public final WebView answerVideo;

  @NonNull
  public final ImageView explain;

  /**
   * The lookup is typed, so the view with id lp_buttons must be a YesNoView.
   */
  @NonNull
  public final YesNoView lpButtons;

  private LcBackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView answer,
      @NonNull ImageView answerImage, @NonNull TextView answerLabel, @NonNull WebView answerVideo,
      @NonNull ImageView explain, @NonNull YesNoView lpButtons) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerImage = answerImage;
    this.answerLabel = answerLabel;
    this.answerVideo = answerVideo;
    this.explain = explain;
    this.lpButtons = lpButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LcBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LcBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so parent only supplies layout params
    // here.
    View root = inflater.inflate(R.layout.lc_back, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LcBackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores id before its lookup, so after a break id holds the first missing one. For
    // example, if answer_label is absent, answer and answer_image were found and the error names
    // answer_label.
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answer_image;
      ImageView answerImage = ViewBindings.findChildViewById(rootView, id);
      if (answerImage == null) {
        break missingId;
      }

      id = R.id.answer_label;
      TextView answerLabel = ViewBindings.findChildViewById(rootView, id);
      if (answerLabel == null) {
        break missingId;
      }

      id = R.id.answer_video;
      WebView answerVideo = ViewBindings.findChildViewById(rootView, id);
      if (answerVideo == null) {
        break missingId;
      }

      id = R.id.explain;
      ImageView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.lp_buttons;
      YesNoView lpButtons = ViewBindings.findChildViewById(rootView, id);
      if (lpButtons == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LcBackBinding((ConstraintLayout) rootView, answer, answerImage, answerLabel,
          answerVideo, explain, lpButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the lc_front layout to five typed child views by id lookup, without bindable variables.
 * Both inflate forms inflate detached and then optionally add the root to parent, and bind builds
 * the object. bind checks the children in a fixed order and throws on the first one not found,
 * naming its resource. The root view is cast to ConstraintLayout, so the layout must have one at
 * its top.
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

public final class LcFrontBinding implements ViewBinding {
  /**
   * Hidden behind getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView descriptionImage;

  @NonNull
  public final WebView descriptionVideo;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final TextView quizTitle;

  private LcFrontBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull ImageView descriptionImage, @NonNull WebView descriptionVideo,
      @NonNull ImageView favorite, @NonNull TextView quizTitle) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionImage = descriptionImage;
    this.descriptionVideo = descriptionVideo;
    this.favorite = favorite;
    this.quizTitle = quizTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LcFrontBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so no attaching happens and the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LcFrontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false here keeps inflate from attaching; the optional add below does that instead, and
    // parent meanwhile only supplies layout params.
    View root = inflater.inflate(R.layout.lc_front, parent, false);
    if (attachToParent) {
      // Reaching this line with attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LcFrontBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Assigning id before every lookup lets the code after the block name whichever view was
    // missing. For example, a missing favorite means description, description_image and
    // description_video were found.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_image;
      ImageView descriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionImage == null) {
        break missingId;
      }

      id = R.id.description_video;
      WebView descriptionVideo = ViewBindings.findChildViewById(rootView, id);
      if (descriptionVideo == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.quiz_title;
      TextView quizTitle = ViewBindings.findChildViewById(rootView, id);
      if (quizTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new LcFrontBinding((ConstraintLayout) rootView, description, descriptionImage,
          descriptionVideo, favorite, quizTitle);
    }
    // getResourceName turns the id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

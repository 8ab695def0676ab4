/*
 * Wraps fragment_question_explanation: a FrameLayout root with five required children, namely the
 * dismiss arrow, the explanation text, its background container, a status line and a web-link
 * line. inflate creates the tree without attaching it, optionally adds it to the parent, and then
 * hands it to bind. bind looks up each child in a fixed order. It either builds the binding from
 * all five or throws a NullPointerException naming the first id it could not find.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elvetra.R;

/**
 * View binding for fragment_question_explanation: status, explanation text, web link, dismiss arrow and the coloured background.
 */
public final class FragmentQuestionExplanationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dismissArrow;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final LinearLayout explanationBackground;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView weblink;

  private FragmentQuestionExplanationBinding(@NonNull FrameLayout rootView, @NonNull ImageView dismissArrow, @NonNull TextView explanation, @NonNull LinearLayout explanationBackground, @NonNull TextView status, @NonNull TextView weblink) {
    this.rootView = rootView;
    this.dismissArrow = dismissArrow;
    this.explanation = explanation;
    this.explanationBackground = explanationBackground;
    this.status = status;
    this.weblink = weblink;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_question_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionExplanationBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id naming the first missing view for the message below.
    missingId: {
      id = R.id.dismissArrow;
      // findChildViewById searches below rootView, so the root's own id is never matched.
      ImageView dismissArrow = ViewBindings.findChildViewById(rootView, id);
      if (dismissArrow == null) {
        break missingId;
      }

      id = R.id.explanation;
      // Once one lookup fails the rest are skipped, so only one id is reported even when several
      // views are missing.
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.explanation_background;
      LinearLayout explanationBackground = ViewBindings.findChildViewById(rootView, id);
      if (explanationBackground == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.weblink;
      TextView weblink = ViewBindings.findChildViewById(rootView, id);
      if (weblink == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a FrameLayout for the cast.
      return new FragmentQuestionExplanationBinding((FrameLayout) rootView, dismissArrow, explanation, explanationBackground, status, weblink);
    }
    // If, say, explanation is missing, id still holds R.id.explanation, and the message ends with
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for the answer layout, whose views are inflated straight into a caller's parent.
 * The root held here is that parent, or whatever view bind is given, not a view of the layout
 * itself. bind searches the root for four required views in a labeled block, tracking the current
 * id so that a missing view is named in the NullPointerException thrown after the block.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elvetra.R;

public final class ViewAnswerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView answerHintRight;

  @NonNull
  public final TextView answerHintWrong;

  @NonNull
  public final ImageView answerSelection;

  @NonNull
  public final TextView answerText;

  private ViewAnswerBinding(@NonNull View rootView, @NonNull ImageView answerHintRight,
      @NonNull TextView answerHintWrong, @NonNull ImageView answerSelection,
      @NonNull TextView answerText) {
    this.rootView = rootView;
    this.answerHintRight = answerHintRight;
    this.answerHintWrong = answerHintWrong;
    this.answerSelection = answerSelection;
    this.answerText = answerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is always attached to it, so null is rejected
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to parent, and the parent, not the returned view, is passed to bind,
    // so the lookups search under parent.
    inflater.inflate(R.layout.view_answer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answer_hint_right;
      ImageView answerHintRight = ViewBindings.findChildViewById(rootView, id);
      if (answerHintRight == null) {
        break missingId;
      }

      id = R.id.answer_hint_wrong;
      TextView answerHintWrong = ViewBindings.findChildViewById(rootView, id);
      if (answerHintWrong == null) {
        break missingId;
      }

      id = R.id.answer_selection;
      ImageView answerSelection = ViewBindings.findChildViewById(rootView, id);
      if (answerSelection == null) {
        break missingId;
      }

      id = R.id.answer_text;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      // The root stays a plain View, so no cast can fail at this step.
      return new ViewAnswerBinding(rootView, answerHintRight, answerHintWrong, answerSelection,
          answerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

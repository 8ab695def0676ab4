/*
 * View binding for the exam quiz toolbar layout. inflate creates the layout; bind looks up the
 * three required TextViews under the root and wraps them, with the root cast to ConstraintLayout.
 * The lookups run in a labeled block where id holds the id being searched. A failed lookup breaks
 * out, and the code after the block reports that id by resource name in a NullPointerException.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elvetra.R;

public final class ToolbarQuizExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView completedIndicator;

  @NonNull
  public final TextView questionNumber;

  @NonNull
  public final TextView timeIndicator;

  private ToolbarQuizExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView completedIndicator, @NonNull TextView questionNumber,
      @NonNull TextView timeIndicator) {
    this.rootView = rootView;
    this.completedIndicator = completedIndicator;
    this.questionNumber = questionNumber;
    this.timeIndicator = timeIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarQuizExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarQuizExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only and the view is never attached here, so it is added at
    // most once, by addView below. If attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.toolbar_quiz_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarQuizExamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.completed_indicator;
      TextView completedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (completedIndicator == null) {
        break missingId;
      }

      id = R.id.question_number;
      TextView questionNumber = ViewBindings.findChildViewById(rootView, id);
      if (questionNumber == null) {
        break missingId;
      }

      id = R.id.time_indicator;
      TextView timeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (timeIndicator == null) {
        break missingId;
      }

      return new ToolbarQuizExamBinding((ConstraintLayout) rootView, completedIndicator,
          questionNumber, timeIndicator);
    }
    // Only the first missing view is reported, because lookups stop at the first null. For
    // example, with completed_indicator present but question_number absent, the message names
    // question_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the list_item_question_analytics layout, a LinearLayout root with two text views, using
 * plain view binding with no observers and no rebind cycle. Every inflate path goes through bind,
 * which looks up both children and fails at once when either is absent.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elvetra.R;

public final class ListItemQuestionAnalyticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNumWrong;

  @NonNull
  public final TextView tvText;

  private ListItemQuestionAnalyticsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNumWrong, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvNumWrong = tvNumWrong;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemQuestionAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemQuestionAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_question_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemQuestionAnalyticsBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, reports the id that was not found.
    int id;
    missingId: {
      id = R.id.tv_num_wrong;
      TextView tvNumWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvNumWrong == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ListItemQuestionAnalyticsBinding((LinearLayout) rootView, tvNumWrong, tvText);
    }
    // Turns the id from the failed lookup into its resource name for the exception message; for
    // example, it names the tv_text entry when only tvText is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

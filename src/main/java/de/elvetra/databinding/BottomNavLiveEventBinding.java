/*
 * Binds the seven child views of the bottom_nav_live_event layout, whose root is a
 * ConstraintLayout, by looking each one up by id instead of using a data binding component. Both
 * inflate overloads end in bind. bind resolves the views in a fixed order and builds the instance
 * through the private constructor. The first view it cannot find stops the search and raises a
 * NullPointerException that names that id's resource.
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

import de.elvetra.R;

public final class BottomNavLiveEventBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot so that callers reach the root only through the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView answerTimeIcon;

  @NonNull
  public final TextView answerTimeValue;

  @NonNull
  public final Group liveEventStatsGroup;

  @NonNull
  public final ImageView playerIcon;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final ImageView rightAnswersIcon;

  @NonNull
  public final TextView rightAnswersValue;

  private BottomNavLiveEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView answerTimeIcon, @NonNull TextView answerTimeValue,
      @NonNull Group liveEventStatsGroup, @NonNull ImageView playerIcon,
      @NonNull TextView playerName, @NonNull ImageView rightAnswersIcon,
      @NonNull TextView rightAnswersValue) {
    this.rootView = rootView;
    this.answerTimeIcon = answerTimeIcon;
    this.answerTimeValue = answerTimeValue;
    this.liveEventStatsGroup = liveEventStatsGroup;
    this.playerIcon = playerIcon;
    this.playerName = playerName;
    this.rightAnswersIcon = rightAnswersIcon;
    this.rightAnswersValue = rightAnswersValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavLiveEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated without a parent's layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavLiveEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so bind always receives the
    // layout's own root rather than the parent. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.bottom_nav_live_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavLiveEventBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each null result breaks out of this labeled block and skips the return. For example, if
    // player_icon is absent, the loop leaves with id equal to R.id.player_icon.
    missingId: {
      id = R.id.answer_time_icon;
      ImageView answerTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (answerTimeIcon == null) {
        break missingId;
      }

      id = R.id.answer_time_value;
      TextView answerTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (answerTimeValue == null) {
        break missingId;
      }

      id = R.id.live_event_stats_group;
      Group liveEventStatsGroup = ViewBindings.findChildViewById(rootView, id);
      if (liveEventStatsGroup == null) {
        break missingId;
      }

      id = R.id.player_icon;
      ImageView playerIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerIcon == null) {
        break missingId;
      }

      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.right_answers_icon;
      ImageView rightAnswersIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswersIcon == null) {
        break missingId;
      }

      id = R.id.right_answers_value;
      TextView rightAnswersValue = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswersValue == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new BottomNavLiveEventBinding((ConstraintLayout) rootView, answerTimeIcon,
          answerTimeValue, liveEventStatsGroup, playerIcon, playerName, rightAnswersIcon,
          rightAnswersValue);
    }
    // Turns the numeric id into its full resource name so that the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Declares the public binding for the score view: three count text views and static factories to
 * create or find it. The short overloads add DataBindingUtil's default component and forward to
 * the deprecated ones. Those call ViewDataBinding's inflateInternal or bind with the layout id,
 * and the generated subclass then passes the mapped views to this constructor.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

/**
 * Binding for view_stats_score (a <merge>): the right, wrong and skipped counts.
 */
public abstract class ViewStatsScoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView numCorrect;

  @NonNull
  public final TextView numSkipped;

  @NonNull
  public final TextView numWrong;

  /**
   * Parameters are in alphabetical order of the field names (correct, skipped, wrong). The
   * subclass must pass its slots to match.
   */
  protected ViewStatsScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView numCorrect, TextView numSkipped, TextView numWrong) {
    // The local field count is 0 because the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.numCorrect = numCorrect;
    this.numSkipped = numSkipped;
    this.numWrong = numWrong;
  }

  @NonNull
  public static ViewStatsScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the views are returned without being attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewStatsScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Root and attach flag pass through unchanged. Only the default component is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStatsScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout is a <merge>: attached to root, its one child is the bound view.
    return ViewDataBinding.<ViewStatsScoreBinding>inflateInternal(inflater, R.layout.view_stats_score, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewStatsScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attach false creates the views detached.
    return ViewDataBinding.<ViewStatsScoreBinding>inflateInternal(inflater, R.layout.view_stats_score, null, false, component);
  }

  public static ViewStatsScoreBinding bind(@NonNull View view) {
    // Returns the binding for an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStatsScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from view_stats_score, which is the id ViewDataBinding
    // resolves.
    return (ViewStatsScoreBinding)bind(component, view, R.layout.view_stats_score);
  }
}

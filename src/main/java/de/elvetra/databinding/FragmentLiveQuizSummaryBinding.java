/*
 * Declares the abstract data-binding type for the live quiz summary layout, with typed fields for
 * its stats views. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout's resource ID. The overloads without a component argument supply DataBindingUtil's
 * default component. bind takes the same default-component route, and the library resolves the
 * concrete subclass registered for the layout. That subclass's constructor fills the fields from
 * the views it maps.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;
import de.elvetra.quiz.view.ProgressCircleView;
import de.elvetra.quiz.view.StatsItemView;
import de.elvetra.quiz.view.StatsScoreView;

public abstract class FragmentLiveQuizSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView accuracyValue;

  @NonNull
  public final TextView accuracyValueDesc;

  @NonNull
  public final ProgressCircleView circle;

  @NonNull
  public final StatsItemView name;

  @NonNull
  public final StatsItemView placement;

  @NonNull
  public final StatsScoreView score;

  @NonNull
  public final LinearLayout statsCardsWrapper;

  @NonNull
  public final StatsItemView time;

  /**
   * The subclass passes the count of observable local fields and the views it found by ID. This
   * constructor only stores them after the superclass setup.
   */
  protected FragmentLiveQuizSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accuracyValue, TextView accuracyValueDesc, ProgressCircleView circle, StatsItemView name,
      StatsItemView placement, StatsScoreView score, LinearLayout statsCardsWrapper,
      StatsItemView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracyValue = accuracyValue;
    this.accuracyValueDesc = accuracyValueDesc;
    this.circle = circle;
    this.name = name;
    this.placement = placement;
    this.score = score;
    this.statsCardsWrapper = statsCardsWrapper;
    this.time = time;
  }

  @NonNull
  public static FragmentLiveQuizSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, so the result is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveQuizSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveQuizSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the data binding library, which creates the concrete binding for this
    // layout and attaches the root only when attachToRoot is true.
    return ViewDataBinding.<FragmentLiveQuizSummaryBinding>inflateInternal(inflater, R.layout.fragment_live_quiz_summary, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLiveQuizSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is detached.
    return ViewDataBinding.<FragmentLiveQuizSummaryBinding>inflateInternal(inflater, R.layout.fragment_live_quiz_summary, null, false, component);
  }

  public static FragmentLiveQuizSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveQuizSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout. The library looks up the binding
    // class by the given layout ID.
    return (FragmentLiveQuizSummaryBinding)bind(component, view, R.layout.fragment_live_quiz_summary);
  }
}

/*
 * Holds typed references to the views of the stats screen layout plus the StatsViewModel they
 * display. Every static bind and inflate method ends in the base class's lookup for
 * R.layout.fragment_stats, fills in the default binding component when none is passed, and casts
 * the result back to this type. The constructor only stores the views it is handed. Storing the
 * view model and pushing its values into the views is left to the subclass through setViewmodel.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;
import de.elvetra.quiz.view.ProgressCircleView;
import de.elvetra.quiz.view.StatsItemView;
import de.elvetra.quiz.view.StatsRetryQuestionsView;
import de.elvetra.quiz.view.StatsScoreView;
import de.elvetra.ui.stats.StatsViewModel;

public abstract class FragmentStatsBinding extends ViewDataBinding {
  /**
   * Last view model passed to setViewmodel; it may be null, and then the bound views receive zero
   * counts and null texts.
   */
  @Bindable
  protected StatsViewModel mViewmodel;

  public final TextView accuracyValue;

  public final TextView accuracyValueDesc;

  public final ProgressCircleView circle;

  public final FrameLayout frameLayout;

  /**
   * Binding of the included progress row layout rather than a plain view, so its own views and
   * bindings are reached through this object.
   */
  public final ItemLearnUnitLpProgressBinding progressRow;

  public final StatsRetryQuestionsView retry;

  public final StatsScoreView score;

  public final LinearLayout statsCardsWrapper;

  public final StatsItemView time;

  protected FragmentStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accuracyValue, TextView accuracyValueDesc, ProgressCircleView circle,
      FrameLayout frameLayout, ItemLearnUnitLpProgressBinding progressRow,
      StatsRetryQuestionsView retry, StatsScoreView score, LinearLayout statsCardsWrapper,
      StatsItemView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracyValue = accuracyValue;
    this.accuracyValueDesc = accuracyValueDesc;
    this.circle = circle;
    this.frameLayout = frameLayout;
    this.progressRow = progressRow;
    this.retry = retry;
    this.score = score;
    this.statsCardsWrapper = statsCardsWrapper;
    this.time = time;
  }

  /**
   * Binds an already inflated view; the layout ID passed on tells the base class which binding to
   * create for it.
   */
  public static FragmentStatsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatsBinding bind(View view, Object component) {
    return (FragmentStatsBinding)bind(component, view, R.layout.fragment_stats);
  }

  /**
   * Inflates with no parent, so the returned root takes no layout params from a container and is
   * not attached anywhere.
   */
  public static FragmentStatsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStatsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FragmentStatsBinding)inflateInternal(inflater, R.layout.fragment_stats, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentStatsBinding inflate(LayoutInflater inflater, Object component) {
    return (FragmentStatsBinding)inflateInternal(inflater, R.layout.fragment_stats, null, false, component);
  }

  public abstract void setViewmodel(StatsViewModel viewmodel);

  public StatsViewModel getViewmodel() {
    return mViewmodel;
  }
}

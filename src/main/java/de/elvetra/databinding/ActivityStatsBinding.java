/*
 * Holds typed view references for the activity_stats layout and static factories that either
 * inflate it or bind an existing tree. The short overloads fill in DataBindingUtil's default
 * component and forward to the deprecated ones, which call ViewDataBinding to inflate or bind and
 * then cast the result.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.elvetra.R;

public abstract class ActivityStatsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores the views. _localFieldCount tells the ViewDataBinding base how many observable
   * fields a subclass may watch.
   */
  protected ActivityStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinator, ViewPager2 pager, TabLayout tabs,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.activity_stats ties this call to that layout, and root and attachToRoot go to the
    // inflater unchanged.
    return ViewDataBinding.<ActivityStatsBinding>inflateInternal(inflater, R.layout.activity_stats, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStatsBinding>inflateInternal(inflater, R.layout.activity_stats, null, false, component);
  }

  @Nullable
  @Deprecated
  public static ActivityStatsBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view inflated from activity_stats. The cast result may be null, as the annotation
    // allows.
    return (ActivityStatsBinding)bind(component, view, R.layout.activity_stats);
  }
}

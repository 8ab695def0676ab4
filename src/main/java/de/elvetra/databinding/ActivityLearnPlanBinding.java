/*
 * Typed handles for the learning plan layout: an AppBarLayout, a CoordinatorLayout, a TabLayout, a
 * ViewPager2 and a Toolbar. The tabs and pager are only held here; nothing in this class connects
 * them. Overloads without a component argument forward with DataBindingUtil's default component.
 * The rest hand off to ViewDataBinding, which returns a subclass instance for
 * R.layout.activity_learn_plan.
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

public abstract class ActivityLearnPlanBinding extends ViewDataBinding {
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
   * Stores the given views unchanged and passes _localFieldCount to the base class.
   */
  protected ActivityLearnPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ActivityLearnPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLearnPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false only uses root for layout params, as with
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLearnPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding created for it, narrowed to
    // this type.
    return ViewDataBinding.<ActivityLearnPlanBinding>inflateInternal(inflater, R.layout.activity_learn_plan, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLearnPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLearnPlanBinding>inflateInternal(inflater, R.layout.activity_learn_plan, null, false, component);
  }

  public static ActivityLearnPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLearnPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_learn_plan tree for the cast to hold.
    return (ActivityLearnPlanBinding)bind(component, view, R.layout.activity_learn_plan);
  }
}

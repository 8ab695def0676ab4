/*
 * Holds typed references to a ViewPager, a TabLayout and a Toolbar from the explanation layout,
 * and provides the entry points that inflate the layout or bind an existing view. Each overload
 * without a component fills in the default DataBindingComponent and forwards. All inflate paths
 * therefore end in inflateInternal with the activity_explanation layout id.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.elvetra.R;

public abstract class ActivityExplanationBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Fields are assigned only here, from positional arguments that a subclass supplies in this
   * order.
   */
  protected ActivityExplanationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager pager, TabLayout tabs, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_explanation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller adds the returned root to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_explanation, null, false, component);
  }

  public static ActivityExplanationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExplanationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fits only when the view is the root of an activity_explanation layout.
    return (ActivityExplanationBinding)bind(component, view, R.layout.activity_explanation);
  }
}

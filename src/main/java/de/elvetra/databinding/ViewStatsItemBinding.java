/*
 * Declares the public face of the stats item binding: three final view fields and static
 * factories. The two-argument inflate and the single-argument bind fill in DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those overloads pass the layout id
 * to ViewDataBinding, which inflates or maps the views and builds the generated subclass that
 * fills these fields.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

/**
 * Binding for view_stats_item (a <merge>): icon, value and description of one stats card.
 */
public abstract class ViewStatsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView statsDesc;

  @NonNull
  public final ImageView statsIcon;

  @NonNull
  public final TextView statsValue;

  /**
   * Parameters come in alphabetical order of the field names (desc, icon, value). The subclass
   * must pass its slots in that order.
   */
  protected ViewStatsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statsDesc, ImageView statsIcon, TextView statsValue) {
    // _localFieldCount is the number of observed fields, which the subclass passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.statsDesc = statsDesc;
    this.statsIcon = statsIcon;
    this.statsValue = statsValue;
  }

  @NonNull
  public static ViewStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the views are returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewStatsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps root and attachToRoot and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStatsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout is a <merge>: attached to root, its one child is the bound view.
    return ViewDataBinding.<ViewStatsItemBinding>inflateInternal(inflater, R.layout.view_stats_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewStatsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attach false creates the views without a parent.
    return ViewDataBinding.<ViewStatsItemBinding>inflateInternal(inflater, R.layout.view_stats_item, null, false, component);
  }

  public static ViewStatsItemBinding bind(@NonNull View view) {
    // Looks up the binding for an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStatsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_stats_item. ViewDataBinding's bind picks
    // the generated class by layout id.
    return (ViewStatsItemBinding)bind(component, view, R.layout.view_stats_item);
  }
}

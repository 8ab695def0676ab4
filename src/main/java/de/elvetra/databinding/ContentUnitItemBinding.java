/*
 * Exposes the accuracy, info and title TextViews and a ProgressCircleView from the
 * item_content_unit layout as final fields of a ViewDataBinding. Overloads without a component
 * pass DataBindingUtil's default component on to the @Deprecated overloads. Those overloads use
 * R.layout.item_content_unit with inflateInternal or bind. ContentUnitItemBindingImpl extends this
 * class and takes the four views from a CardView root that mapBindings has resolved.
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
import de.elvetra.quiz.view.ProgressCircleView;

public abstract class ContentUnitItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView accuracy;

  @NonNull
  public final TextView info;

  @NonNull
  public final ProgressCircleView progressCircle;

  @NonNull
  public final TextView title;

  /**
   * The arguments come in alphabetical field order, while the Impl reads them from slots 4, 3, 1
   * and 2 of its mapped array.
   */
  protected ContentUnitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accuracy, TextView info, ProgressCircleView progressCircle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracy = accuracy;
    this.info = info;
    this.progressCircle = progressCircle;
    this.title = title;
  }

  @NonNull
  public static ContentUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component so that the common call needs no component argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentUnitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the item is returned detached and without a parent's layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentUnitItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag are passed unchanged, together with the item_content_unit layout
    // id.
    return ViewDataBinding.<ContentUnitItemBinding>inflateInternal(inflater, R.layout.item_content_unit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContentUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentUnitItemBinding>inflateInternal(inflater, R.layout.item_content_unit, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ContentUnitItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails at the cast if the view was not inflated from item_content_unit.
    return (ContentUnitItemBinding)bind(component, view, R.layout.item_content_unit);
  }
}

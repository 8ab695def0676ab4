/*
 * Abstract data binding for a learn-unit detail row, holding its icon ImageView and title TextView
 * as final fields set once in the constructor. All four inflate overloads end in inflateInternal
 * with view_learn_unit_detail_row, and both bind overloads end in ViewDataBinding.bind with that
 * id. Overloads without a component parameter pass DataBindingUtil.getDefaultComponent().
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

public abstract class ViewLearnUnitDetailRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView detailsIcon;

  @NonNull
  public final TextView detailsTitle;

  protected ViewLearnUnitDetailRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView detailsIcon, TextView detailsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsIcon = detailsIcon;
    this.detailsTitle = detailsTitle;
  }

  @NonNull
  public static ViewLearnUnitDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLearnUnitDetailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps root and attachToRoot as given. When attachToRoot is false, root only shapes the
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLearnUnitDetailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLearnUnitDetailRowBinding>inflateInternal(inflater, R.layout.view_learn_unit_detail_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewLearnUnitDetailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewLearnUnitDetailRowBinding>inflateInternal(inflater, R.layout.view_learn_unit_detail_row, null, false, component);
  }

  public static ViewLearnUnitDetailRowBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLearnUnitDetailRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library returns for this layout id to the row type.
    return (ViewLearnUnitDetailRowBinding)bind(component, view, R.layout.view_learn_unit_detail_row);
  }
}

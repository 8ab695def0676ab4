/*
 * Exposes the icon and text views of fragment_lp_info_page as typed final fields. The layout is
 * either inflated fresh or bound to an existing view, always through ViewDataBinding's
 * inflateInternal or bind keyed by that layout id. Overloads without a component pass
 * DataBindingUtil's default. With no bindable variables declared, callers set image and text on
 * the views themselves.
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

public abstract class LPInfoPageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  protected LPInfoPageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public static LPInfoPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form only supplies the default component before inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LPInfoPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params; with true, root must be non-null
    // because the view is added to it.
    return ViewDataBinding.<LPInfoPageFragmentBinding>inflateInternal(inflater, R.layout.fragment_lp_info_page, root, attachToRoot, component);
  }

  @NonNull
  public static LPInfoPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LPInfoPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the returned root view still needs to be placed by the
    // caller.
    return ViewDataBinding.<LPInfoPageFragmentBinding>inflateInternal(inflater, R.layout.fragment_lp_info_page, null, false, component);
  }

  public static LPInfoPageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LPInfoPageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is looked up by fragment_lp_info_page, so the view passed in should come from
    // that layout.
    return (LPInfoPageFragmentBinding)bind(component, view, R.layout.fragment_lp_info_page);
  }
}

/*
 * Gives typed access to the icon and text views of the view_lp_info_page layout. The inflate
 * overloads create that layout and the bind overloads wrap an existing view. All of them go
 * through ViewDataBinding's inflateInternal or bind with that one layout id, and overloads given
 * no component use DataBindingUtil's default. The class declares no variables or setters, so
 * callers fill the views directly.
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

public abstract class LPInfoPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  protected LPInfoPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public static LPInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot true also adds the new root to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LPInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root must be non-null when attachToRoot is true, since the new view is added to it.
    return ViewDataBinding.<LPInfoPageBinding>inflateInternal(inflater, R.layout.view_lp_info_page, root, attachToRoot, component);
  }

  @NonNull
  public static LPInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LPInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so no layout params come from one and the caller must attach the
    // root view.
    return ViewDataBinding.<LPInfoPageBinding>inflateInternal(inflater, R.layout.view_lp_info_page, null, false, component);
  }

  public static LPInfoPageBinding bind(@NonNull View view) {
    // Lookup is keyed by view_lp_info_page, so the view should be the root of that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LPInfoPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (LPInfoPageBinding)bind(component, view, R.layout.view_lp_info_page);
  }
}

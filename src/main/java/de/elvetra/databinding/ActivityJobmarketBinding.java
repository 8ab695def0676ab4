/*
 * Holds the views of the activity_jobmarket layout as typed final fields: a DrawerLayout, a nested
 * DrawerNavigationBinding, a RecyclerView, a SwipeRefreshLayout, an EditText, a Toolbar and the
 * three state views. Inflate and bind overloads without a component argument add DataBindingUtil's
 * default component and forward. The component-taking overloads call into ViewDataBinding, which
 * creates the concrete binding for the layout id.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.elvetra.R;

public abstract class ActivityJobmarketBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * A binding of its own rather than a view; the drawer's views are reached through this object's
   * fields.
   */
  @NonNull
  public final DrawerNavigationBinding navigation;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final LinearLayout statePlaceholder;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores references; navigation arrives already bound, so the subclass binds the drawer
   * view before calling this.
   */
  protected ActivityJobmarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, DrawerNavigationBinding navigation, RecyclerView recycler,
      EditText searchEdit, ImageView stateIcon, LinearLayout statePlaceholder, TextView stateText,
      SwipeRefreshLayout swiperefresh, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.navigation = navigation;
    this.recycler = recycler;
    this.searchEdit = searchEdit;
    this.stateIcon = stateIcon;
    this.statePlaceholder = statePlaceholder;
    this.stateText = stateText;
    this.swiperefresh = swiperefresh;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityJobmarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityJobmarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root gives layout params and receives the tree only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobmarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which concrete binding inflateInternal returns; the component is
    // passed through to it.
    return ViewDataBinding.<ActivityJobmarketBinding>inflateInternal(inflater, R.layout.activity_jobmarket, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityJobmarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJobmarketBinding>inflateInternal(inflater, R.layout.activity_jobmarket, null, false, component);
  }

  public static ActivityJobmarketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobmarketBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_jobmarket tree; the cast only narrows the base
    // bind's result.
    return (ActivityJobmarketBinding)bind(component, view, R.layout.activity_jobmarket);
  }
}

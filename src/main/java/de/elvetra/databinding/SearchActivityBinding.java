/*
 * Exposes the views of the search activity layout as final fields: drawer layout, coordinator, app
 * bar, toolbar, search field, content frame and floating action button. It also exposes a nested
 * DrawerNavigationBinding for the included navigation drawer. Static factories inflate
 * R.layout.activity_search or bind an existing view of it; the short overloads use
 * DataBindingUtil's default component and delegate to the component-taking ones. No bindable
 * variables are declared.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.elvetra.R;

public abstract class SearchActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton fab;

  @Nullable
  public final DrawerNavigationBinding navigation;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the references the concrete subclass found, including the already-wrapped navigation
   * binding.
   */
  protected SearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FrameLayout contentFrame, CoordinatorLayout coordinator,
      DrawerLayout drawerLayout, FloatingActionButton fab, DrawerNavigationBinding navigation,
      EditText searchEdit, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.contentFrame = contentFrame;
    this.coordinator = coordinator;
    this.drawerLayout = drawerLayout;
    this.fab = fab;
    this.navigation = navigation;
    this.searchEdit = searchEdit;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<SearchActivityBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false yield a detached view tree.
    return ViewDataBinding.<SearchActivityBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static SearchActivityBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for the view.
    return (SearchActivityBinding)bind(component, view, R.layout.activity_search);
  }
}

/*
 * Holds typed references to the home screen's drawer, toolbar, content frame and its floating
 * action buttons with their labels, for the activity_home layout. It declares no data variables,
 * so the binding serves only for view lookup. The static bind and inflate methods fill in the
 * default binding component when none is given and cast the base class's result to this type.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.elvetra.R;

public abstract class HomeActivityBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final FrameLayout contentFrame;

  public final CoordinatorLayout coordinator;

  public final DrawerLayout drawerLayout;

  public final FloatingActionButton fab;

  public final TextView fabText;

  /**
   * The drawer's navigation content is held as its own binding; the subclass passes null here when
   * that view is absent from the layout.
   */
  public final DrawerNavigationBinding navigation;

  /**
   * Search, pin and scanner each come as a LinearLayout row with its own FloatingActionButton and
   * TextView label, separate from the main fab and fabText pair.
   */
  public final LinearLayout pin;

  public final FloatingActionButton pinFab;

  public final TextView pinLabel;

  public final LinearLayout scanner;

  public final FloatingActionButton scannerFab;

  public final TextView scannerLabel;

  public final LinearLayout search;

  public final FloatingActionButton searchFab;

  public final TextView searchLabel;

  public final Toolbar toolbar;

  /**
   * Only stores what it is given; locating and casting each view happens in the subclass
   * constructor.
   */
  protected HomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FrameLayout contentFrame, CoordinatorLayout coordinator,
      DrawerLayout drawerLayout, FloatingActionButton fab, TextView fabText,
      DrawerNavigationBinding navigation, LinearLayout pin, FloatingActionButton pinFab,
      TextView pinLabel, LinearLayout scanner, FloatingActionButton scannerFab,
      TextView scannerLabel, LinearLayout search, FloatingActionButton searchFab,
      TextView searchLabel, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.contentFrame = contentFrame;
    this.coordinator = coordinator;
    this.drawerLayout = drawerLayout;
    this.fab = fab;
    this.fabText = fabText;
    this.navigation = navigation;
    this.pin = pin;
    this.pinFab = pinFab;
    this.pinLabel = pinLabel;
    this.scanner = scanner;
    this.scannerFab = scannerFab;
    this.scannerLabel = scannerLabel;
    this.search = search;
    this.searchFab = searchFab;
    this.searchLabel = searchLabel;
    this.toolbar = toolbar;
  }

  public static HomeActivityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActivityBinding bind(View view, Object component) {
    // The layout ID tells the base class which binding to create for the given view.
    return (HomeActivityBinding)bind(component, view, R.layout.activity_home);
  }

  public static HomeActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static HomeActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate: root supplies layout params and,
    // when attachToRoot is true, also receives the inflated view.
    return (HomeActivityBinding)inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @Deprecated
  public static HomeActivityBinding inflate(LayoutInflater inflater, Object component) {
    return (HomeActivityBinding)inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }
}

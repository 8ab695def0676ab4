/*
 * Holds typed references to the views of activity_learn_unit, including a drawer layout, an app
 * bar with toolbar and tabs, a pager, several floating action buttons with labels, and an included
 * navigation binding. The fields are filled once through the constructor and are final. Every
 * static factory ends in ViewDataBinding's inflateInternal or bind with that layout id, using
 * DataBindingUtil's default component unless one is given. No bindable variables or setters are
 * declared here.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import de.elvetra.R;

public abstract class LearnUnitActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout exam;

  @NonNull
  public final FloatingActionButton examFab;

  @NonNull
  public final TextView examLabel;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView fabText;

  @NonNull
  public final LinearLayout learnPlan;

  @NonNull
  public final FloatingActionButton learnPlanFab;

  @NonNull
  public final TextView learnPlanLabel;

  @NonNull
  public final LinearLayout learnSession;

  @NonNull
  public final FloatingActionButton learnSessionFab;

  @NonNull
  public final TextView learnSessionLabel;

  /**
   * This is a binding of an included layout, not a view; its own views are reached through this
   * object.
   */
  @NonNull
  public final DrawerNavigationBinding navigation;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout ribbonUpdateAvailable;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order must match the field order the concrete subclass passes from its mapped
   * view array, since the views are assigned by position.
   */
  protected LearnUnitActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinator, DrawerLayout drawerLayout,
      LinearLayout exam, FloatingActionButton examFab, TextView examLabel,
      FloatingActionButton fab, TextView fabText, LinearLayout learnPlan,
      FloatingActionButton learnPlanFab, TextView learnPlanLabel, LinearLayout learnSession,
      FloatingActionButton learnSessionFab, TextView learnSessionLabel,
      DrawerNavigationBinding navigation, ViewPager pager, LinearLayout ribbonUpdateAvailable,
      TabLayout tabs, Toolbar toolbar) {
    // _localFieldCount is passed up unchanged and sets how many observed fields the base class
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.drawerLayout = drawerLayout;
    this.exam = exam;
    this.examFab = examFab;
    this.examLabel = examLabel;
    this.fab = fab;
    this.fabText = fabText;
    this.learnPlan = learnPlan;
    this.learnPlanFab = learnPlanFab;
    this.learnPlanLabel = learnPlanLabel;
    this.learnSession = learnSession;
    this.learnSessionFab = learnSessionFab;
    this.learnSessionLabel = learnSessionLabel;
    this.navigation = navigation;
    this.pager = pager;
    this.ribbonUpdateAvailable = ribbonUpdateAvailable;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LearnUnitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then inflates the same layout as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearnUnitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only provides layout params; with true, root must
    // be non-null because the view is added to it.
    return ViewDataBinding.<LearnUnitActivityBinding>inflateInternal(inflater, R.layout.activity_learn_unit, root, attachToRoot, component);
  }

  @NonNull
  public static LearnUnitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearnUnitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attaching, so the root view must be attached by the caller, for
    // example with setContentView.
    return ViewDataBinding.<LearnUnitActivityBinding>inflateInternal(inflater, R.layout.activity_learn_unit, null, false, component);
  }

  public static LearnUnitActivityBinding bind(@NonNull View view) {
    // Delegates with the default component; the view should be the root of activity_learn_unit.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LearnUnitActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding through the activity_learn_unit layout id, then the
    // result is cast to this type.
    return (LearnUnitActivityBinding)bind(component, view, R.layout.activity_learn_unit);
  }
}

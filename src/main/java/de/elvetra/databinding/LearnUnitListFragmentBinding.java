/*
 * Declares typed view fields for the fragment_learn_unit_list layout: a content container, a
 * SwipeRefreshLayout, the learn unit RecyclerView, and a placeholder with an icon and text. The
 * protected constructor stores views supplied by a subclass. Static inflate and bind helpers
 * create or attach the binding through ViewDataBinding with that layout id, using
 * DataBindingUtil's default component when none is given.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.elvetra.R;

public abstract class LearnUnitListFragmentBinding extends ViewDataBinding {
  /**
   * The root ConstraintLayout of the layout, taken from slot 0 by the subclass.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView learnUnitList;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final LinearLayout statePlaceholder;

  @NonNull
  public final TextView stateText;

  /**
   * A SwipeRefreshLayout, which shows a pull-to-refresh indicator for its child content.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * The argument order must match the order in which the subclass reads its bindings array.
   */
  protected LearnUnitListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content, RecyclerView learnUnitList, ImageView stateIcon,
      LinearLayout statePlaceholder, TextView stateText, SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.learnUnitList = learnUnitList;
    this.stateIcon = stateIcon;
    this.statePlaceholder = statePlaceholder;
    this.stateText = stateText;
    this.swiperefresh = swiperefresh;
  }

  @NonNull
  public static LearnUnitListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LearnUnitListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Performs the inflation for every inflate overload, either directly or through the null-parent
   * variant.
   */
  @Deprecated
  @NonNull
  public static LearnUnitListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_learn_unit_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LearnUnitListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_learn_unit_list, null, false, component);
  }

  public static LearnUnitListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_learn_unit_list.
   */
  @Deprecated
  public static LearnUnitListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LearnUnitListFragmentBinding)bind(component, view, R.layout.fragment_learn_unit_list);
  }
}

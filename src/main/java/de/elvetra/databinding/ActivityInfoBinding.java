/*
 * Declares the info screen's binding: one final field per view with an id, filled once by a
 * subclass constructor, plus static factories. The factories either inflate R.layout.activity_info
 * or attach to a view inflated from it. Every factory ends in ViewDataBinding's inflateInternal or
 * bind, which pick the concrete class by layout id. The overloads without a component use
 * DataBindingUtil's default component.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

/**
 * Typed view holder for R.layout.activity_info: the about text, the homepage link and the Facebook
 * icon under a toolbar.
 */
public abstract class ActivityInfoBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView icFacebook;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvLink;

  /**
   * Called by the generated subclass with the views already looked up and cast. The fields are
   * final, so a binding keeps the same views for its whole life.
   */
  protected ActivityInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, ImageView icFacebook, ImageView logo, Toolbar toolbar,
      TextView tvAbout, TextView tvLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.icFacebook = icFacebook;
    this.logo = logo;
    this.toolbar = toolbar;
    this.tvAbout = tvAbout;
    this.tvLink = tvLink;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. When it is false, root, if
    // given, still supplies the layout params.
    return ViewDataBinding.<ActivityInfoBinding>inflateInternal(inflater, R.layout.activity_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view has no layout params until the caller adds it to a
    // container.
    return ViewDataBinding.<ActivityInfoBinding>inflateInternal(inflater, R.layout.activity_info, null, false, component);
  }

  public static ActivityInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_info layout; a view from another layout is
    // rejected rather than bound.
    return (ActivityInfoBinding)bind(component, view, R.layout.activity_info);
  }
}

/*
 * Declares the binding type for the live-quiz user-data layout, exposing its root
 * CoordinatorLayout and six child views as public final fields. It has no bindable variables.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_live_quiz_user_data, and both bind overloads end in the superclass bind with
 * that same layout. The shorter overloads supply DataBindingUtil.getDefaultComponent() as the
 * component.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elvetra.R;

public abstract class ActivityLiveQuizUserDataBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView generateButton;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A subclass passes the views in this order after mapping them, and _localFieldCount tells the
   * superclass how many observed fields to track.
   */
  protected ActivityLiveQuizUserDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, ImageView generateButton, TextInputEditText input,
      ImageView logo, MaterialButton startButton, TextInputLayout textInputLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.generateButton = generateButton;
    this.input = input;
    this.logo = logo;
    this.startButton = startButton;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityLiveQuizUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveQuizUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. The component, which may be
    // null, is passed on unchanged.
    return ViewDataBinding.<ActivityLiveQuizUserDataBinding>inflateInternal(inflater, R.layout.activity_live_quiz_user_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveQuizUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveQuizUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned view is detached and gets no
    // layout parameters from a parent.
    return ViewDataBinding.<ActivityLiveQuizUserDataBinding>inflateInternal(inflater, R.layout.activity_live_quiz_user_data, null, false, component);
  }

  public static ActivityLiveQuizUserDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveQuizUserDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from this layout.
    return (ActivityLiveQuizUserDataBinding)bind(component, view, R.layout.activity_live_quiz_user_data);
  }
}

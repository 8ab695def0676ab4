/*
 * Wraps the bottom_nav_normal layout in a ViewDataBinding that exposes the nextQuestion and
 * previousQuestion ImageViews as final fields. Calls without a component get DataBindingUtil's
 * default component and are sent to the @Deprecated overloads. Those overloads either inflate
 * R.layout.bottom_nav_normal through inflateInternal or bind an existing view and cast the result
 * to this type.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

public abstract class BottomNavNormalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView nextQuestion;

  @NonNull
  public final ImageView previousQuestion;

  /**
   * The two view arguments are stored as they are given; the base class keeps the component, the
   * root and the count of observed fields.
   */
  protected BottomNavNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView nextQuestion, ImageView previousQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextQuestion = nextQuestion;
    this.previousQuestion = previousQuestion;
  }

  @NonNull
  public static BottomNavNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomNavNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomNavNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomNavNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is the single point where a parent and attach flag reach inflateInternal for
    // this layout.
    return ViewDataBinding.<BottomNavNormalBinding>inflateInternal(inflater, R.layout.bottom_nav_normal, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomNavNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and false for attach, so the caller decides where the returned root goes.
    return ViewDataBinding.<BottomNavNormalBinding>inflateInternal(inflater, R.layout.bottom_nav_normal, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BottomNavNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view does not belong to a bottom_nav_normal binding.
    return (BottomNavNormalBinding)bind(component, view, R.layout.bottom_nav_normal);
  }
}

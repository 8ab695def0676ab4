/*
 * Holds the nextQuestion and previousQuestion ImageViews and the toSummary TextView of the
 * bottom_nav_exam layout as final fields on a ViewDataBinding. The short inflate and bind
 * overloads supply DataBindingUtil's default component and delegate to the @Deprecated overloads
 * that take a component. Those overloads pass R.layout.bottom_nav_exam to inflateInternal or cast
 * the result of bind. Calling bind on a view from another layout breaks that cast.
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

public abstract class BottomNavExamBinding extends ViewDataBinding {
  @NonNull
  public final ImageView nextQuestion;

  @NonNull
  public final ImageView previousQuestion;

  @NonNull
  public final TextView toSummary;

  /**
   * The three views are taken as arguments rather than looked up here, so whichever subclass calls
   * this must have resolved them first.
   */
  protected BottomNavExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView nextQuestion, ImageView previousQuestion, TextView toSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextQuestion = nextQuestion;
    this.previousQuestion = previousQuestion;
    this.toSummary = toSummary;
  }

  @NonNull
  public static BottomNavExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the four-argument overload so that every inflate path ends in the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomNavExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomNavExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomNavExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomNavExamBinding>inflateInternal(inflater, R.layout.bottom_nav_exam, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomNavExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and no layout parameters
    // from one.
    return ViewDataBinding.<BottomNavExamBinding>inflateInternal(inflater, R.layout.bottom_nav_exam, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BottomNavExamBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to BottomNavExamBinding, so the view must carry a binding of this layout.
    return (BottomNavExamBinding)bind(component, view, R.layout.bottom_nav_exam);
  }
}

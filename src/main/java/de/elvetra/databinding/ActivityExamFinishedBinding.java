/*
 * Holds typed references to six views of the exam finished layout, from the app bar and toolbar to
 * three text views, and provides the inflate and bind entry points for it. Overloads without a
 * component argument fill in the default DataBindingComponent and forward. Every inflate path
 * therefore ends in inflateInternal with the activity_exam_finished layout id, and bind resolves
 * an already inflated view against the same id.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.elvetra.R;

public abstract class ActivityExamFinishedBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView examSubmitName;

  @NonNull
  public final TextView examSubmitTitle;

  @NonNull
  public final TextView examSubmitUuid;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A subclass passes the views by position in this order, plus a local field count that
   * ViewDataBinding uses for the observables it tracks. Each field is assigned only here.
   */
  protected ActivityExamFinishedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ConstraintLayout content, TextView examSubmitName,
      TextView examSubmitTitle, TextView examSubmitUuid, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.content = content;
    this.examSubmitName = examSubmitName;
    this.examSubmitTitle = examSubmitTitle;
    this.examSubmitUuid = examSubmitUuid;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityExamFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExamFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_exam_finished, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityExamFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root is not yet part of any hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_exam_finished, null, false, component);
  }

  public static ActivityExamFinishedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamFinishedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of an activity_exam_finished layout.
    return (ActivityExamFinishedBinding)bind(component, view, R.layout.activity_exam_finished);
  }
}

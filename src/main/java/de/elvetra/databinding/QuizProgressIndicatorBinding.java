/*
 * Describes the quiz progress indicator layout: one ProgressBar plus two bindable ints, the
 * current item and the number of items. The setters are abstract so the concrete binding can mark
 * dirty bits and schedule a rebind; the getters just return the protected fields. The static
 * factories inflate R.layout.quiz_progress_indicator or bind an existing view of it, and the short
 * overloads use DataBindingUtil's default component.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

public abstract class QuizProgressIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbProgress;

  /**
   * Written by setCurrentItem and read during a binding pass; it defaults to 0 until set.
   */
  @Bindable
  protected int mCurrentItem;

  @Bindable
  protected int mNumberOfItems;

  protected QuizProgressIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbProgress = pbProgress;
  }

  /**
   * Implementations store the value and request a rebind, so the bar's progress follows it.
   */
  public abstract void setCurrentItem(int CurrentItem);

  public int getCurrentItem() {
    return mCurrentItem;
  }

  /**
   * Implementations store the value and request a rebind, so the bar's maximum follows it.
   */
  public abstract void setNumberOfItems(int NumberOfItems);

  public int getNumberOfItems() {
    return mNumberOfItems;
  }

  @NonNull
  public static QuizProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuizProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuizProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return ViewDataBinding.<QuizProgressIndicatorBinding>inflateInternal(inflater, R.layout.quiz_progress_indicator, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuizProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view tree.
    return ViewDataBinding.<QuizProgressIndicatorBinding>inflateInternal(inflater, R.layout.quiz_progress_indicator, null, false, component);
  }

  public static QuizProgressIndicatorBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuizProgressIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class that ViewDataBinding creates.
    return (QuizProgressIndicatorBinding)bind(component, view, R.layout.quiz_progress_indicator);
  }
}

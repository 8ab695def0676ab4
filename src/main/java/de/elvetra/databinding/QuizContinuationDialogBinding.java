/*
 * Exposes the title, text, ok and cancel views of the quiz continuation dialog layout as final
 * fields, with static factories to inflate R.layout.dialog_quiz_continuation or bind an existing
 * view of it. The overloads without a component use DataBindingUtil's default component and
 * forward to the ones that take one. Those ask ViewDataBinding to create the concrete binding. No
 * bindable variables are declared.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

public abstract class QuizContinuationDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Stores the view references that the concrete subclass has already found.
   */
  protected QuizContinuationDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, TextView ok, TextView text, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.ok = ok;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public static QuizContinuationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation that supplies the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuizContinuationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the overload with an explicit component, using the default one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuizContinuationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return ViewDataBinding.<QuizContinuationDialogBinding>inflateInternal(inflater, R.layout.dialog_quiz_continuation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuizContinuationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false produce a detached view tree.
    return ViewDataBinding.<QuizContinuationDialogBinding>inflateInternal(inflater, R.layout.dialog_quiz_continuation, null, false, component);
  }

  public static QuizContinuationDialogBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuizContinuationDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding ViewDataBinding creates for the given view.
    return (QuizContinuationDialogBinding)bind(component, view, R.layout.dialog_quiz_continuation);
  }
}

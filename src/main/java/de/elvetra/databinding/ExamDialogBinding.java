/*
 * Exposes the six text views of the exam dialog as final fields and offers static entry points
 * that either inflate the layout or attach to an already inflated one. Every inflate overload ends
 * in inflateInternal with R.layout.dialog_exam, and the overloads without a component fill in the
 * default one, so callers usually need only inflate or bind. The concrete subclass finds the views
 * and passes them to the protected constructor. After that the fields never change.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

/**
 * Holds the views of R.layout.dialog_exam: title, text, the locked-answers and remaining-time
 * lines, and the two buttons.
 */
public abstract class ExamDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView answersLocked;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Called only by subclasses, with views they have already found; the local field count goes to
   * ViewDataBinding unchanged.
   */
  protected ExamDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answersLocked, TextView cancel, TextView ok, TextView remainingTime, TextView text,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answersLocked = answersLocked;
    this.cancel = cancel;
    this.ok = ok;
    this.remainingTime = remainingTime;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public static ExamDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExamDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExamDialogBinding>inflateInternal(inflater, R.layout.dialog_exam, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ExamDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned root view has no parent.
    return ViewDataBinding.<ExamDialogBinding>inflateInternal(inflater, R.layout.dialog_exam, null, false, component);
  }

  /**
   * The view must be the root of a dialog_exam layout, whose tag selects the Impl.
   */
  public static ExamDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being a root of this layout, since the lookup is keyed by
    // R.layout.dialog_exam.
    return (ExamDialogBinding)bind(component, view, R.layout.dialog_exam);
  }
}

/*
 * Abstract data binding for the exam question info layout, exposing the number and question
 * TextViews and the status ImageView as final fields filled by the concrete subclass. Every
 * inflate overload reaches inflateInternal with view_exam_question_info, and both bind overloads
 * reach ViewDataBinding.bind with the same id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ViewExamQuestionInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView number;

  @NonNull
  public final TextView question;

  @NonNull
  public final ImageView status;

  protected ViewExamQuestionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView number, TextView question, ImageView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.number = number;
    this.question = question;
    this.status = status;
  }

  @NonNull
  public static ViewExamQuestionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, so the view has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewExamQuestionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewExamQuestionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // This and the overload below are where the layout id for inflation is chosen, so a different
    // layout means changing both.
    return ViewDataBinding.<ViewExamQuestionInfoBinding>inflateInternal(inflater, R.layout.view_exam_question_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewExamQuestionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewExamQuestionInfoBinding>inflateInternal(inflater, R.layout.view_exam_question_info, null, false, component);
  }

  public static ViewExamQuestionInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewExamQuestionInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library returns for this layout id to this type.
    return (ViewExamQuestionInfoBinding)bind(component, view, R.layout.view_exam_question_info);
  }
}

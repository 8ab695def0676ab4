/*
 * Gives typed access to a layout made of one exam question info view and sends every way of
 * creating it through the data binding library. The inflate overloads without a component fill in
 * the default component and forward to the deprecated ones, which call inflateInternal with this
 * layout id. The bind overloads do the same for a view that is already inflated, and each path
 * casts the library's generic result to this type.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;
import de.elvetra.quiz.exam.ExamQuestionInfoView;

public abstract class ItemExamQuestionInfoBinding extends ViewDataBinding {
  @NonNull
  public final ExamQuestionInfoView questionInfo;

  protected ItemExamQuestionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExamQuestionInfoView questionInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionInfo = questionInfo;
  }

  @NonNull
  public static ItemExamQuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExamQuestionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamQuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so the inflater adds the new view to root only when it is
    // true. With a null root the view stays unattached, as in the two-argument overload below.
    return (ItemExamQuestionInfoBinding)ViewDataBinding.<ItemExamQuestionInfoBinding>inflateInternal(inflater, R.layout.item_exam_question_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemExamQuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemExamQuestionInfoBinding)ViewDataBinding.<ItemExamQuestionInfoBinding>inflateInternal(inflater, R.layout.item_exam_question_info, null, false, component);
  }

  public static ItemExamQuestionInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExamQuestionInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for this view, and the cast narrows
    // its generic result to this type.
    return (ItemExamQuestionInfoBinding)bind(component, view, R.layout.item_exam_question_info);
  }
}

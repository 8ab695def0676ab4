/*
 * Exposes the question container and the warning line of the quick-submit exam page, and offers
 * static ways to inflate the layout or attach to an existing root. All inflate overloads lead to
 * inflateInternal with R.layout.fragment_exam_quick_submit_page, and the ones without a component
 * use the default component. Whichever configuration variant was inflated, its subclass passes the
 * two views to the protected constructor, so code using this type need not know which variant it
 * holds.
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
import de.elvetra.quiz.exam.ExamQuestionViewGroup;

/**
 * Holds the views of R.layout.fragment_exam_quick_submit_page. Both configurations have the same
 * two views; the root tag picks FragmentExamQuickSubmitPageBindingImpl (portrait) or
 * FragmentExamQuickSubmitPageBindingLandImpl (landscape, questions inside a scroll view).
 */
public abstract class FragmentExamQuickSubmitPageBinding extends ViewDataBinding {
  @NonNull
  public final ExamQuestionViewGroup questions;

  @NonNull
  public final TextView warning;

  /**
   * Both variants call this with questions first and warning second, taken from their slot 2 and
   * slot 1.
   */
  protected FragmentExamQuickSubmitPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExamQuestionViewGroup questions, TextView warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questions = questions;
    this.warning = warning;
  }

  @NonNull
  public static FragmentExamQuickSubmitPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExamQuickSubmitPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged; only the component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamQuickSubmitPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExamQuickSubmitPageBinding>inflateInternal(inflater, R.layout.fragment_exam_quick_submit_page, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentExamQuickSubmitPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the result is not attached to any parent.
    return ViewDataBinding.<FragmentExamQuickSubmitPageBinding>inflateInternal(inflater, R.layout.fragment_exam_quick_submit_page, null, false, component);
  }

  /**
   * The view must be the root of a fragment_exam_quick_submit_page layout, whose tag selects the Impl.
   */
  public static FragmentExamQuickSubmitPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamQuickSubmitPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows whatever binding the lookup returns for this layout, portrait or landscape; the cast
    // assumes the view belongs to this layout.
    return (FragmentExamQuickSubmitPageBinding)bind(component, view, R.layout.fragment_exam_quick_submit_page);
  }
}

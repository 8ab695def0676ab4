/*
 * Exposes the warning line and the RecyclerView of the exam submit page, and offers static ways to
 * inflate the layout or bind an existing root. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_exam_submit_page, and the overloads without a component add the default one. A
 * subclass finds the views and passes them in through the protected constructor. After that, the
 * final fields point at the same views for the binding's lifetime.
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
import androidx.recyclerview.widget.RecyclerView;

import de.elvetra.R;

/**
 * Holds the views of R.layout.fragment_exam_submit_page: the warning line and the question list.
 */
public abstract class FragmentExamSubmitPageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView questions;

  @NonNull
  public final TextView warning;

  /**
   * The parameter order is questions, then warning; a subclass must pass its views in this order
   * whatever slots they occupy.
   */
  protected FragmentExamSubmitPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView questions, TextView warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questions = questions;
    this.warning = warning;
  }

  @NonNull
  public static FragmentExamSubmitPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExamSubmitPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through and supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamSubmitPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExamSubmitPageBinding>inflateInternal(inflater, R.layout.fragment_exam_submit_page, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentExamSubmitPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExamSubmitPageBinding>inflateInternal(inflater, R.layout.fragment_exam_submit_page, null, false, component);
  }

  /**
   * The view must be the root of a fragment_exam_submit_page layout, whose tag selects the Impl.
   */
  public static FragmentExamSubmitPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamSubmitPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is a root of fragment_exam_submit_page.
    return (FragmentExamSubmitPageBinding)bind(component, view, R.layout.fragment_exam_submit_page);
  }
}

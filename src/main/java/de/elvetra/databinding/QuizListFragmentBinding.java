/*
 * Exposes the single RecyclerView of the quiz list fragment layout as a final field, with static
 * factories to inflate R.layout.fragment_quiz_list or bind an existing view of it. The short
 * overloads fill in DataBindingUtil's default component and delegate to the component-taking
 * versions. Those create the concrete binding through ViewDataBinding.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.elvetra.R;

public abstract class QuizListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView quizList;

  /**
   * The RecyclerView reference is supplied by the subclass, which finds it as the layout's root.
   */
  protected QuizListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView quizList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quizList = quizList;
  }

  @NonNull
  public static QuizListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent using the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuizListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuizListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the list is added to root; otherwise root only provides layout
    // parameters.
    return ViewDataBinding.<QuizListFragmentBinding>inflateInternal(inflater, R.layout.fragment_quiz_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuizListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the result is detached.
    return ViewDataBinding.<QuizListFragmentBinding>inflateInternal(inflater, R.layout.fragment_quiz_list, null, false, component);
  }

  public static QuizListFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuizListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view.
    return (QuizListFragmentBinding)bind(component, view, R.layout.fragment_quiz_list);
  }
}

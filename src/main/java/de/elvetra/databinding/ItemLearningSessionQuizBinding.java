/*
 * Gives typed access to a quiz row made of an image view and a text view, and sends all creation
 * through the data binding library. Both plain inflate overloads add the default component and
 * forward to the deprecated ones, which inflate the row layout by id. bind does the same for a
 * view that is already inflated, casting the library's result to this type. The two views are set
 * at construction and never replaced.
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

public abstract class ItemLearningSessionQuizBinding extends ViewDataBinding {
  @NonNull
  public final ImageView quizCheckbox;

  @NonNull
  public final TextView quizName;

  /**
   * The views come in the order image, then text, and a subclass must pass them with these
   * parameter types.
   */
  protected ItemLearningSessionQuizBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView quizCheckbox, TextView quizName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quizCheckbox = quizCheckbox;
    this.quizName = quizName;
  }

  @NonNull
  public static ItemLearningSessionQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLearningSessionQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLearningSessionQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root becomes the parent. With false, root still shapes the
    // layout params of the new view.
    return (ItemLearningSessionQuizBinding)ViewDataBinding.<ItemLearningSessionQuizBinding>inflateInternal(inflater, R.layout.item_learning_session_quiz, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLearningSessionQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemLearningSessionQuizBinding)ViewDataBinding.<ItemLearningSessionQuizBinding>inflateInternal(inflater, R.layout.item_learning_session_quiz, null, false, component);
  }

  public static ItemLearningSessionQuizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLearningSessionQuizBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding built for the view, and the cast narrows the generic
    // result to this type.
    return (ItemLearningSessionQuizBinding)bind(component, view, R.layout.item_learning_session_quiz);
  }
}

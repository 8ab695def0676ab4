/*
 * Declares the abstract data-binding type for the question answers layout, exposing the answers
 * header, separator, answers list, expansion image, explanation button and a FrameLayout. The
 * inflate and bind overloads all route through ViewDataBinding with this layout's resource ID.
 * Overloads without a component argument fill in DataBindingUtil's default component. The concrete
 * subclass the library creates passes the mapped views to the protected constructor, which stores
 * them in final fields.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.elvetra.R;

public abstract class FragmentQuestionAnswersBinding extends ViewDataBinding {
  @NonNull
  public final TextView answersHeaderSelection;

  @NonNull
  public final View answersHeaderSeparator;

  @NonNull
  public final RecyclerView answersList;

  @NonNull
  public final ImageView expansion;

  @NonNull
  public final FloatingActionButton explanation;

  @NonNull
  public final FrameLayout linearLayout;

  /**
   * The local field count and the views come from the generated subclass. The constructor only
   * assigns them after the superclass is set up.
   */
  protected FragmentQuestionAnswersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView answersHeaderSelection, View answersHeaderSeparator,
      RecyclerView answersList, ImageView expansion, FloatingActionButton explanation,
      FrameLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answersHeaderSelection = answersHeaderSelection;
    this.answersHeaderSeparator = answersHeaderSeparator;
    this.answersList = answersList;
    this.expansion = expansion;
    this.explanation = explanation;
    this.linearLayout = linearLayout;
  }

  @NonNull
  public static FragmentQuestionAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQuestionAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the root to the given parent only when attachToRoot is true; otherwise the parent just
    // informs layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and creates the concrete binding for this layout in one call through the data
    // binding library.
    return ViewDataBinding.<FragmentQuestionAnswersBinding>inflateInternal(inflater, R.layout.fragment_question_answers, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionAnswersBinding>inflateInternal(inflater, R.layout.fragment_question_answers, null, false, component);
  }

  public static FragmentQuestionAnswersBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestionAnswersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library resolves the binding class from the layout ID. The cast expects a view from this
    // layout.
    return (FragmentQuestionAnswersBinding)bind(component, view, R.layout.fragment_question_answers);
  }
}

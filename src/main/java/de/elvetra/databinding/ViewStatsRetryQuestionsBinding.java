/*
 * Declares the public binding for the retry-questions view, whose only exposed view is the retry
 * text. Callers use the static inflate or bind methods. The two-argument inflate and the
 * single-argument bind add DataBindingUtil's default component and forward to the deprecated
 * overloads. Those hand the layout id to ViewDataBinding, which builds the generated subclass that
 * fills retryText through this constructor.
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
 * Binding for view_stats_retry_questions (a <merge>): the retry text.
 */
public abstract class ViewStatsRetryQuestionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView retryText;

  protected ViewStatsRetryQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView retryText) {
    // The subclass passes 0 because the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.retryText = retryText;
  }

  @NonNull
  public static ViewStatsRetryQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewStatsRetryQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Only the component argument is added. Parent and attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStatsRetryQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout is a <merge>: attached to root, its one child is the bound view.
    return ViewDataBinding.<ViewStatsRetryQuestionsBinding>inflateInternal(inflater, R.layout.view_stats_retry_questions, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewStatsRetryQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false means no view is added to any hierarchy.
    return ViewDataBinding.<ViewStatsRetryQuestionsBinding>inflateInternal(inflater, R.layout.view_stats_retry_questions, null, false, component);
  }

  public static ViewStatsRetryQuestionsBinding bind(@NonNull View view) {
    // Finds or creates the binding for an inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStatsRetryQuestionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding choosing the class from the layout id
    // view_stats_retry_questions.
    return (ViewStatsRetryQuestionsBinding)bind(component, view, R.layout.view_stats_retry_questions);
  }
}

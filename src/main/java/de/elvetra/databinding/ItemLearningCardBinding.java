/*
 * Gives typed access to a learning card layout of three frame layouts, named front, back and
 * cardSwitcher, and sends every creation path through the data binding library. The overloads
 * without a component supply the default one and forward to the deprecated versions. Those either
 * inflate by layout id or bind an existing view, then cast the result to this type.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

public abstract class ItemLearningCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout cardSwitcher;

  @NonNull
  public final FrameLayout front;

  /**
   * The arguments come in the order back, cardSwitcher, front, and the subclass fills them from
   * its binding slots in that same order.
   */
  protected ItemLearningCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout back, FrameLayout cardSwitcher, FrameLayout front) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cardSwitcher = cardSwitcher;
    this.front = front;
  }

  @NonNull
  public static ItemLearningCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether root becomes the new view's parent. With false, root still
    // shapes the layout params of the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLearningCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLearningCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemLearningCardBinding)ViewDataBinding.<ItemLearningCardBinding>inflateInternal(inflater, R.layout.item_learning_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLearningCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed and attachToRoot is false, so the view is created detached and without
    // layout params from a parent.
    return (ItemLearningCardBinding)ViewDataBinding.<ItemLearningCardBinding>inflateInternal(inflater, R.layout.item_learning_card, null, false, component);
  }

  public static ItemLearningCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLearningCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLearningCardBinding)bind(component, view, R.layout.item_learning_card);
  }
}

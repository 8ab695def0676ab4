/*
 * Declares the typed entry point for the learn_unit_billing layout, which has a buy button and a
 * separator view. Static inflate and bind helpers all route through ViewDataBinding with that
 * layout id. Overloads without a component fill in DataBindingUtil's default component.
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

public abstract class LearnUnitBillingBinding extends ViewDataBinding {
  @NonNull
  public final TextView buyButton;

  @NonNull
  public final View learnPlanSeparator;

  /**
   * Subclasses supply the views they have already found. The base class receives the component,
   * the root and the count of observed fields.
   */
  protected LearnUnitBillingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buyButton, View learnPlanSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyButton = buyButton;
    this.learnPlanSeparator = learnPlanSeparator;
  }

  @NonNull
  public static LearnUnitBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LearnUnitBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation. The shorter overloads end here or in the root-less variant below,
   * which passes null and false.
   */
  @Deprecated
  @NonNull
  public static LearnUnitBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.learn_unit_billing, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LearnUnitBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.learn_unit_billing, null, false, component);
  }

  public static LearnUnitBillingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LearnUnitBillingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type, so the view must come from learn_unit_billing.
    return (LearnUnitBillingBinding)bind(component, view, R.layout.learn_unit_billing);
  }
}

/*
 * Declares the data-binding holder for the item_stat_feature layout: four view references plus
 * three bindable variables, label and icon as ints and value as a String. Setters are abstract and
 * left to a subclass, while the getters return the protected fields. The static inflate and bind
 * methods either pass the default component from DataBindingUtil or take an explicit one. All of
 * them end in ViewDataBinding's internal inflate or bind for this layout, which create the
 * concrete binding.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

public abstract class ItemStatFeatureBinding extends ViewDataBinding {
  public final ImageView statFeatureIcon;

  public final TextView statFeatureLabel;

  public final TextView statFeatureValue;

  public final View topDivider;

  @Bindable
  protected int mLabel;

  @Bindable
  protected String mValue;

  @Bindable
  protected int mIcon;

  protected ItemStatFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statFeatureIcon, TextView statFeatureLabel, TextView statFeatureValue,
      View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statFeatureIcon = statFeatureIcon;
    this.statFeatureLabel = statFeatureLabel;
    this.statFeatureValue = statFeatureValue;
    this.topDivider = topDivider;
  }

  public abstract void setLabel(int label);

  public int getLabel() {
    return mLabel;
  }

  public abstract void setValue(String value);

  public String getValue() {
    return mValue;
  }

  public abstract void setIcon(int icon);

  public int getIcon() {
    return mIcon;
  }

  @NonNull
  public static ItemStatFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths share one
    // inflation step.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStatFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStatFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStatFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStatFeatureBinding>inflateInternal(inflater, R.layout.item_stat_feature, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemStatFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStatFeatureBinding>inflateInternal(inflater, R.layout.item_stat_feature, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemStatFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's protected static bind with the component, view and layout id and
    // casts the result to this type.
    return (ItemStatFeatureBinding)bind(component, view, R.layout.item_stat_feature);
  }
}

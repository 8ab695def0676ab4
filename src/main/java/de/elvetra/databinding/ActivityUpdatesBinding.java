/*
 * Gives typed access to the views of the activity_updates layout and static ways to obtain an
 * instance, either by inflating that layout or by binding a view tree already inflated from it.
 * Every public factory ends in one of the deprecated overloads. These call ViewDataBinding with
 * the layout id and the given component, which is DataBindingUtil's default component when the
 * caller supplies none.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

public abstract class ActivityUpdatesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView skip;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final TextView updateDescription;

  /**
   * Stores the views as given; the subclass decides where in the mapped tree they come from.
   */
  protected ActivityUpdatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appLogo, ConstraintLayout content, TextView skip, Button updateButton,
      TextView updateDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLogo = appLogo;
    this.content = content;
    this.skip = skip;
    this.updateButton = updateButton;
    this.updateDescription = updateDescription;
  }

  @NonNull
  public static ActivityUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps callers free of the component argument that the
    // deprecated overloads require.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpdatesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_updates through ViewDataBinding; root and attachToRoot reach the inflater
    // unchanged.
    return ViewDataBinding.<ActivityUpdatesBinding>inflateInternal(inflater, R.layout.activity_updates, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdatesBinding>inflateInternal(inflater, R.layout.activity_updates, null, false, component);
  }

  @Nullable
  @Deprecated
  public static ActivityUpdatesBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base lookup for activity_updates; the annotation allows a null result.
    return (ActivityUpdatesBinding)bind(component, view, R.layout.activity_updates);
  }
}

/*
 * Exposes the six views of the promo-code dialog layout (title, text, code entry, wrong-code
 * message, ok and cancel) as final fields, with static factories to inflate
 * R.layout.dialog_promo_code or bind an existing view of it. The shorter inflate and bind
 * overloads supply DataBindingUtil's default component and delegate to the overloads that take a
 * component. Those in turn ask ViewDataBinding to build the concrete binding for this layout. The
 * binding declares no variables.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

public abstract class PromoCodeDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wrongCode;

  /**
   * The subclass looks up each view and passes it in; the fields only store these references.
   */
  protected PromoCodeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, EditText codeEdit, TextView ok, TextView text, TextView title,
      TextView wrongCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.codeEdit = codeEdit;
    this.ok = ok;
    this.text = text;
    this.title = title;
    this.wrongCode = wrongCode;
  }

  @NonNull
  public static PromoCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the overload that takes a component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PromoCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PromoCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root. With
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<PromoCodeDialogBinding>inflateInternal(inflater, R.layout.dialog_promo_code, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PromoCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view tree is detached.
    return ViewDataBinding.<PromoCodeDialogBinding>inflateInternal(inflater, R.layout.dialog_promo_code, null, false, component);
  }

  public static PromoCodeDialogBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromoCodeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for the given view.
    return (PromoCodeDialogBinding)bind(component, view, R.layout.dialog_promo_code);
  }
}

/*
 * Declares the seven typed views of dialog_enter_password and the static ways to inflate or bind
 * them through data binding. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout id, and each bind overload ends in ViewDataBinding's bind. When the caller gives no
 * component, DataBindingUtil's default component is used. A subclass fills the final fields
 * through the protected constructor after the base class has the root.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

/**
 * Typed view holder for R.layout.dialog_enter_password.
 */
public abstract class EnterPasswordDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView ok;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final CheckBox showPasswordCb;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wrongPassword;

  /**
   * Parameters run alphabetically by field name, from cancel to wrongPassword, so a subclass must
   * reorder its slots to match.
   */
  protected EnterPasswordDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView ok, EditText passwordEdit, CheckBox showPasswordCb, TextView text,
      TextView title, TextView wrongPassword) {
    // The base constructor runs before the fields are set, so they are null while it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.ok = ok;
    this.passwordEdit = passwordEdit;
    this.showPasswordCb = showPasswordCb;
    this.text = text;
    this.title = title;
    this.wrongPassword = wrongPassword;
  }

  @NonNull
  public static EnterPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnterPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding under this type.
    return ViewDataBinding.<EnterPasswordDialogBinding>inflateInternal(inflater, R.layout.dialog_enter_password, root, attachToRoot, component);
  }

  @NonNull
  public static EnterPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnterPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EnterPasswordDialogBinding>inflateInternal(inflater, R.layout.dialog_enter_password, null, false, component);
  }

  public static EnterPasswordDialogBinding bind(@NonNull View view) {
    // Uses the default component; the view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnterPasswordDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works because the binding created for this layout id extends this class.
    return (EnterPasswordDialogBinding)bind(component, view, R.layout.dialog_enter_password);
  }
}

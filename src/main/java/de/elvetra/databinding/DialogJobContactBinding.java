/*
 * Declares the typed view fields of dialog_job_contact and the static ways to create its binding.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, using
 * DataBindingUtil's default component when none is passed. Both bind overloads go through
 * ViewDataBinding's bind with the same id. A subclass supplies the views through the protected
 * constructor, which stores them in the final fields once the base class holds the root.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.elvetra.R;

/**
 * Holds the views of R.layout.dialog_job_contact: the e-mail, phone and web link rows with their
 * labels, and the cancel button.
 */
public abstract class DialogJobContactBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final LinearLayout email;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView linkLabel;

  @NonNull
  public final LinearLayout phone;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final LinearLayout weblink;

  /**
   * _localFieldCount is the number of observed fields the base class tracks; the subclass in this
   * package passes 0.
   */
  protected DialogJobContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelButton, LinearLayout email, TextView emailLabel, TextView linkLabel,
      LinearLayout phone, TextView phoneLabel, LinearLayout weblink) {
    // The base constructor runs first, so the view fields are still null while it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.email = email;
    this.emailLabel = emailLabel;
    this.linkLabel = linkLabel;
    this.phone = phone;
    this.phoneLabel = phoneLabel;
    this.weblink = weblink;
  }

  @NonNull
  public static DialogJobContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by delegating to the component overload with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogJobContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attach flag pass through unchanged; only the component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogJobContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding created for it, typed by the
    // generic argument.
    return ViewDataBinding.<DialogJobContactBinding>inflateInternal(inflater, R.layout.dialog_job_contact, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogJobContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached and without parent layout
    // parameters.
    return ViewDataBinding.<DialogJobContactBinding>inflateInternal(inflater, R.layout.dialog_job_contact, null, false, component);
  }

  /**
   * The view must be the root of a dialog_job_contact layout, whose tag selects the Impl.
   */
  public static DialogJobContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogJobContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding returned for this layout id is the subclass of this type.
    return (DialogJobContactBinding)bind(component, view, R.layout.dialog_job_contact);
  }
}

/*
 * Declares the typed view fields of dialog_job_offer and the static ways to create its binding.
 * There are two groups: the initial greeting with its OK and cancel buttons, and the dismiss group
 * with its message and its own two buttons. The one-argument inflate and bind forms add
 * DataBindingUtil's default component and forward to the component overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding's bind with R.layout.dialog_job_offer. A
 * subclass passes the views to the protected constructor in alphabetical order of the field names.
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
 * Holds the views of R.layout.dialog_job_offer: the greeting with its OK and cancel buttons, and
 * the dismiss group with its message and buttons.
 */
public abstract class DialogJobOfferBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton dismissCancelButton;

  @NonNull
  public final LinearLayout dismissGroup;

  @NonNull
  public final TextView dismissMessageBoxText;

  @NonNull
  public final MaterialButton dismissOkButton;

  @NonNull
  public final LinearLayout initialGreeting;

  @NonNull
  public final MaterialButton okButton;

  /**
   * The parameters are alphabetical, so a subclass must pass cancel, dismiss cancel, dismiss
   * group, dismiss text, dismiss OK, greeting, OK in that order.
   */
  protected DialogJobOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelButton, MaterialButton dismissCancelButton, LinearLayout dismissGroup,
      TextView dismissMessageBoxText, MaterialButton dismissOkButton, LinearLayout initialGreeting,
      MaterialButton okButton) {
    // The base class receives the root and field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.dismissCancelButton = dismissCancelButton;
    this.dismissGroup = dismissGroup;
    this.dismissMessageBoxText = dismissMessageBoxText;
    this.dismissOkButton = dismissOkButton;
    this.initialGreeting = initialGreeting;
    this.okButton = okButton;
  }

  @NonNull
  public static DialogJobOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogJobOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the default component is added; root and attachToRoot go through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogJobOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding registered for it, typed as
    // this class.
    return ViewDataBinding.<DialogJobOfferBinding>inflateInternal(inflater, R.layout.dialog_job_offer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogJobOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the caller adds the root to a container itself.
    return ViewDataBinding.<DialogJobOfferBinding>inflateInternal(inflater, R.layout.dialog_job_offer, null, false, component);
  }

  /**
   * The view must be the root of a dialog_job_offer layout, whose tag selects the Impl.
   */
  public static DialogJobOfferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogJobOfferBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works because the binding produced for this layout id extends this class.
    return (DialogJobOfferBinding)bind(component, view, R.layout.dialog_job_offer);
  }
}

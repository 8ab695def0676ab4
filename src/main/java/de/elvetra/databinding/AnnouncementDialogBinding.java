/*
 * Exposes the ok, text and title TextViews of the dialog_announcement layout as final fields on a
 * ViewDataBinding. Each convenience inflate or bind call fills in DataBindingUtil's default
 * component and forwards to the @Deprecated overload of the same shape. That overload hands the
 * dialog_announcement layout id to ViewDataBinding.inflateInternal or bind. The three fields are
 * set once by a subclass constructor and never change afterwards.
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

public abstract class AnnouncementDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * The subclass passes in views it has already looked up; the base constructor gets the
   * component, the root view and the number of observed local fields.
   */
  protected AnnouncementDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ok, TextView text, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ok = ok;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public static AnnouncementDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnnouncementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnnouncementDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnnouncementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // view itself.
    return ViewDataBinding.<AnnouncementDialogBinding>inflateInternal(inflater, R.layout.dialog_announcement, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AnnouncementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnnouncementDialogBinding>inflateInternal(inflater, R.layout.dialog_announcement, null, false, component);
  }

  @Deprecated
  @NonNull
  public static AnnouncementDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding that is found for the dialog_announcement layout id being of
    // this type.
    return (AnnouncementDialogBinding)bind(component, view, R.layout.dialog_announcement);
  }
}

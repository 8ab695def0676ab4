/*
 * Binds the dialog_photo_image layout, whose only bound view is a PhotoView exposed as image. No
 * variables are declared, so callers load content into image directly after inflating or binding.
 * Every inflate overload ends in inflateInternal with the dialog_photo_image layout id, and the
 * runtime constructs the concrete subclass that assigns the field.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import de.elvetra.R;

public abstract class PhotoImageDialogBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView image;

  protected PhotoImageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static PhotoImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, so the result is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotoImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<PhotoImageDialogBinding>inflateInternal(inflater, R.layout.dialog_photo_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PhotoImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhotoImageDialogBinding>inflateInternal(inflater, R.layout.dialog_photo_image, null, false, component);
  }

  public static PhotoImageDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoImageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the dialog_photo_image layout; the base lookup's result is cast to
    // this type.
    return (PhotoImageDialogBinding)bind(component, view, R.layout.dialog_photo_image);
  }
}

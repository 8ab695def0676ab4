/*
 * Holds typed references to the eighteen views of the exam user-data layout and provides the
 * inflate and bind entry points. Among these views are a text input with its layout, two buttons,
 * two status image-and-text pairs and a hint. Overloads without a component fill in the default
 * DataBindingComponent and forward, so every inflate path reaches inflateInternal with the
 * activity_exam_user_data layout id. bind checks an existing view against the same id. The root
 * coordinator is a public field here, so subclasses reach it through this class.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elvetra.R;

public abstract class ActivityExamUserDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView registerButton;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView startButton;

  @NonNull
  public final ImageView statusMissingImage;

  @NonNull
  public final TextView statusMissingText;

  @NonNull
  public final ImageView statusSubmittedImage;

  @NonNull
  public final TextView statusSubmittedText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional and several share a type, such as the eight parameters declared as
   * TextView. A subclass that swaps two of them compiles yet binds the wrong view to a field.
   */
  protected ActivityExamUserDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow1, ImageView arrow2, CoordinatorLayout coordinator, TextView description,
      TextView hintLabel, TextView hintText, TextInputEditText input, TextInputLayout inputLayout,
      ImageView logo, TextView name, TextView registerButton, View separator, TextView startButton,
      ImageView statusMissingImage, TextView statusMissingText, ImageView statusSubmittedImage,
      TextView statusSubmittedText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.coordinator = coordinator;
    this.description = description;
    this.hintLabel = hintLabel;
    this.hintText = hintText;
    this.input = input;
    this.inputLayout = inputLayout;
    this.logo = logo;
    this.name = name;
    this.registerButton = registerButton;
    this.separator = separator;
    this.startButton = startButton;
    this.statusMissingImage = statusMissingImage;
    this.statusMissingText = statusMissingText;
    this.statusSubmittedImage = statusSubmittedImage;
    this.statusSubmittedText = statusSubmittedText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityExamUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExamUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one to the deprecated overload; root and
    // attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_exam_user_data, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityExamUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, so the caller must place the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_exam_user_data, null, false, component);
  }

  public static ActivityExamUserDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamUserDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fits only when the view is the root of an activity_exam_user_data layout.
    return (ActivityExamUserDataBinding)bind(component, view, R.layout.activity_exam_user_data);
  }
}

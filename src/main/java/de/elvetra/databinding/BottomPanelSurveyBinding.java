/*
 * Gives access to the pollContent ConstraintLayout, the pollIcon ImageView and the pollText
 * TextView of the bottom_panel_survey layout through a ViewDataBinding. The convenience methods
 * add DataBindingUtil's default component and forward to @Deprecated overloads. Those overloads
 * pass R.layout.bottom_panel_survey to inflateInternal or to bind. BottomPanelSurveyBindingImpl
 * extends this class and fills the three fields from views that it maps out of the inflated root.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

public abstract class BottomPanelSurveyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout pollContent;

  @NonNull
  public final ImageView pollIcon;

  @NonNull
  public final TextView pollText;

  /**
   * The Impl subclass passes 0 as _localFieldCount and supplies the root ConstraintLayout as
   * pollContent.
   */
  protected BottomPanelSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout pollContent, ImageView pollIcon, TextView pollText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pollContent = pollContent;
    this.pollIcon = pollIcon;
    this.pollText = pollText;
  }

  @NonNull
  public static BottomPanelSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers without a custom component do not need the
    // deprecated signature.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPanelSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomPanelSurveyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomPanelSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives the parent and attach flag unchanged, together with the
    // bottom_panel_survey layout id.
    return ViewDataBinding.<BottomPanelSurveyBinding>inflateInternal(inflater, R.layout.bottom_panel_survey, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomPanelSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomPanelSurveyBinding>inflateInternal(inflater, R.layout.bottom_panel_survey, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BottomPanelSurveyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding a view that was not inflated from bottom_panel_survey fails at this cast.
    return (BottomPanelSurveyBinding)bind(component, view, R.layout.bottom_panel_survey);
  }
}

/*
 * Exposes the thirteen views of a learn-unit progress layout as public final fields: four progress
 * circles, a separator, the progress card with its container and text, a reminder block with icon,
 * close button and text, and a view switcher. All creation goes through the static inflate and
 * bind overloads. These add the default component when the caller gives none and let the data
 * binding library inflate the layout or wrap an existing view. The concrete subclass resolves the
 * views and passes them to the constructor in name order.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;
import de.elvetra.ui.learn_plan.view.LPProgressCircle;

public abstract class ItemLearnUnitLpProgressBinding extends ViewDataBinding {
  @NonNull
  public final LPProgressCircle box1;

  @NonNull
  public final LPProgressCircle box2;

  @NonNull
  public final LPProgressCircle box3;

  @NonNull
  public final LPProgressCircle box4;

  /**
   * It is typed as a plain View, so only View methods are available on the separator without a
   * cast.
   */
  @NonNull
  public final View learnPlanSeparator;

  @NonNull
  public final CardView lpProgress;

  @NonNull
  public final ConstraintLayout lpProgressContainer;

  @NonNull
  public final TextView lpProgressText;

  @NonNull
  public final ConstraintLayout lpReminder;

  @NonNull
  public final ImageView lpReminderClose;

  @NonNull
  public final ImageView lpReminderIcon;

  @NonNull
  public final TextView lpReminderText;

  /**
   * A ViewSwitcher holds at most two children and shows one at a time, and showNext or
   * showPrevious switches between them.
   */
  @NonNull
  public final ViewSwitcher lpSwitcher;

  protected ItemLearnUnitLpProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LPProgressCircle box1, LPProgressCircle box2, LPProgressCircle box3,
      LPProgressCircle box4, View learnPlanSeparator, CardView lpProgress,
      ConstraintLayout lpProgressContainer, TextView lpProgressText, ConstraintLayout lpReminder,
      ImageView lpReminderClose, ImageView lpReminderIcon, TextView lpReminderText,
      ViewSwitcher lpSwitcher) {
    // The local field count goes straight to the base class, which sizes its array of
    // observed-field listeners from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.box1 = box1;
    this.box2 = box2;
    this.box3 = box3;
    this.box4 = box4;
    this.learnPlanSeparator = learnPlanSeparator;
    this.lpProgress = lpProgress;
    this.lpProgressContainer = lpProgressContainer;
    this.lpProgressText = lpProgressText;
    this.lpReminder = lpReminder;
    this.lpReminderClose = lpReminderClose;
    this.lpReminderIcon = lpReminderIcon;
    this.lpReminderText = lpReminderText;
    this.lpSwitcher = lpSwitcher;
  }

  @NonNull
  public static ItemLearnUnitLpProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLearnUnitLpProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLearnUnitLpProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the next method, so all of them resolve the same
    // layout id and return this binding type.
    return (ItemLearnUnitLpProgressBinding)ViewDataBinding.<ItemLearnUnitLpProgressBinding>inflateInternal(inflater, R.layout.item_learn_unit_lp_progress, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLearnUnitLpProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemLearnUnitLpProgressBinding)ViewDataBinding.<ItemLearnUnitLpProgressBinding>inflateInternal(inflater, R.layout.item_learn_unit_lp_progress, null, false, component);
  }

  public static ItemLearnUnitLpProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLearnUnitLpProgressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This takes a view that is already inflated, and the cast assumes the library produced a
    // binding for this layout.
    return (ItemLearnUnitLpProgressBinding)bind(component, view, R.layout.item_learn_unit_lp_progress);
  }
}

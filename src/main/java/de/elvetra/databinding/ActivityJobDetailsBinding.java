/*
 * Holds the views of the job-details layout as typed final fields so screen code can reach them
 * without lookups. The inflate overloads turn R.layout.activity_job_details into a view tree plus
 * binding, and the bind overloads attach a binding to a tree that already exists. Forms without a
 * component argument add DataBindingUtil's default component and forward to the component-taking
 * forms. Those forms end in ViewDataBinding, which builds the concrete binding for the layout, so
 * callers receive a subclass instance and never call the protected constructor.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import de.elvetra.R;

public abstract class ActivityJobDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final MaterialButton apply;

  /**
   * A ConstraintLayout Group, so setting its visibility changes the visibility of every view it
   * references at once.
   */
  @NonNull
  public final Group companyGroup;

  @NonNull
  public final ImageView companyIcon;

  @NonNull
  public final TextView companyLabel;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView description;

  /**
   * Unlike the other icon fields this one is a TextView, so code that handles icons together must
   * not cast it to ImageView.
   */
  @NonNull
  public final TextView linkIcon;

  @NonNull
  public final TextView linkLabel;

  @NonNull
  public final NestedScrollView offerContent;

  @NonNull
  public final ImageView offerTitleIcon;

  @NonNull
  public final TextView offerTitleLabel;

  @NonNull
  public final ImageView offerTypeIcon;

  @NonNull
  public final TextView offerTypeLabel;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final LinearLayout statePlaceholder;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores the references it is given; _localFieldCount goes to the base class as the number
   * of observed local fields, and callers must pass the views in this parameter order.
   */
  protected ActivityJobDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addressIcon, TextView addressLabel, MaterialButton apply, Group companyGroup,
      ImageView companyIcon, TextView companyLabel, CoordinatorLayout coordinator,
      TextView description, TextView linkIcon, TextView linkLabel, NestedScrollView offerContent,
      ImageView offerTitleIcon, TextView offerTitleLabel, ImageView offerTypeIcon,
      TextView offerTypeLabel, ImageView phoneIcon, TextView phoneLabel, ImageView stateIcon,
      LinearLayout statePlaceholder, TextView stateText, SwipeRefreshLayout swiperefresh,
      TextView timestamp, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressIcon = addressIcon;
    this.addressLabel = addressLabel;
    this.apply = apply;
    this.companyGroup = companyGroup;
    this.companyIcon = companyIcon;
    this.companyLabel = companyLabel;
    this.coordinator = coordinator;
    this.description = description;
    this.linkIcon = linkIcon;
    this.linkLabel = linkLabel;
    this.offerContent = offerContent;
    this.offerTitleIcon = offerTitleIcon;
    this.offerTitleLabel = offerTitleLabel;
    this.offerTypeIcon = offerTypeIcon;
    this.offerTypeLabel = offerTypeLabel;
    this.phoneIcon = phoneIcon;
    this.phoneLabel = phoneLabel;
    this.stateIcon = stateIcon;
    this.statePlaceholder = statePlaceholder;
    this.stateText = stateText;
    this.swiperefresh = swiperefresh;
    this.timestamp = timestamp;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityJobDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityJobDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root supplies layout params and, when attachToRoot is true, receives
    // the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding ViewDataBinding creates for
    // it; the type argument only narrows the result.
    return ViewDataBinding.<ActivityJobDetailsBinding>inflateInternal(inflater, R.layout.activity_job_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityJobDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root view has no parent layout params until it is added somewhere.
    return ViewDataBinding.<ActivityJobDetailsBinding>inflateInternal(inflater, R.layout.activity_job_details, null, false, component);
  }

  public static ActivityJobDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_job_details tree; the base bind resolves the
    // binding for that layout id and the cast narrows it.
    return (ActivityJobDetailsBinding)bind(component, view, R.layout.activity_job_details);
  }
}

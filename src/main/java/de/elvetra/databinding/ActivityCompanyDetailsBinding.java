/*
 * Holds typed references to the seventeen views of the company details layout and offers the entry
 * points that create a binding for it. Each inflate overload without a component argument fills in
 * the default DataBindingComponent and ends in inflateInternal with the activity_company_details
 * layout id. bind resolves an existing view hierarchy against the same id. The fields are final
 * and set once in the constructor, which a concrete subclass calls after locating every view, so
 * the views must arrive in the constructor's parameter order.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.elvetra.R;

public abstract class ActivityCompanyDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final Group companyGroup;

  @NonNull
  public final ImageView companyIcon;

  @NonNull
  public final TextView companyLabel;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final WebView description;

  @NonNull
  public final TextView linkIcon;

  @NonNull
  public final TextView linkLabel;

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
   * The views arrive by position, so a subclass that swaps two arguments of the same type, such as
   * two TextViews, still compiles but wires the wrong view to a field. _localFieldCount goes to
   * ViewDataBinding, which uses it to size the observable slots it tracks.
   */
  protected ActivityCompanyDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addressIcon, TextView addressLabel, Group companyGroup, ImageView companyIcon,
      TextView companyLabel, NestedScrollView content, WebView description, TextView linkIcon,
      TextView linkLabel, ImageView phoneIcon, TextView phoneLabel, ImageView stateIcon,
      LinearLayout statePlaceholder, TextView stateText, SwipeRefreshLayout swiperefresh,
      TextView timestamp, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressIcon = addressIcon;
    this.addressLabel = addressLabel;
    this.companyGroup = companyGroup;
    this.companyIcon = companyIcon;
    this.companyLabel = companyLabel;
    this.content = content;
    this.description = description;
    this.linkIcon = linkIcon;
    this.linkLabel = linkLabel;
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
  public static ActivityCompanyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCompanyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers avoid the deprecated overload that takes one
    // explicitly; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_company_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_company_details, null, false, component);
  }

  public static ActivityCompanyDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompanyDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding for the layout id, so the result is
    // cast to this type. For the cast to fit, the view must be the root of an
    // activity_company_details layout.
    return (ActivityCompanyDetailsBinding)bind(component, view, R.layout.activity_company_details);
  }
}

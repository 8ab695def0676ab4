/*
 * Binds the fragment_onboarding_page layout to four typed view fields for one onboarding page: an
 * icon, a title, a body text and the layout that holds them. No binding variables are declared, so
 * callers fill the views directly after inflating. Every inflate overload ends in inflateInternal
 * with the fragment_onboarding_page layout id, and bind attaches to a view of that layout that was
 * already inflated. The runtime supplies the concrete subclass that assigns these fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

public abstract class OnboardingPageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final TextView featureText;

  @NonNull
  public final TextView featureTitle;

  @NonNull
  public final LinearLayout pageContent;

  protected OnboardingPageFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView featureIcon, TextView featureText, TextView featureTitle,
      LinearLayout pageContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featureIcon = featureIcon;
    this.featureText = featureText;
    this.featureTitle = featureTitle;
    this.pageContent = pageContent;
  }

  @NonNull
  public static OnboardingPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default binding component, and the two-argument overload then inflates with no
    // parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnboardingPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout parameters, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardingPageFragmentBinding>inflateInternal(inflater, R.layout.fragment_onboarding_page, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OnboardingPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OnboardingPageFragmentBinding>inflateInternal(inflater, R.layout.fragment_onboarding_page, null, false, component);
  }

  public static OnboardingPageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingPageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the fragment_onboarding_page layout; the base lookup's result is
    // cast to this type.
    return (OnboardingPageFragmentBinding)bind(component, view, R.layout.fragment_onboarding_page);
  }
}

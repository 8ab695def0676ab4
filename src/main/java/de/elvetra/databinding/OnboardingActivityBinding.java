/*
 * Binds the activity_onboarding layout to typed view references and two page counters for an
 * onboarding screen. Callers get an instance through inflate or bind, and each overload resolves
 * to the activity_onboarding layout id so the data-binding runtime can build the concrete subclass
 * that fills these final view fields. The page values are changed only through the abstract
 * setters. That lets the subclass mark them dirty and forward them to the nested progress
 * indicator on the next rebind.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import de.elvetra.R;

public abstract class OnboardingActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView next;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageView previous;

  /**
   * Nested binding for the included progress indicator layout rather than a plain view, so its own
   * views and variables live inside it.
   */
  @NonNull
  public final QuizProgressIndicatorBinding progress;

  @NonNull
  public final TextView skip;

  /**
   * Both counters hold the last values passed to the setters below and stay 0 until a setter runs;
   * the getters only read them back.
   */
  @Bindable
  protected int mCurrentPage;

  @Bindable
  protected int mNumberOfPages;

  protected OnboardingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomPanel, RelativeLayout content, TextView next, ViewPager pager,
      ImageView previous, QuizProgressIndicatorBinding progress, TextView skip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPanel = bottomPanel;
    this.content = content;
    this.next = next;
    this.pager = pager;
    this.previous = previous;
    this.progress = progress;
    this.skip = skip;
  }

  /**
   * Abstract so the concrete binding can store the value and also schedule a rebind; assigning
   * mCurrentPage directly would not reach the progress indicator.
   */
  public abstract void setCurrentPage(int currentPage);

  public int getCurrentPage() {
    return mCurrentPage;
  }

  public abstract void setNumberOfPages(int numberOfPages);

  public int getNumberOfPages() {
    return mNumberOfPages;
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component, and every inflate overload ends in
    // inflateInternal with the activity_onboarding layout.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardingActivityBinding>inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OnboardingActivityBinding>inflateInternal(inflater, R.layout.activity_onboarding, null, false, component);
  }

  public static OnboardingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the activity_onboarding layout; the base lookup's result is cast to
    // this type.
    return (OnboardingActivityBinding)bind(component, view, R.layout.activity_onboarding);
  }
}

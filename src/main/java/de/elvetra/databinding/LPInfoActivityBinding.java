/*
 * Binds the activity_lp_info layout to typed view references and holds two bindable counters, the
 * current page and the number of pages. Every static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind, keyed by that one layout id. Overloads given no
 * component use DataBindingUtil's default one. The concrete subclass's setters store each counter
 * and schedule a rebind, while the getters here only read the stored fields.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import de.elvetra.R;

public abstract class LPInfoActivityBinding extends ViewDataBinding {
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
   * This is the binding of an included layout, not a plain view; the concrete subclass forwards
   * invalidation, pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final QuizProgressIndicatorBinding progress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written only by the subclass setter. If no setter has run yet, getCurrentPage returns 0, the
   * int default.
   */
  @Bindable
  protected int mCurrentPage;

  @Bindable
  protected int mNumberOfPages;

  protected LPInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomPanel, RelativeLayout content, TextView next, ViewPager pager,
      ImageView previous, QuizProgressIndicatorBinding progress, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPanel = bottomPanel;
    this.content = content;
    this.next = next;
    this.pager = pager;
    this.previous = previous;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the views change on
   * the next binding pass and not during this call.
   */
  public abstract void setCurrentPage(int CurrentPage);

  public int getCurrentPage() {
    return mCurrentPage;
  }

  public abstract void setNumberOfPages(int NumberOfPages);

  public int getNumberOfPages() {
    return mNumberOfPages;
  }

  @NonNull
  public static LPInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component, then inflates the same layout as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LPInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false and root is non-null, root only supplies layout params and the new
    // view is not added to it.
    return ViewDataBinding.<LPInfoActivityBinding>inflateInternal(inflater, R.layout.activity_lp_info, root, attachToRoot, component);
  }

  @NonNull
  public static LPInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LPInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so the caller must add the returned binding's root view
    // itself.
    return ViewDataBinding.<LPInfoActivityBinding>inflateInternal(inflater, R.layout.activity_lp_info, null, false, component);
  }

  public static LPInfoActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LPInfoActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Lookup is keyed by activity_lp_info, so the view should come from that layout.
    return (LPInfoActivityBinding)bind(component, view, R.layout.activity_lp_info);
  }
}

/*
 * Holds typed references to the views of the activity_scanner layout and offers static factories
 * that either inflate that layout or bind a view tree already inflated from it. The shorter
 * overloads fill in DataBindingUtil's default component and forward to the deprecated ones, which
 * do the work through ViewDataBinding with the layout id.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import de.elvetra.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The class is abstract: its constructor only stores the views it is given, and a subclass
 * supplies them from the mapped layout.
 */
public abstract class ActivityScannerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * The navigation drawer's content is held as its own binding rather than as a plain view.
   */
  @NonNull
  public final DrawerNavigationBinding navigation;

  @NonNull
  public final ZXingScannerView scannerView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentRoot, DrawerLayout drawerLayout, DrawerNavigationBinding navigation,
      ZXingScannerView scannerView, EditText searchEdit, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRoot = contentRoot;
    this.drawerLayout = drawerLayout;
    this.navigation = navigation;
    this.scannerView = scannerView;
    this.searchEdit = searchEdit;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot go through unchanged to the layout inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScannerBinding>inflateInternal(inflater, R.layout.activity_scanner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScannerBinding>inflateInternal(inflater, R.layout.activity_scanner, null, false, component);
  }

  @Nullable
  @Deprecated
  public static ActivityScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the ViewDataBinding base for the binding of a view inflated from activity_scanner. The
    // result is cast to this type and may be null.
    return (ActivityScannerBinding)bind(component, view, R.layout.activity_scanner);
  }
}

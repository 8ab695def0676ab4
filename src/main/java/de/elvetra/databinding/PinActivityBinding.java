/*
 * Binds the activity_pin layout: a drawer screen with a toolbar, an edition prefix field, six
 * single PIN character fields, a download button, and hint and warning texts. It holds two binding
 * variables, the PIN code string and a download handler from PinActivity. Their setters are left
 * abstract for the concrete subclass. Every inflate and bind overload resolves to the activity_pin
 * layout id, and the data-binding runtime creates the subclass that fills these final view fields.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.button.MaterialButton;

import de.elvetra.R;
import de.elvetra.ui.PinActivity;

public abstract class PinActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final MaterialButton download;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView editionDash;

  @NonNull
  public final EditText editionPrefix;

  @NonNull
  public final TextView hint;

  /**
   * Nested binding for the included drawer navigation layout, which carries its own views.
   */
  @NonNull
  public final DrawerNavigationBinding navigation;

  /**
   * There are six separate EditText fields, pinChar1 to pinChar6, one per PIN character; the code
   * string itself is held separately in mPinCode.
   */
  @NonNull
  public final EditText pinChar1;

  @NonNull
  public final EditText pinChar2;

  @NonNull
  public final EditText pinChar3;

  @NonNull
  public final EditText pinChar4;

  @NonNull
  public final EditText pinChar5;

  @NonNull
  public final EditText pinChar6;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView warning;

  /**
   * Holds the last value given to setPinCode; it is null until a setter runs, and the getter only
   * reads it back.
   */
  @Bindable
  protected String mPinCode;

  /**
   * Holds the last handler given to setDownloadHandler; it is null until set.
   */
  @Bindable
  protected PinActivity.PinDownloadHandler mDownloadHandler;

  protected PinActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content, ConstraintLayout contentRoot, MaterialButton download,
      DrawerLayout drawerLayout, TextView editionDash, EditText editionPrefix, TextView hint,
      DrawerNavigationBinding navigation, EditText pinChar1, EditText pinChar2, EditText pinChar3,
      EditText pinChar4, EditText pinChar5, EditText pinChar6, Toolbar toolbar, TextView warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentRoot = contentRoot;
    this.download = download;
    this.drawerLayout = drawerLayout;
    this.editionDash = editionDash;
    this.editionPrefix = editionPrefix;
    this.hint = hint;
    this.navigation = navigation;
    this.pinChar1 = pinChar1;
    this.pinChar2 = pinChar2;
    this.pinChar3 = pinChar3;
    this.pinChar4 = pinChar4;
    this.pinChar5 = pinChar5;
    this.pinChar6 = pinChar6;
    this.toolbar = toolbar;
    this.warning = warning;
  }

  /**
   * Abstract, so the concrete subclass decides how a new value is stored and applied; null is
   * accepted.
   */
  public abstract void setPinCode(@Nullable String pinCode);

  @Nullable
  public String getPinCode() {
    return mPinCode;
  }

  public abstract void setDownloadHandler(@Nullable PinActivity.PinDownloadHandler downloadHandler);

  @Nullable
  public PinActivity.PinDownloadHandler getDownloadHandler() {
    return mDownloadHandler;
  }

  @NonNull
  public static PinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attachment; every inflate overload ends in
    // inflateInternal with activity_pin.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PinActivityBinding>inflateInternal(inflater, R.layout.activity_pin, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PinActivityBinding>inflateInternal(inflater, R.layout.activity_pin, null, false, component);
  }

  public static PinActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the activity_pin layout; the base lookup's result is cast to this
    // type.
    return (PinActivityBinding)bind(component, view, R.layout.activity_pin);
  }
}

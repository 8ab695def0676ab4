/*
 * Abstract data binding for a layout with a SeekBar and four tick-mark TextViews, all held as
 * final fields assigned once by the constructor from views the subclass supplies. Each inflate
 * overload reaches inflateInternal with view_lp_seekbar, and each bind overload reaches
 * ViewDataBinding.bind with the same id. DataBindingUtil.getDefaultComponent() is filled in when
 * no component is given.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

public abstract class ViewLpSeekbarBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tickmark1;

  @NonNull
  public final TextView tickmark2;

  @NonNull
  public final TextView tickmark3;

  @NonNull
  public final TextView tickmark4;

  /**
   * Tick marks are passed in order 1 to 4 after the SeekBar; the subclass in this package takes
   * them from binding slots 1 to 4 in that order.
   */
  protected ViewLpSeekbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar seekBar, TextView tickmark1, TextView tickmark2, TextView tickmark3,
      TextView tickmark4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.tickmark1 = tickmark1;
    this.tickmark2 = tickmark2;
    this.tickmark3 = tickmark3;
    this.tickmark4 = tickmark4;
  }

  @NonNull
  public static ViewLpSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload, so the view is inflated without a parent and not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLpSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLpSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLpSeekbarBinding>inflateInternal(inflater, R.layout.view_lp_seekbar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewLpSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewLpSeekbarBinding>inflateInternal(inflater, R.layout.view_lp_seekbar, null, false, component);
  }

  public static ViewLpSeekbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLpSeekbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for this layout id to this type.
    return (ViewLpSeekbarBinding)bind(component, view, R.layout.view_lp_seekbar);
  }
}

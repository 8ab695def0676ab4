/*
 * Holds typed references to the free-text answer layout, item_answer_open: a Material text input
 * field and the TextInputLayout around it. It declares no data variables, so callers read and
 * write the input directly. The bind and inflate helpers pass the layout resource and the default
 * binding component to the base class and cast its result to this type.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elvetra.R;

public abstract class ItemAnswerOpenBinding extends ViewDataBinding {
  /**
   * The editable text field, kept apart from its wrapping layout so that the text and the
   * container's hint or error can be reached separately.
   */
  public final TextInputEditText input;

  public final TextInputLayout inputLayout;

  protected ItemAnswerOpenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText input, TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.inputLayout = inputLayout;
  }

  public static ItemAnswerOpenBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAnswerOpenBinding bind(View view, Object component) {
    return (ItemAnswerOpenBinding)bind(component, view, R.layout.item_answer_open);
  }

  public static ItemAnswerOpenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAnswerOpenBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAnswerOpenBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (ItemAnswerOpenBinding)inflateInternal(inflater, R.layout.item_answer_open, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemAnswerOpenBinding inflate(LayoutInflater inflater, Object component) {
    return (ItemAnswerOpenBinding)inflateInternal(inflater, R.layout.item_answer_open, null, false, component);
  }
}

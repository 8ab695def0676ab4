/*
 * Holds typed references to one row of the item_answer layout: a check image, the answer text, and
 * a hint block with its own circle image and text. It declares no data variables, so callers fill
 * the views directly. The bind and inflate helpers supply the default binding component when none
 * is given and cast the base class's result to this type.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

public abstract class ItemAnswerBinding extends ViewDataBinding {
  public final ImageView answerCheckCirlce;

  /**
   * Parent of the hint circle and hint text, so changing its visibility shows or hides both at
   * once.
   */
  public final LinearLayout answerHint;

  public final ImageView answerHintCircle;

  public final TextView answerHintText;

  public final TextView answerText;

  protected ItemAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView answerCheckCirlce, LinearLayout answerHint, ImageView answerHintCircle,
      TextView answerHintText, TextView answerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerCheckCirlce = answerCheckCirlce;
    this.answerHint = answerHint;
    this.answerHintCircle = answerHintCircle;
    this.answerHintText = answerHintText;
    this.answerText = answerText;
  }

  public static ItemAnswerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAnswerBinding bind(View view, Object component) {
    return (ItemAnswerBinding)bind(component, view, R.layout.item_answer);
  }

  /**
   * Inflates with no parent and without attaching, like the three-argument form called with a null
   * root and false.
   */
  public static ItemAnswerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAnswerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAnswerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (ItemAnswerBinding)inflateInternal(inflater, R.layout.item_answer, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemAnswerBinding inflate(LayoutInflater inflater, Object component) {
    return (ItemAnswerBinding)inflateInternal(inflater, R.layout.item_answer, null, false, component);
  }
}

/*
 * Binds the item_purchase_separator layout, whose root view is itself the separator, so no child
 * lookup is done and bind cannot fail on a missing id.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.elvetra.R;

public final class ItemPurchaseSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Always the same object as rootView, set from it in bind.
   */
  @NonNull
  public final View separator;

  private ItemPurchaseSeparatorBinding(@NonNull View rootView, @NonNull View separator) {
    this.rootView = rootView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the row itself is returned; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_purchase_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseSeparatorBinding bind(@NonNull View rootView) {
    // Checks the @NonNull parameter at run time, throwing with the message rootView when null is
    // passed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View separator = (View) rootView;

    return new ItemPurchaseSeparatorBinding(rootView, separator);
  }
}

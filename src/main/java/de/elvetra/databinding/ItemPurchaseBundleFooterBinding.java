/*
 * Wraps the item_purchase_bundle_footer row: a MaterialCardView, an inner ConstraintLayout and
 * three text views for label, price and discount, held beside the row's ConstraintLayout root.
 * inflate produces the row and passes it to bind, which resolves every child by id and only then
 * calls the private constructor. The first id not found stops the lookup and is reported in a
 * NullPointerException.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.elvetra.R;

public final class ItemPurchaseBundleFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bundle;

  @NonNull
  public final TextView bundleBuyLabel;

  @NonNull
  public final TextView bundleBuyPrice;

  /**
   * bundleContainer is a child found by id, so it is a different object from the root even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout bundleContainer;

  @NonNull
  public final TextView bundleDiscount;

  private ItemPurchaseBundleFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bundle, @NonNull TextView bundleBuyLabel,
      @NonNull TextView bundleBuyPrice, @NonNull ConstraintLayout bundleContainer,
      @NonNull TextView bundleDiscount) {
    this.rootView = rootView;
    this.bundle = bundle;
    this.bundleBuyLabel = bundleBuyLabel;
    this.bundleBuyPrice = bundleBuyPrice;
    this.bundleContainer = bundleContainer;
    this.bundleDiscount = bundleDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseBundleFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseBundleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the row itself. A true attachToParent
    // then adds it to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.item_purchase_bundle_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseBundleFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that was not found,
    // and the code after the block builds its message from it.
    missingId: {
      id = R.id.bundle;
      MaterialCardView bundle = ViewBindings.findChildViewById(rootView, id);
      if (bundle == null) {
        break missingId;
      }

      id = R.id.bundle_buy_label;
      TextView bundleBuyLabel = ViewBindings.findChildViewById(rootView, id);
      if (bundleBuyLabel == null) {
        break missingId;
      }

      id = R.id.bundle_buy_price;
      TextView bundleBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (bundleBuyPrice == null) {
        break missingId;
      }

      id = R.id.bundle_container;
      ConstraintLayout bundleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bundleContainer == null) {
        break missingId;
      }

      id = R.id.bundle_discount;
      TextView bundleDiscount = ViewBindings.findChildViewById(rootView, id);
      if (bundleDiscount == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a ConstraintLayout.
      return new ItemPurchaseBundleFooterBinding((ConstraintLayout) rootView, bundle, bundleBuyLabel,
          bundleBuyPrice, bundleContainer, bundleDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

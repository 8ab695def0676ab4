/*
 * Binds the item_purchase_bundle_header row, exposing a CardView, a nested ConstraintLayout and
 * the label and sale text views beside the ConstraintLayout root. inflate creates the row and
 * defers to bind, which looks the four children up in order and builds the holder only once all
 * are found. Otherwise it throws a NullPointerException with the name of the first id that is
 * absent.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elvetra.R;

public final class ItemPurchaseBundleHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bundle;

  @NonNull
  public final ConstraintLayout bundleContainer;

  @NonNull
  public final TextView bundleLabel;

  @NonNull
  public final TextView bundleSale;

  private ItemPurchaseBundleHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bundle, @NonNull ConstraintLayout bundleContainer,
      @NonNull TextView bundleLabel, @NonNull TextView bundleSale) {
    this.rootView = rootView;
    this.bundle = bundle;
    this.bundleContainer = bundleContainer;
    this.bundleLabel = bundleLabel;
    this.bundleSale = bundleSale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseBundleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseBundleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row rather than parent. Attaching is done by
    // hand when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_purchase_bundle_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseBundleHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, with bundle present but bundle_container absent, the second check breaks with
      // id set to bundle_container and the message names that id.
      id = R.id.bundle;
      CardView bundle = ViewBindings.findChildViewById(rootView, id);
      if (bundle == null) {
        break missingId;
      }

      id = R.id.bundle_container;
      ConstraintLayout bundleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bundleContainer == null) {
        break missingId;
      }

      id = R.id.bundle_label;
      TextView bundleLabel = ViewBindings.findChildViewById(rootView, id);
      if (bundleLabel == null) {
        break missingId;
      }

      id = R.id.bundle_sale;
      TextView bundleSale = ViewBindings.findChildViewById(rootView, id);
      if (bundleSale == null) {
        break missingId;
      }

      return new ItemPurchaseBundleHeaderBinding((ConstraintLayout) rootView, bundle, bundleContainer,
          bundleLabel, bundleSale);
    }
    // Reached only through a break, since the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

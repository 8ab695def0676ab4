/*
 * Holds typed references to the activity_purchase layout: a ConstraintLayout root plus a list, a
 * subtitle and a toolbar found by id. bind looks the children up in a fixed order. The first
 * missing child stops the lookup and raises a NullPointerException naming its resource.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elvetra.R;

public final class ActivityPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bundleList;

  /**
   * This is the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final TextView purchaseSubtitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bundleList, @NonNull ConstraintLayout coordinator,
      @NonNull TextView purchaseSubtitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bundleList = bundleList;
    this.coordinator = coordinator;
    this.purchaseSubtitle = purchaseSubtitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    // For example, if bundle_list exists but purchase_subtitle does not, the message names
    // purchase_subtitle and toolbar is never searched.
    missingId: {
      id = R.id.bundle_list;
      RecyclerView bundleList = ViewBindings.findChildViewById(rootView, id);
      if (bundleList == null) {
        break missingId;
      }

      // The coordinator is the root itself, so it needs no lookup and cannot be missing. The cast
      // throws if the root is not a ConstraintLayout.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.purchase_subtitle;
      TextView purchaseSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPurchaseBinding((ConstraintLayout) rootView, bundleList, coordinator,
          purchaseSubtitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a job offer card by looking up five required text views under a card view root, with no
 * data-binding expressions. inflate inflates the item layout, adds it to the parent itself only
 * when asked, and hands the root to bind. bind looks up each child by id in a fixed order and
 * either builds the binding or throws for the first id it could not find. The fields are final and
 * set once, so a binding stays tied to the views it was built with.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elvetra.R;

public final class ItemJobOfferBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView jobOfferAddress;

  @NonNull
  public final TextView jobOfferCompany;

  @NonNull
  public final TextView jobOfferTitle;

  @NonNull
  public final TextView jobOfferType;

  @NonNull
  public final TextView jobOfferWorkingTime;

  private ItemJobOfferBinding(@NonNull CardView rootView, @NonNull TextView jobOfferAddress,
      @NonNull TextView jobOfferCompany, @NonNull TextView jobOfferTitle,
      @NonNull TextView jobOfferType, @NonNull TextView jobOfferWorkingTime) {
    this.rootView = rootView;
    this.jobOfferAddress = jobOfferAddress;
    this.jobOfferCompany = jobOfferCompany;
    this.jobOfferTitle = jobOfferTitle;
    this.jobOfferType = jobOfferType;
    this.jobOfferWorkingTime = jobOfferWorkingTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params here, and adding
    // the view is done below only when requested.
    View root = inflater.inflate(R.layout.item_job_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobOfferBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failed id. For example, if the title is missing, the block exits after the
    // company lookup has succeeded, with id set to R.id.job_offer_title.
    missingId: {
      id = R.id.job_offer_address;
      TextView jobOfferAddress = ViewBindings.findChildViewById(rootView, id);
      if (jobOfferAddress == null) {
        break missingId;
      }

      id = R.id.job_offer_company;
      TextView jobOfferCompany = ViewBindings.findChildViewById(rootView, id);
      if (jobOfferCompany == null) {
        break missingId;
      }

      id = R.id.job_offer_title;
      TextView jobOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobOfferTitle == null) {
        break missingId;
      }

      id = R.id.job_offer_type;
      TextView jobOfferType = ViewBindings.findChildViewById(rootView, id);
      if (jobOfferType == null) {
        break missingId;
      }

      id = R.id.job_offer_working_time;
      TextView jobOfferWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (jobOfferWorkingTime == null) {
        break missingId;
      }

      // The root must be a CardView, and the cast throws ClassCastException otherwise, even after
      // all five children were found.
      return new ItemJobOfferBinding((CardView) rootView, jobOfferAddress, jobOfferCompany,
          jobOfferTitle, jobOfferType, jobOfferWorkingTime);
    }
    // getResourceName gives the full name, for example "de.elvetra:id/job_offer_title".
    String missingId = rootView.getResources().getResourceName(id);
    // The checks run in field order, so only the first missing view is named, even when several
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the item_organization layout. inflate optionally attaches the inflated row to
 * a parent and hands it to bind, which looks up the city and name text views by id and wraps them
 * with the LinearLayout root in an immutable holder. A layout lacking either id makes bind throw a
 * NullPointerException naming that id. A root that is not a LinearLayout fails the cast instead.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elvetra.R;

public final class ItemOrganizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView organizationCity;

  @NonNull
  public final TextView organizationName;

  private ItemOrganizationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView organizationCity, @NonNull TextView organizationName) {
    this.rootView = rootView;
    this.organizationCity = organizationCity;
    this.organizationName = organizationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still applies the parent's layout params but returns the
    // row itself rather than the parent, which bind needs. Attaching then happens by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.organization_city;
      TextView organizationCity = ViewBindings.findChildViewById(rootView, id);
      if (organizationCity == null) {
        break missingId;
      }

      id = R.id.organization_name;
      TextView organizationName = ViewBindings.findChildViewById(rootView, id);
      if (organizationName == null) {
        break missingId;
      }

      return new ItemOrganizationBinding((LinearLayout) rootView, organizationCity,
          organizationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

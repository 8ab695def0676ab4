/*
 * Looks up the yes and no buttons by id and holds them with the view that was searched. inflate
 * adds the layout's views to the given parent and then calls bind on that parent, so the parent
 * becomes the root. bind throws naming the first id it cannot find.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elvetra.R;

/**
 * A view binding for R.layout.view_yes_no, a merge layout: its two buttons are added to the
 * given parent, which becomes the root.
 */
public final class ViewYesNoBinding implements ViewBinding {
  /**
   * Always the view passed to bind. For inflate, that is the parent, not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton noButton;

  @NonNull
  public final ImageButton yesButton;

  private ViewYesNoBinding(@NonNull View rootView, @NonNull ImageButton noButton,
      @NonNull ImageButton yesButton) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so the check makes the failure name the
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent with this two-argument inflate attaches the inflated views to the parent.
    inflater.inflate(R.layout.view_yes_no, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewYesNoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.noButton;
      ImageButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        // Leaves the block with id still set to noButton, and yesButton is never looked up.
        break missingId;
      }

      id = R.id.yesButton;
      ImageButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new ViewYesNoBinding(rootView, noButton, yesButton);
    }
    // Turns the failing id into its resource name for the message, for example the name of
    // yesButton when only the yes button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

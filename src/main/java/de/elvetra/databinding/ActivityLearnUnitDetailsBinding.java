/*
 * View binding for a layout with a DrawerLayout root holding a ComposeView and a nested navigation
 * binding. bind looks up each required child by id in turn and, at the first one missing, throws a
 * NullPointerException that names its resource. inflate only inflates the layout and delegates to
 * bind.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elvetra.R;

public final class ActivityLearnUnitDetailsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Bound from the child view with R.id.navigation when this binding is built.
   */
  @NonNull
  public final DrawerNavigationBinding navigation;

  private ActivityLearnUnitDetailsBinding(@NonNull DrawerLayout rootView,
      @NonNull ComposeView composeView, @NonNull DrawerLayout drawerLayout,
      @NonNull DrawerNavigationBinding navigation) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.drawerLayout = drawerLayout;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearnUnitDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearnUnitDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_learn_unit_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearnUnitDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A break leaves this block with id still holding the id that was not found; the return inside
    // skips the error path.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root doubles as drawerLayout; a root that is not a DrawerLayout throws
      // ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigation;
      View navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }
      // Binding the child view here means a bad navigation layout fails during this bind, not
      // later.
      DrawerNavigationBinding binding_navigation = DrawerNavigationBinding.bind(navigation);

      return new ActivityLearnUnitDetailsBinding((DrawerLayout) rootView, composeView, drawerLayout,
          binding_navigation);
    }
    // getResourceName turns the numeric id into its resource name, so a missing navigation view
    // yields a message ending in that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to drawer_navigation, whose root view is itself the NavigationView. inflate
 * loads the layout and passes the root to bind. bind casts that root once and stores it both as
 * the root and as the navigation field, so both fields refer to the same object.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import de.elvetra.R;

/**
 * View binding for the included drawer_navigation layout; its root is the NavigationView itself.
 */
public final class DrawerNavigationBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  @NonNull
  public final NavigationView navigation;

  private DrawerNavigationBinding(@NonNull NavigationView rootView, @NonNull NavigationView navigation) {
    this.rootView = rootView;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; adding the root to it happens below, and a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.drawer_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerNavigationBinding bind(@NonNull View rootView) {
    // Throws with the parameter name instead of failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup is needed because the root is the navigation view; a root of another type
    // throws ClassCastException.
    NavigationView navigation = (NavigationView) rootView;
    return new DrawerNavigationBinding((NavigationView) rootView, navigation);
  }
}

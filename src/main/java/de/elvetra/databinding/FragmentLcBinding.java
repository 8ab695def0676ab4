/*
 * Wraps the fragment_lc layout, a FrameLayout root holding one required FrameLayout with id
 * card_content. inflate builds the view tree and hands it to bind, which finds that child or
 * throws a NullPointerException naming the id when it is absent.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elvetra.R;

/**
 * A plain view binding for R.layout.fragment_lc. The included front and back sides are bound by
 * the fragment itself.
 */
public final class FragmentLcBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardContent;

  private FragmentLcBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardContent) {
    this.rootView = rootView;
    this.cardContent = cardContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call returns the layout's own root rather than the
    // parent. Attaching is done by hand below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_content;
      FrameLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws.
      return new FragmentLcBinding((FrameLayout) rootView, cardContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

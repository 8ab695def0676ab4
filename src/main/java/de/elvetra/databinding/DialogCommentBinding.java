/*
 * Binds dialog_comment with plain view binding, without data binding. inflate loads the layout and
 * hands the root to bind, which looks up each required child by id. bind then either returns a
 * holder of final fields or throws, naming the first view it could not find. Lookups run in the
 * order cancel, comment field, OK, title, and the holder never changes after construction.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elvetra.R;

/**
 * View binding for dialog_comment: title, comment field and the two action views.
 */
public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView title;

  private DialogCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel, @NonNull EditText commentEdit, @NonNull TextView ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.commentEdit = commentEdit;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the root can take layout parameters from it;
    // the add happens separately below, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id naming the first missing view for the message below.
    missingId: {
      id = R.id.cancel;
      // findChildViewById searches below the root, so a view with one of these ids must be a
      // descendant, not the root itself.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.comment_edit;
      EditText commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new DialogCommentBinding((LinearLayout) rootView, cancel, commentEdit, ok, title);
    }
    // For example, if only the title is absent, id still holds R.id.title when the block is left,
    // and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

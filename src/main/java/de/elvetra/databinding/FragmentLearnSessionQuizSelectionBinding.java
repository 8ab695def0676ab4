/*
 * Binds the quiz-selection screen layout, whose root is a CoordinatorLayout, to six typed fields,
 * including the app bar, toolbar, quiz list and submit button. inflate creates the tree with the
 * inflater's attach flag off, adds it to the parent if requested, and hands it to bind. bind looks
 * up each view by ID and stops at the first one missing, throwing an error that names that ID.
 * Otherwise it passes the views to the private constructor, which only stores them.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import de.elvetra.R;

/**
 * Fields are final and set once, so a binding always refers to the same views it was bound from.
 */
public final class FragmentLearnSessionQuizSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView numberOfQuestions;

  @NonNull
  public final RecyclerView quizList;

  @NonNull
  public final MaterialButton submitSelection;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private FragmentLearnSessionQuizSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView header, @NonNull TextView numberOfQuestions,
      @NonNull RecyclerView quizList, @NonNull MaterialButton submitSelection,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.header = header;
    this.numberOfQuestions = numberOfQuestions;
    this.quizList = quizList;
    this.submitSelection = submitSelection;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnSessionQuizSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnSessionQuizSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here, so the inflater returns the layout root rather than the
    // parent. A non-null parent is required when attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.fragment_learn_session_quiz_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnSessionQuizSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order appbar, header, number_of_questions, quiz_list, submit_selection,
    // toolbar. With toolbar and header both absent, the error names header, since it is checked
    // first.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.number_of_questions;
      TextView numberOfQuestions = ViewBindings.findChildViewById(rootView, id);
      if (numberOfQuestions == null) {
        break missingId;
      }

      id = R.id.quiz_list;
      RecyclerView quizList = ViewBindings.findChildViewById(rootView, id);
      if (quizList == null) {
        break missingId;
      }

      id = R.id.submit_selection;
      MaterialButton submitSelection = ViewBindings.findChildViewById(rootView, id);
      if (submitSelection == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout, or this cast throws ClassCastException even after
      // all children were found.
      return new FragmentLearnSessionQuizSelectionBinding((CoordinatorLayout) rootView, appbar,
          header, numberOfQuestions, quizList, submitSelection, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

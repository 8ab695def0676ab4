/*
 * Binds the learn-session configuration layout to typed fields, so callers can reach each required
 * child view without looking it up again. Every instance comes from bind: inflate builds the view
 * tree from the layout resource, adds it to a parent if asked, and passes the root to bind. bind
 * looks up each child by ID in a fixed order, then either builds the object or throws, naming the
 * first ID it could not find. The private constructor only stores the references, and the fields
 * never change after that.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.elvetra.R;

/**
 * An instance never exists with a missing view, because the private constructor is called only
 * from bind, after every lookup has passed.
 */
public final class FragmentLearnSessionConfigurationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final TextView numberOfQuestions;

  @NonNull
  public final TextView questionsAll;

  @NonNull
  public final TextView questionsAllHint;

  /**
   * The panels are typed as plain View, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View questionsAllPanel;

  @NonNull
  public final ImageView questionsAllRadio;

  @NonNull
  public final TextView questionsFavoriteOnly;

  @NonNull
  public final TextView questionsFavoriteOnlyHint;

  @NonNull
  public final View questionsFavoriteOnlyPanel;

  @NonNull
  public final ImageView questionsFavoriteOnlyRadio;

  @NonNull
  public final TextView questionsHeader;

  @NonNull
  public final TextView questionsLpOnly;

  @NonNull
  public final TextView questionsLpOnlyHint;

  @NonNull
  public final View questionsLpOnlyPanel;

  @NonNull
  public final ImageView questionsLpOnlyRadio;

  @NonNull
  public final TextView questionsUnansweredOnly;

  @NonNull
  public final TextView questionsUnansweredOnlyHint;

  @NonNull
  public final View questionsUnansweredOnlyPanel;

  @NonNull
  public final ImageView questionsUnansweredOnlyRadio;

  @NonNull
  public final TextView questionsWrongOnly;

  @NonNull
  public final TextView questionsWrongOnlyHint;

  @NonNull
  public final View questionsWrongOnlyPanel;

  @NonNull
  public final ImageView questionsWrongOnlyRadio;

  @NonNull
  public final TextView selectContentUnit;

  @NonNull
  public final ImageView selectContentUnitArrow;

  @NonNull
  public final TextView sortingHeader;

  @NonNull
  public final TextView sortingRandom;

  @NonNull
  public final TextView sortingRandomHint;

  @NonNull
  public final SwitchCompat sortingRandomSwitch;

  @NonNull
  public final MaterialButton submitSelection;

  /**
   * Does no checking of its own. It relies on bind having already rejected every null lookup.
   */
  private FragmentLearnSessionConfigurationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView content, @NonNull TextView numberOfQuestions,
      @NonNull TextView questionsAll, @NonNull TextView questionsAllHint,
      @NonNull View questionsAllPanel, @NonNull ImageView questionsAllRadio,
      @NonNull TextView questionsFavoriteOnly, @NonNull TextView questionsFavoriteOnlyHint,
      @NonNull View questionsFavoriteOnlyPanel, @NonNull ImageView questionsFavoriteOnlyRadio,
      @NonNull TextView questionsHeader, @NonNull TextView questionsLpOnly,
      @NonNull TextView questionsLpOnlyHint, @NonNull View questionsLpOnlyPanel,
      @NonNull ImageView questionsLpOnlyRadio, @NonNull TextView questionsUnansweredOnly,
      @NonNull TextView questionsUnansweredOnlyHint, @NonNull View questionsUnansweredOnlyPanel,
      @NonNull ImageView questionsUnansweredOnlyRadio, @NonNull TextView questionsWrongOnly,
      @NonNull TextView questionsWrongOnlyHint, @NonNull View questionsWrongOnlyPanel,
      @NonNull ImageView questionsWrongOnlyRadio, @NonNull TextView selectContentUnit,
      @NonNull ImageView selectContentUnitArrow, @NonNull TextView sortingHeader,
      @NonNull TextView sortingRandom, @NonNull TextView sortingRandomHint,
      @NonNull SwitchCompat sortingRandomSwitch, @NonNull MaterialButton submitSelection) {
    this.rootView = rootView;
    this.content = content;
    this.numberOfQuestions = numberOfQuestions;
    this.questionsAll = questionsAll;
    this.questionsAllHint = questionsAllHint;
    this.questionsAllPanel = questionsAllPanel;
    this.questionsAllRadio = questionsAllRadio;
    this.questionsFavoriteOnly = questionsFavoriteOnly;
    this.questionsFavoriteOnlyHint = questionsFavoriteOnlyHint;
    this.questionsFavoriteOnlyPanel = questionsFavoriteOnlyPanel;
    this.questionsFavoriteOnlyRadio = questionsFavoriteOnlyRadio;
    this.questionsHeader = questionsHeader;
    this.questionsLpOnly = questionsLpOnly;
    this.questionsLpOnlyHint = questionsLpOnlyHint;
    this.questionsLpOnlyPanel = questionsLpOnlyPanel;
    this.questionsLpOnlyRadio = questionsLpOnlyRadio;
    this.questionsUnansweredOnly = questionsUnansweredOnly;
    this.questionsUnansweredOnlyHint = questionsUnansweredOnlyHint;
    this.questionsUnansweredOnlyPanel = questionsUnansweredOnlyPanel;
    this.questionsUnansweredOnlyRadio = questionsUnansweredOnlyRadio;
    this.questionsWrongOnly = questionsWrongOnly;
    this.questionsWrongOnlyHint = questionsWrongOnlyHint;
    this.questionsWrongOnlyPanel = questionsWrongOnlyPanel;
    this.questionsWrongOnlyRadio = questionsWrongOnlyRadio;
    this.selectContentUnit = selectContentUnit;
    this.selectContentUnitArrow = selectContentUnitArrow;
    this.sortingHeader = sortingHeader;
    this.sortingRandom = sortingRandom;
    this.sortingRandomHint = sortingRandomHint;
    this.sortingRandomSwitch = sortingRandomSwitch;
    this.submitSelection = submitSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnSessionConfigurationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is built detached. Any layout parameters on the
    // layout's root element are not resolved against a parent, as LayoutInflater ignores them
    // without one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnSessionConfigurationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, even when attachToParent is true. The parent is still
    // used to build the root's layout parameters, and the inflater returns the layout's own root
    // rather than the parent. Attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.fragment_learn_session_configurations, parent, false);
    // Callers must pass a non-null parent whenever attachToParent is true, since addView on a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so an exception thrown here leaves the new root already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLearnSessionConfigurationsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the error message names exactly the
    // view that failed.
    int id;
    // The success path returns from inside this labeled block, so control only reaches the code
    // after it when a lookup breaks out.
    missingId: {
      id = R.id.content;
      // findChildViewById returns null when no descendant has the ID. If a view with the ID exists
      // but has another class, the generic assignment's implicit cast throws ClassCastException
      // instead of taking the missing-ID path.
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Lookups run in ID-name order and stop at the first miss. If both questions_all_hint and
      // sorting_header were absent, id would still hold questions_all_hint at the break, so only
      // that one is reported.
      id = R.id.number_of_questions;
      TextView numberOfQuestions = ViewBindings.findChildViewById(rootView, id);
      if (numberOfQuestions == null) {
        break missingId;
      }

      id = R.id.questions_all;
      TextView questionsAll = ViewBindings.findChildViewById(rootView, id);
      if (questionsAll == null) {
        break missingId;
      }

      id = R.id.questions_all_hint;
      TextView questionsAllHint = ViewBindings.findChildViewById(rootView, id);
      if (questionsAllHint == null) {
        break missingId;
      }

      id = R.id.questions_all_panel;
      // Because this lookup only needs a View, a widget of any class with this ID passes.
      View questionsAllPanel = ViewBindings.findChildViewById(rootView, id);
      if (questionsAllPanel == null) {
        break missingId;
      }

      id = R.id.questions_all_radio;
      ImageView questionsAllRadio = ViewBindings.findChildViewById(rootView, id);
      if (questionsAllRadio == null) {
        break missingId;
      }

      id = R.id.questions_favorite_only;
      TextView questionsFavoriteOnly = ViewBindings.findChildViewById(rootView, id);
      if (questionsFavoriteOnly == null) {
        break missingId;
      }

      id = R.id.questions_favorite_only_hint;
      TextView questionsFavoriteOnlyHint = ViewBindings.findChildViewById(rootView, id);
      if (questionsFavoriteOnlyHint == null) {
        break missingId;
      }

      id = R.id.questions_favorite_only_panel;
      View questionsFavoriteOnlyPanel = ViewBindings.findChildViewById(rootView, id);
      if (questionsFavoriteOnlyPanel == null) {
        break missingId;
      }

      id = R.id.questions_favorite_only_radio;
      ImageView questionsFavoriteOnlyRadio = ViewBindings.findChildViewById(rootView, id);
      if (questionsFavoriteOnlyRadio == null) {
        break missingId;
      }

      id = R.id.questions_header;
      TextView questionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (questionsHeader == null) {
        break missingId;
      }

      id = R.id.questions_lp_only;
      TextView questionsLpOnly = ViewBindings.findChildViewById(rootView, id);
      if (questionsLpOnly == null) {
        break missingId;
      }

      id = R.id.questions_lp_only_hint;
      TextView questionsLpOnlyHint = ViewBindings.findChildViewById(rootView, id);
      if (questionsLpOnlyHint == null) {
        break missingId;
      }

      id = R.id.questions_lp_only_panel;
      View questionsLpOnlyPanel = ViewBindings.findChildViewById(rootView, id);
      if (questionsLpOnlyPanel == null) {
        break missingId;
      }

      id = R.id.questions_lp_only_radio;
      ImageView questionsLpOnlyRadio = ViewBindings.findChildViewById(rootView, id);
      if (questionsLpOnlyRadio == null) {
        break missingId;
      }

      id = R.id.questions_unanswered_only;
      TextView questionsUnansweredOnly = ViewBindings.findChildViewById(rootView, id);
      if (questionsUnansweredOnly == null) {
        break missingId;
      }

      id = R.id.questions_unanswered_only_hint;
      TextView questionsUnansweredOnlyHint = ViewBindings.findChildViewById(rootView, id);
      if (questionsUnansweredOnlyHint == null) {
        break missingId;
      }

      id = R.id.questions_unanswered_only_panel;
      View questionsUnansweredOnlyPanel = ViewBindings.findChildViewById(rootView, id);
      if (questionsUnansweredOnlyPanel == null) {
        break missingId;
      }

      id = R.id.questions_unanswered_only_radio;
      ImageView questionsUnansweredOnlyRadio = ViewBindings.findChildViewById(rootView, id);
      if (questionsUnansweredOnlyRadio == null) {
        break missingId;
      }

      id = R.id.questions_wrong_only;
      TextView questionsWrongOnly = ViewBindings.findChildViewById(rootView, id);
      if (questionsWrongOnly == null) {
        break missingId;
      }

      id = R.id.questions_wrong_only_hint;
      TextView questionsWrongOnlyHint = ViewBindings.findChildViewById(rootView, id);
      if (questionsWrongOnlyHint == null) {
        break missingId;
      }

      id = R.id.questions_wrong_only_panel;
      View questionsWrongOnlyPanel = ViewBindings.findChildViewById(rootView, id);
      if (questionsWrongOnlyPanel == null) {
        break missingId;
      }

      id = R.id.questions_wrong_only_radio;
      ImageView questionsWrongOnlyRadio = ViewBindings.findChildViewById(rootView, id);
      if (questionsWrongOnlyRadio == null) {
        break missingId;
      }

      id = R.id.select_content_unit;
      TextView selectContentUnit = ViewBindings.findChildViewById(rootView, id);
      if (selectContentUnit == null) {
        break missingId;
      }

      id = R.id.select_content_unit_arrow;
      ImageView selectContentUnitArrow = ViewBindings.findChildViewById(rootView, id);
      if (selectContentUnitArrow == null) {
        break missingId;
      }

      id = R.id.sorting_header;
      TextView sortingHeader = ViewBindings.findChildViewById(rootView, id);
      if (sortingHeader == null) {
        break missingId;
      }

      id = R.id.sorting_random;
      TextView sortingRandom = ViewBindings.findChildViewById(rootView, id);
      if (sortingRandom == null) {
        break missingId;
      }

      id = R.id.sorting_random_hint;
      TextView sortingRandomHint = ViewBindings.findChildViewById(rootView, id);
      if (sortingRandomHint == null) {
        break missingId;
      }

      id = R.id.sorting_random_switch;
      // Must be a SwitchCompat, or the widened subclass of it, for the implicit cast to succeed.
      SwitchCompat sortingRandomSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sortingRandomSwitch == null) {
        break missingId;
      }

      id = R.id.submit_selection;
      MaterialButton submitSelection = ViewBindings.findChildViewById(rootView, id);
      if (submitSelection == null) {
        break missingId;
      }

      // The root cast happens only after all children are found. A root of the wrong class that
      // has every child therefore fails with ClassCastException rather than the missing-ID error.
      return new FragmentLearnSessionConfigurationsBinding((ConstraintLayout) rootView, content,
          numberOfQuestions, questionsAll, questionsAllHint, questionsAllPanel, questionsAllRadio,
          questionsFavoriteOnly, questionsFavoriteOnlyHint, questionsFavoriteOnlyPanel,
          questionsFavoriteOnlyRadio, questionsHeader, questionsLpOnly, questionsLpOnlyHint,
          questionsLpOnlyPanel, questionsLpOnlyRadio, questionsUnansweredOnly,
          questionsUnansweredOnlyHint, questionsUnansweredOnlyPanel, questionsUnansweredOnlyRadio,
          questionsWrongOnly, questionsWrongOnlyHint, questionsWrongOnlyPanel,
          questionsWrongOnlyRadio, selectContentUnit, selectContentUnitArrow, sortingHeader,
          sortingRandom, sortingRandomHint, sortingRandomSwitch, submitSelection);
    }
    // getResourceName gives the full name, for example de.elvetra:id/content when the first lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as an unchecked NullPointerException, so callers are not forced to
    // catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

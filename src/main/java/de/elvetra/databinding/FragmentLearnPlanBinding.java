/*
 * Gives typed, non-null access to the views of the learn plan screen so that callers do not look
 * them up by ID themselves. The inflate methods build the layout's view tree, attach it to a
 * parent if asked, and pass the root to bind. bind looks up each of the 23 required child views by
 * ID and stops at the first one that is missing. If every lookup succeeds, bind hands all of them
 * to the private constructor. The root must be a CoordinatorLayout, because bind casts it. The
 * fields are final and are never reassigned after construction.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.elvetra.R;
import de.elvetra.ui.learn_plan.view.LPProgressBar;
import de.elvetra.ui.learn_plan.view.LPSelector;

public final class FragmentLearnPlanBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the narrower
   * CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LPProgressBar bar1;

  @NonNull
  public final LPProgressBar bar2;

  @NonNull
  public final LPProgressBar bar3;

  @NonNull
  public final LPProgressBar bar4;

  @NonNull
  public final CardView infoWrapper;

  @NonNull
  public final TextView lastExerciseLabel;

  @NonNull
  public final TextView notificationHint;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final TextView numQuestions;

  @NonNull
  public final TextView numQuestionsTitle;

  @NonNull
  public final ConstraintLayout progressBarsWrapper;

  /**
   * A host for Compose content inside the classic view tree; the binding only keeps the reference
   * and sets no content.
   */
  @NonNull
  public final ComposeView progressGeneral;

  @NonNull
  public final TextView progressGeneralLabel;

  @NonNull
  public final CardView progressSurface;

  @NonNull
  public final LPSelector questionsCountSelector;

  @NonNull
  public final LinearLayout selectorContainer;

  @NonNull
  public final CardView selectorWrapper;

  @NonNull
  public final TextView sortingRandomHint;

  @NonNull
  public final SwitchCompat sortingRandomSwitch;

  @NonNull
  public final TextView sortingRandomTitle;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final TextView totalTimeLabel;

  private FragmentLearnPlanBinding(@NonNull CoordinatorLayout rootView, @NonNull LPProgressBar bar1,
      @NonNull LPProgressBar bar2, @NonNull LPProgressBar bar3, @NonNull LPProgressBar bar4,
      @NonNull CardView infoWrapper, @NonNull TextView lastExerciseLabel,
      @NonNull TextView notificationHint, @NonNull SwitchCompat notificationSwitch,
      @NonNull TextView notificationTitle, @NonNull TextView numQuestions,
      @NonNull TextView numQuestionsTitle, @NonNull ConstraintLayout progressBarsWrapper,
      @NonNull ComposeView progressGeneral, @NonNull TextView progressGeneralLabel,
      @NonNull CardView progressSurface, @NonNull LPSelector questionsCountSelector,
      @NonNull LinearLayout selectorContainer, @NonNull CardView selectorWrapper,
      @NonNull TextView sortingRandomHint, @NonNull SwitchCompat sortingRandomSwitch,
      @NonNull TextView sortingRandomTitle, @NonNull MaterialButton startButton,
      @NonNull TextView totalTimeLabel) {
    this.rootView = rootView;
    this.bar1 = bar1;
    this.bar2 = bar2;
    this.bar3 = bar3;
    this.bar4 = bar4;
    this.infoWrapper = infoWrapper;
    this.lastExerciseLabel = lastExerciseLabel;
    this.notificationHint = notificationHint;
    this.notificationSwitch = notificationSwitch;
    this.notificationTitle = notificationTitle;
    this.numQuestions = numQuestions;
    this.numQuestionsTitle = numQuestionsTitle;
    this.progressBarsWrapper = progressBarsWrapper;
    this.progressGeneral = progressGeneral;
    this.progressGeneralLabel = progressGeneralLabel;
    this.progressSurface = progressSurface;
    this.questionsCountSelector = questionsCountSelector;
    this.selectorContainer = selectorContainer;
    this.selectorWrapper = selectorWrapper;
    this.sortingRandomHint = sortingRandomHint;
    this.sortingRandomSwitch = sortingRandomSwitch;
    this.sortingRandomTitle = sortingRandomTitle;
    this.startButton = startButton;
    this.totalTimeLabel = totalTimeLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view that was passed to bind, which is the top of the inflated tree when the
    // binding came from inflate.
    return rootView;
  }

  @NonNull
  public static FragmentLearnPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build layout params, so the root's
    // layout_ attributes have no effect until something adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root gets layout params suited to that parent, but attach
    // is always false. That way inflate returns the layout root itself; with attach set to true,
    // LayoutInflater would return the parent instead, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_learn_plan, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves this block, id
    // names the first view that was not found. Lookups after that one are never tried.
    missingId: {
      id = R.id.bar1;
      // findChildViewById searches the descendants of rootView. Its result is cast to the declared
      // type at this assignment, so a view with the right ID but a different class throws
      // ClassCastException here instead of taking the missing-view path.
      LPProgressBar bar1 = ViewBindings.findChildViewById(rootView, id);
      if (bar1 == null) {
        // Leaving here skips the remaining 22 lookups, and id still holds R.id.bar1 for the error
        // message below.
        break missingId;
      }

      id = R.id.bar2;
      LPProgressBar bar2 = ViewBindings.findChildViewById(rootView, id);
      if (bar2 == null) {
        // Example: bar1 exists but bar2 does not, so id is R.id.bar2 at this break, and the
        // exception names bar2's resource.
        break missingId;
      }

      id = R.id.bar3;
      LPProgressBar bar3 = ViewBindings.findChildViewById(rootView, id);
      if (bar3 == null) {
        break missingId;
      }

      id = R.id.bar4;
      LPProgressBar bar4 = ViewBindings.findChildViewById(rootView, id);
      if (bar4 == null) {
        break missingId;
      }

      id = R.id.info_wrapper;
      CardView infoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (infoWrapper == null) {
        break missingId;
      }

      id = R.id.last_exercise_label;
      TextView lastExerciseLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastExerciseLabel == null) {
        break missingId;
      }

      id = R.id.notification_hint;
      TextView notificationHint = ViewBindings.findChildViewById(rootView, id);
      if (notificationHint == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.num_questions;
      TextView numQuestions = ViewBindings.findChildViewById(rootView, id);
      if (numQuestions == null) {
        break missingId;
      }

      id = R.id.num_questions_title;
      TextView numQuestionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (numQuestionsTitle == null) {
        break missingId;
      }

      id = R.id.progress_bars_wrapper;
      ConstraintLayout progressBarsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (progressBarsWrapper == null) {
        break missingId;
      }

      id = R.id.progress_general;
      ComposeView progressGeneral = ViewBindings.findChildViewById(rootView, id);
      if (progressGeneral == null) {
        break missingId;
      }

      id = R.id.progress_general_label;
      TextView progressGeneralLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressGeneralLabel == null) {
        break missingId;
      }

      id = R.id.progress_surface;
      CardView progressSurface = ViewBindings.findChildViewById(rootView, id);
      if (progressSurface == null) {
        break missingId;
      }

      id = R.id.questions_count_selector;
      // LPSelector is a class of this program. As with every other lookup, a view with this ID of
      // another class fails the cast rather than the null check.
      LPSelector questionsCountSelector = ViewBindings.findChildViewById(rootView, id);
      if (questionsCountSelector == null) {
        break missingId;
      }

      id = R.id.selector_container;
      LinearLayout selectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectorContainer == null) {
        break missingId;
      }

      id = R.id.selector_wrapper;
      CardView selectorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (selectorWrapper == null) {
        break missingId;
      }

      id = R.id.sorting_random_hint;
      TextView sortingRandomHint = ViewBindings.findChildViewById(rootView, id);
      if (sortingRandomHint == null) {
        break missingId;
      }

      id = R.id.sorting_random_switch;
      SwitchCompat sortingRandomSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sortingRandomSwitch == null) {
        break missingId;
      }

      id = R.id.sorting_random_title;
      TextView sortingRandomTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortingRandomTitle == null) {
        break missingId;
      }

      id = R.id.start_button;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.total_time_label;
      TextView totalTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeLabel == null) {
        break missingId;
      }

      // The cast runs only after all children are found, so a root of another type throws
      // ClassCastException even when every child is present.
      return new FragmentLearnPlanBinding((CoordinatorLayout) rootView, bar1, bar2, bar3, bar4,
          infoWrapper, lastExerciseLabel, notificationHint, notificationSwitch, notificationTitle,
          numQuestions, numQuestionsTitle, progressBarsWrapper, progressGeneral,
          progressGeneralLabel, progressSurface, questionsCountSelector, selectorContainer,
          selectorWrapper, sortingRandomHint, sortingRandomSwitch, sortingRandomTitle, startButton,
          totalTimeLabel);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, which is readable in a crash report.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a layout without one of these views cannot produce a
    // binding whose fields are null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps fragment_question_new, whose LinearLayout root holds thirteen required views: description
 * and image, the answer list and its title, the open-answer input with its container, count and
 * remaining-submissions line, a ComposeView with id question_freetext, and the answer panel with
 * its arrow and text. inflate builds the tree without attaching it, optionally adds it to the
 * parent, and passes the root to bind. bind resolves the ids one by one in a fixed order and
 * returns a binding only when all thirteen are found. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import de.elvetra.quiz.newquiz.AnswerListView;

import de.elvetra.R;

/**
 * View binding for fragment_question_new: the question text and image, the answer list, the open-answer input, the survey free text and the answer panel.
 */
public final class FragmentQuestionNewBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * answerPanel, answerPanelArrow and answerPanelText are three independent lookups; bind does not
   * check that the arrow and text sit inside the panel.
   */
  @NonNull
  public final LinearLayout answerPanel;

  @NonNull
  public final ImageView answerPanelArrow;

  @NonNull
  public final TextView answerPanelText;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout questionAnswerOpen;

  @NonNull
  public final LinearLayout questionAnswerOpenContainer;

  @NonNull
  public final TextView questionAnswerOpenCount;

  @NonNull
  public final TextView questionAnswerOpenRemainingSubmissions;

  @NonNull
  public final AnswerListView questionAnswers;

  @NonNull
  public final TextView questionAnswersTitle;

  @NonNull
  public final ComposeView questionFreetext;

  /**
   * Only bind calls this, and only after every argument has been found non-null.
   */
  private FragmentQuestionNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout answerPanel, @NonNull ImageView answerPanelArrow, @NonNull TextView answerPanelText, @NonNull TextView description, @NonNull ImageView image, @NonNull TextInputEditText input, @NonNull TextInputLayout questionAnswerOpen, @NonNull LinearLayout questionAnswerOpenContainer, @NonNull TextView questionAnswerOpenCount, @NonNull TextView questionAnswerOpenRemainingSubmissions, @NonNull AnswerListView questionAnswers, @NonNull TextView questionAnswersTitle, @NonNull ComposeView questionFreetext) {
    this.rootView = rootView;
    this.answerPanel = answerPanel;
    this.answerPanelArrow = answerPanelArrow;
    this.answerPanelText = answerPanelText;
    this.description = description;
    this.image = image;
    this.input = input;
    this.questionAnswerOpen = questionAnswerOpen;
    this.questionAnswerOpenContainer = questionAnswerOpenContainer;
    this.questionAnswerOpenCount = questionAnswerOpenCount;
    this.questionAnswerOpenRemainingSubmissions = questionAnswerOpenRemainingSubmissions;
    this.questionAnswers = questionAnswers;
    this.questionAnswersTitle = questionAnswersTitle;
    this.questionFreetext = questionFreetext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's root instead of the parent; attaching is
    // done just below.
    View root = inflater.inflate(R.layout.fragment_question_new, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionNewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id naming the first missing view for the message below.
    missingId: {
      // Lookups run in alphabetical order of id and the first failure stops the rest, so this
      // order decides which id is reported when several are missing.
      id = R.id.answer_panel;
      LinearLayout answerPanel = ViewBindings.findChildViewById(rootView, id);
      if (answerPanel == null) {
        break missingId;
      }

      id = R.id.answer_panel_arrow;
      ImageView answerPanelArrow = ViewBindings.findChildViewById(rootView, id);
      if (answerPanelArrow == null) {
        break missingId;
      }

      id = R.id.answer_panel_text;
      TextView answerPanelText = ViewBindings.findChildViewById(rootView, id);
      if (answerPanelText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.input;
      // Each find is typed by the variable it is assigned to. A view with this id but of another
      // class fails with a ClassCastException rather than reaching the null check.
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.question_answer_open;
      TextInputLayout questionAnswerOpen = ViewBindings.findChildViewById(rootView, id);
      if (questionAnswerOpen == null) {
        break missingId;
      }

      id = R.id.question_answer_open_container;
      LinearLayout questionAnswerOpenContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionAnswerOpenContainer == null) {
        break missingId;
      }

      id = R.id.question_answer_open_count;
      TextView questionAnswerOpenCount = ViewBindings.findChildViewById(rootView, id);
      if (questionAnswerOpenCount == null) {
        break missingId;
      }

      id = R.id.question_answer_open_remaining_submissions;
      TextView questionAnswerOpenRemainingSubmissions = ViewBindings.findChildViewById(rootView, id);
      if (questionAnswerOpenRemainingSubmissions == null) {
        break missingId;
      }

      id = R.id.question_answers;
      // AnswerListView is a project class, so the layout must use that class for question_answers.
      AnswerListView questionAnswers = ViewBindings.findChildViewById(rootView, id);
      if (questionAnswers == null) {
        break missingId;
      }

      id = R.id.question_answers_title;
      TextView questionAnswersTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionAnswersTitle == null) {
        break missingId;
      }

      id = R.id.question_freetext;
      // Found like any other view; the binding only holds the reference.
      ComposeView questionFreetext = ViewBindings.findChildViewById(rootView, id);
      if (questionFreetext == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookup order; the root must be
      // a LinearLayout for the cast.
      return new FragmentQuestionNewBinding((LinearLayout) rootView, answerPanel, answerPanelArrow, answerPanelText, description, image, input, questionAnswerOpen, questionAnswerOpenContainer, questionAnswerOpenCount, questionAnswerOpenRemainingSubmissions, questionAnswers, questionAnswersTitle, questionFreetext);
    }
    // With, for example, both input and image missing, image is checked first, so the message
    // names image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the seven child views of the item_purchase_bundle_course row, including a
 * ProgressCircleView, next to its ConstraintLayout root. Both inflate overloads end in bind, which
 * finds each child by id in a fixed order and builds the holder through the private constructor.
 * Callers therefore only get an instance whose fields were all found.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elvetra.R;
import de.elvetra.quiz.view.ProgressCircleView;

public final class ItemPurchaseBundleCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView infoQuiz;

  @NonNull
  public final TextView premiumContent;

  @NonNull
  public final ProgressCircleView progressCircle;

  @NonNull
  public final TextView selected;

  @NonNull
  public final TextView title;

  private ItemPurchaseBundleCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView category, @NonNull ImageView categoryIcon, @NonNull TextView infoQuiz,
      @NonNull TextView premiumContent, @NonNull ProgressCircleView progressCircle,
      @NonNull TextView selected, @NonNull TextView title) {
    this.rootView = rootView;
    this.category = category;
    this.categoryIcon = categoryIcon;
    this.infoQuiz = infoQuiz;
    this.premiumContent = premiumContent;
    this.progressCircle = progressCircle;
    this.selected = selected;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseBundleCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseBundleCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is this row, not the parent. When
    // attachToParent is true the row is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_purchase_bundle_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseBundleCourseBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first view the layout
    // lacks. For example, if category and category_icon exist but info_quiz does not, the message
    // reports info_quiz.
    int id;
    missingId: {
      id = R.id.category;
      // findChildViewById searches below rootView, never rootView itself, and its result is cast
      // to the declared type. A view with this id but another class fails with ClassCastException
      // rather than the missing-id message.
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.info_quiz;
      TextView infoQuiz = ViewBindings.findChildViewById(rootView, id);
      if (infoQuiz == null) {
        break missingId;
      }

      id = R.id.premium_content;
      TextView premiumContent = ViewBindings.findChildViewById(rootView, id);
      if (premiumContent == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      ProgressCircleView progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.selected;
      TextView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemPurchaseBundleCourseBinding((ConstraintLayout) rootView, category, categoryIcon,
          infoQuiz, premiumContent, progressCircle, selected, title);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

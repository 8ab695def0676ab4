/*
 * Binds the item_purchase_single_course row, whose root is a CardView, to twelve named views
 * including a ProgressCircleView, a constraint Group, an inner ConstraintLayout and the buy and
 * price text views. inflate creates the row unattached, optionally adds it to a parent, and calls
 * bind. bind resolves the children by id in a fixed order and only then builds the holder. The
 * first id that cannot be found ends the lookup with a NullPointerException naming it.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elvetra.R;
import de.elvetra.quiz.view.ProgressCircleView;

public final class ItemPurchaseSingleCourseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView billingIcon;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final Group circleGroup;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoQuiz;

  @NonNull
  public final TextView price;

  @NonNull
  public final ProgressCircleView progressCircle;

  /**
   * Refers to the same CardView as rootView; bind assigns it from the root rather than looking it
   * up by id.
   */
  @NonNull
  public final CardView selectedCourseCard;

  @NonNull
  public final TextView title;

  private ItemPurchaseSingleCourseBinding(@NonNull CardView rootView,
      @NonNull ImageView billingIcon, @NonNull TextView buyButton, @NonNull TextView category,
      @NonNull ImageView categoryIcon, @NonNull Group circleGroup,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView infoIcon,
      @NonNull TextView infoQuiz, @NonNull TextView price, @NonNull ProgressCircleView progressCircle,
      @NonNull CardView selectedCourseCard, @NonNull TextView title) {
    this.rootView = rootView;
    this.billingIcon = billingIcon;
    this.buyButton = buyButton;
    this.category = category;
    this.categoryIcon = categoryIcon;
    this.circleGroup = circleGroup;
    this.constraintLayout = constraintLayout;
    this.infoIcon = infoIcon;
    this.infoQuiz = infoQuiz;
    this.price = price;
    this.progressCircle = progressCircle;
    this.selectedCourseCard = selectedCourseCard;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseSingleCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseSingleCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this row instead of parent. When attachToParent is
    // true the row is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_purchase_single_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseSingleCourseBinding bind(@NonNull View rootView) {
    // id records the last id tried. After a break it is the id whose view was not found, and the
    // code after the block turns it into the exception message.
    int id;
    missingId: {
      id = R.id.billing_icon;
      // findChildViewById looks only below rootView and its result is cast to the declared type. A
      // view with a matching id but another class therefore throws ClassCastException instead of
      // reaching the missing-id path.
      ImageView billingIcon = ViewBindings.findChildViewById(rootView, id);
      if (billingIcon == null) {
        break missingId;
      }

      id = R.id.buy_button;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.circle_group;
      Group circleGroup = ViewBindings.findChildViewById(rootView, id);
      if (circleGroup == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_quiz;
      TextView infoQuiz = ViewBindings.findChildViewById(rootView, id);
      if (infoQuiz == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      ProgressCircleView progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      // findChildViewById never returns rootView itself, so the card that is the root is taken by
      // casting rootView. This step has no id to record, so id still holds progress_circle until
      // the title lookup sets it.
      CardView selectedCourseCard = (CardView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CardView twice, once for selectedCourseCard and once here. A layout
      // whose root is not a CardView fails with ClassCastException at the first cast.
      return new ItemPurchaseSingleCourseBinding((CardView) rootView, billingIcon, buyButton, category,
          categoryIcon, circleGroup, constraintLayout, infoIcon, infoQuiz, price, progressCircle,
          selectedCourseCard, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

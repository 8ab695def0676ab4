/*
 * Declares typed view fields for one learn unit item from the item_learn_unit layout. These cover
 * the card, its texts, icons, progress widgets, constraint helpers and a nested progress binding.
 * A subclass finds the views and passes them all to the protected constructor in one fixed order,
 * and the constructor stores them unchanged in final fields. Static inflate and bind helpers
 * create or attach the binding; the shorter overloads fill in DataBindingUtil's default component
 * before delegating to ViewDataBinding with R.layout.item_learn_unit.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.elvetra.R;
import de.elvetra.quiz.view.ProgressCircleView;

public abstract class LearnUnitItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView brandingLogo;

  @NonNull
  public final FrameLayout brandingLogoContainer;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView categoryIcon;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to every view it references.
   */
  @NonNull
  public final Group circleGroup;

  @NonNull
  public final CardView courseCard;

  @NonNull
  public final ConstraintLayout courseCardContent;

  /**
   * A Guideline draws nothing; it only positions the views constrained to it.
   */
  @NonNull
  public final Guideline imageGuideline;

  @NonNull
  public final TextView infoFlashcard;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoQuiz;

  /**
   * A nested binding object rather than a view. Its own fields give access to the views of the
   * included progress layout.
   */
  @NonNull
  public final ItemLearnUnitLpProgressBinding learnUnitProgress;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView premiumContent;

  @NonNull
  public final ImageView premiumContentImage;

  /**
   * A LottieAnimationView, which plays Lottie animations, separate from the custom progressCircle
   * below.
   */
  @NonNull
  public final LottieAnimationView progress;

  /**
   * A Barrier positions constrained views against the furthest edge of the views it references.
   */
  @NonNull
  public final Barrier progressBarier;

  @NonNull
  public final ProgressCircleView progressCircle;

  @NonNull
  public final LinearLayout ribbonUpdateAvailable;

  @NonNull
  public final ImageView savedIcon;

  @NonNull
  public final TextView title;

  /**
   * The argument order must match the order in which the subclass passes its bindings array
   * entries. Swapping two TextViews or two ImageViews still compiles but attaches the wrong view.
   */
  protected LearnUnitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView brandingLogo, FrameLayout brandingLogoContainer, TextView category,
      ImageView categoryIcon, Group circleGroup, CardView courseCard,
      ConstraintLayout courseCardContent, Guideline imageGuideline, TextView infoFlashcard,
      ImageView infoIcon, TextView infoQuiz, ItemLearnUnitLpProgressBinding learnUnitProgress,
      ImageView lockIcon, TextView premiumContent, ImageView premiumContentImage,
      LottieAnimationView progress, Barrier progressBarier, ProgressCircleView progressCircle,
      LinearLayout ribbonUpdateAvailable, ImageView savedIcon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandingLogo = brandingLogo;
    this.brandingLogoContainer = brandingLogoContainer;
    this.category = category;
    this.categoryIcon = categoryIcon;
    this.circleGroup = circleGroup;
    this.courseCard = courseCard;
    this.courseCardContent = courseCardContent;
    this.imageGuideline = imageGuideline;
    this.infoFlashcard = infoFlashcard;
    this.infoIcon = infoIcon;
    this.infoQuiz = infoQuiz;
    this.learnUnitProgress = learnUnitProgress;
    this.lockIcon = lockIcon;
    this.premiumContent = premiumContent;
    this.premiumContentImage = premiumContentImage;
    this.progress = progress;
    this.progressBarier = progressBarier;
    this.progressCircle = progressCircle;
    this.ribbonUpdateAvailable = ribbonUpdateAvailable;
    this.savedIcon = savedIcon;
    this.title = title;
  }

  @NonNull
  public static LearnUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LearnUnitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the null-parent variant below.
   */
  @Deprecated
  @NonNull
  public static LearnUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_learn_unit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LearnUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_learn_unit, null, false, component);
  }

  /**
   * Attaches to an item view that is already inflated instead of inflating a new one.
   */
  public static LearnUnitItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LearnUnitItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LearnUnitItemBinding)bind(component, view, R.layout.item_learn_unit);
  }
}

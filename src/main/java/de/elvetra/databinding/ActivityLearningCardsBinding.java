/*
 * Typed access to the learning cards layout plus two bindable int properties: the current card and
 * the number of cards. Besides plain views it holds nested bindings for the bottom panel and the
 * progress indicator, and a PagerContainer. Getters read the protected fields directly while the
 * setters are abstract, so a concrete subclass must write mCurrentCard and mNumberOfCards for the
 * getters to see new values. Inflate and bind overloads forward to ViewDataBinding for
 * R.layout.activity_learning_cards.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;
import de.elvetra.ui.learning_card.view.PagerContainer;

public abstract class ActivityLearningCardsBinding extends ViewDataBinding {
  /**
   * Bindable, so a change can be announced by property id through notifyPropertyChanged; holds 0
   * until a setter writes it.
   */
  @Bindable
  protected int mCurrentCard;

  /**
   * Same as mCurrentCard: 0 until set, and changes are announced by property id.
   */
  @Bindable
  protected int mNumberOfCards;

  /**
   * Nested binding for an included layout; its views are reached through its own fields.
   */
  @NonNull
  public final BottomNavNormalBinding bottomPanelCard;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final RelativeLayout contentRoot;

  /**
   * A custom view type from the app's ui package rather than a platform widget.
   */
  @NonNull
  public final PagerContainer coverFlow;

  /**
   * Nested binding like bottomPanelCard, for the progress indicator layout.
   */
  @NonNull
  public final QuizProgressIndicatorBinding progress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores the given views and nested bindings; the two int fields keep their default of 0.
   */
  protected ActivityLearningCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavNormalBinding bottomPanelCard, TextView cardNumber, RelativeLayout contentRoot,
      PagerContainer coverFlow, QuizProgressIndicatorBinding progress, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPanelCard = bottomPanelCard;
    this.cardNumber = cardNumber;
    this.contentRoot = contentRoot;
    this.coverFlow = coverFlow;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityLearningCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLearningCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLearningCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding created for it, narrowed to
    // this type.
    return ViewDataBinding.<ActivityLearningCardsBinding>inflateInternal(inflater, R.layout.activity_learning_cards, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLearningCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLearningCardsBinding>inflateInternal(inflater, R.layout.activity_learning_cards, null, false, component);
  }

  public static ActivityLearningCardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLearningCardsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_learning_cards tree for the cast to hold.
    return (ActivityLearningCardsBinding)bind(component, view, R.layout.activity_learning_cards);
  }

  /**
   * Get current card
   */
  @Nullable
  public int getCurrentCard() {
    // Returns the stored field, not a value read from any view, so it reports 0 until set.
    return mCurrentCard;
  }

  /**
   * Current card
   */
  public abstract void setCurrentCard(@Nullable int currentCard);

  /**
   * Get number of cards
   */
  @Nullable
  public int getNumberOfCards() {
    // Reads the field directly; for example it stays 0 if setNumberOfCards never stores into
    // mNumberOfCards.
    return mNumberOfCards;
  }

  /**
   * Number of cards
   */
  public abstract void setNumberOfCards(@Nullable int numberOfCards);
}

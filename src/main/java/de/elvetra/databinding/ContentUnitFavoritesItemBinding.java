/*
 * Represents the item_content_unit_favorites layout as a ViewDataBinding with final fields for the
 * favorited and info TextViews, the favoritedHeart ImageView and a ProgressCircleView. The inflate
 * and bind overloads without a component use DataBindingUtil's default component and delegate to
 * the @Deprecated overloads. Those overloads supply R.layout.item_content_unit_favorites to
 * inflateInternal or to bind. ContentUnitFavoritesItemBindingImpl subclasses it and maps the four
 * views out of a root CardView.
 */
package de.elvetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;
import de.elvetra.quiz.view.ProgressCircleView;

public abstract class ContentUnitFavoritesItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView favorited;

  @NonNull
  public final ImageView favoritedHeart;

  @NonNull
  public final TextView info;

  @NonNull
  public final ProgressCircleView progressCircle;

  /**
   * The parameters follow the field order, not the slot order that the Impl uses. For example,
   * favorited arrives from slot 3 and progressCircle from slot 1.
   */
  protected ContentUnitFavoritesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView favorited, ImageView favoritedHeart, TextView info,
      ProgressCircleView progressCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favorited = favorited;
    this.favoritedHeart = favoritedHeart;
    this.info = info;
    this.progressCircle = progressCircle;
  }

  @NonNull
  public static ContentUnitFavoritesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // All inflate entry points converge on inflateInternal, so behaviour for this layout is
    // defined in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentUnitFavoritesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the item view, for example when a list
    // adapter creates it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentUnitFavoritesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentUnitFavoritesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false gives the item its parent's layout parameters
    // without adding it.
    return ViewDataBinding.<ContentUnitFavoritesItemBinding>inflateInternal(inflater, R.layout.item_content_unit_favorites, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContentUnitFavoritesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentUnitFavoritesItemBinding>inflateInternal(inflater, R.layout.item_content_unit_favorites, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ContentUnitFavoritesItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's binding was created for item_content_unit_favorites.
    return (ContentUnitFavoritesItemBinding)bind(component, view, R.layout.item_content_unit_favorites);
  }
}

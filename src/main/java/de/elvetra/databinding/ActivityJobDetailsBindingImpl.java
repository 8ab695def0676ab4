/*
 * Concrete job-details binding: it walks the view tree once, hands the found views to the parent
 * constructor, and keeps a dirty-flag word that drives the rebind cycle. The layout declares no
 * variables and no observed fields, so a rebind only clears the flag and writes nothing to the
 * views. Construction maps the views, tags the root, then marks everything dirty, which requests
 * one executeBindings pass.
 */
package de.elvetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

public class ActivityJobDetailsBindingImpl extends ActivityJobDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the array from mapBindings; slot 0 is the root, so the ids
   * take 1 through 22 and the array needs 23 entries.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Null because the layout has no included layouts to map.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.swiperefresh, 2);
    sViewsWithIds.put(R.id.offer_content, 3);
    sViewsWithIds.put(R.id.offer_title_label, 4);
    sViewsWithIds.put(R.id.timestamp, 5);
    sViewsWithIds.put(R.id.description, 6);
    sViewsWithIds.put(R.id.offer_type_icon, 7);
    sViewsWithIds.put(R.id.company_icon, 8);
    sViewsWithIds.put(R.id.phone_icon, 9);
    sViewsWithIds.put(R.id.address_icon, 10);
    sViewsWithIds.put(R.id.offer_type_label, 11);
    sViewsWithIds.put(R.id.company_label, 12);
    sViewsWithIds.put(R.id.address_label, 13);
    sViewsWithIds.put(R.id.phone_label, 14);
    sViewsWithIds.put(R.id.link_icon, 15);
    sViewsWithIds.put(R.id.link_label, 16);
    sViewsWithIds.put(R.id.company_group, 17);
    sViewsWithIds.put(R.id.offer_title_icon, 18);
    sViewsWithIds.put(R.id.apply, 19);
    sViewsWithIds.put(R.id.state_placeholder, 20);
    sViewsWithIds.put(R.id.state_icon, 21);
    sViewsWithIds.put(R.id.state_text, 22);
  }

  public ActivityJobDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the 23-entry array by id; for example R.id.apply is put at 19, so
    // bindings[19] becomes the apply MaterialButton passed below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private ActivityJobDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields; arguments follow the parent constructor's parameter order, so
    // each index must match that view's sViewsWithIds slot or the cast fails.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (com.google.android.material.button.MaterialButton) bindings[19]
        , (androidx.constraintlayout.widget.Group) bindings[17]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[12]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.TextView) bindings[22]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    // Clears the tag on the root, the coordinator in slot 0, before setRootTag stores this binding
    // on the root view.
    this.coordinator.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so a first executeBindings pass is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding uses; it stands for a full rebind.
        mDirtyFlags = 0x1L;
    }
    // The flag stays set until executeBindings clears it, so hasPendingBindings reports true in
    // the meantime.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings has not run since the last invalidation.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With no variables, clearing the flags is the whole pass.
        mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 right after field
   * initialization.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

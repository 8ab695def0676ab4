/*
 * Concrete job market binding: it maps nine view slots from the tree, binds the drawer navigation
 * view as a nested binding, and keeps one dirty flag. No variables or observed fields exist, so
 * executeBindings only clears the flag. Construction tags the root and invalidates, which requests
 * that first pass.
 */
package de.elvetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

public class ActivityJobmarketBindingImpl extends ActivityJobmarketBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slot 0 is the DrawerLayout root and ids take slots 1 through 8, which is why mapBindings is
   * asked for 9 entries.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.navigation, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.search_edit, 3);
    sViewsWithIds.put(R.id.swiperefresh, 4);
    sViewsWithIds.put(R.id.recycler, 5);
    sViewsWithIds.put(R.id.state_placeholder, 6);
    sViewsWithIds.put(R.id.state_icon, 7);
    sViewsWithIds.put(R.id.state_text, 8);
  }

  public ActivityJobmarketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // For example R.id.recycler is put at 5, so bindings[5] becomes the RecyclerView passed to the
    // parent.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityJobmarketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order; when no view with
    // R.id.navigation is found, slot 1 is null and navigation is passed as null.
    super(bindingComponent, root, 0
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        // the navigation drawer is mapped as a plain view and bound here
        , bindings[1] != null ? de.elvetra.databinding.DrawerNavigationBinding.bind((View) bindings[1]) : null
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.EditText) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    // Clears the tag on the root view before setRootTag links this binding to it.
    this.drawerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit in use and stands for a full rebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
        // There is nothing to write to the views, so clearing the flag completes the pass.
        mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

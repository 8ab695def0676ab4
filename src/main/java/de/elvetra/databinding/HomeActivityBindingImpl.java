/*
 * Fills HomeActivityBinding's fields from one pass over the activity_home view tree and otherwise
 * does no binding work. Views are located by resource ID into seventeen slots, with the root
 * drawer layout in slot 0 and the navigation view in slot 1 wrapped in its own binding. The layout
 * binds no expressions and observes no fields, so the dirty flag only records whether the first
 * pass is still pending, and executeBindings just clears it.
 */
package de.elvetra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HomeActivityBindingImpl extends HomeActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared; slots 1 to 16 all come from the ID table below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(de.elvetra.R.id.navigation, 1);
        sViewsWithIds.put(de.elvetra.R.id.coordinator, 2);
        sViewsWithIds.put(de.elvetra.R.id.app_bar_layout, 3);
        sViewsWithIds.put(de.elvetra.R.id.toolbar, 4);
        sViewsWithIds.put(de.elvetra.R.id.content_frame, 5);
        sViewsWithIds.put(de.elvetra.R.id.search, 6);
        sViewsWithIds.put(de.elvetra.R.id.search_label, 7);
        sViewsWithIds.put(de.elvetra.R.id.search_fab, 8);
        sViewsWithIds.put(de.elvetra.R.id.pin, 9);
        sViewsWithIds.put(de.elvetra.R.id.pin_label, 10);
        sViewsWithIds.put(de.elvetra.R.id.pin_fab, 11);
        sViewsWithIds.put(de.elvetra.R.id.scanner, 12);
        sViewsWithIds.put(de.elvetra.R.id.scanner_label, 13);
        sViewsWithIds.put(de.elvetra.R.id.scanner_fab, 14);
        sViewsWithIds.put(de.elvetra.R.id.fab, 15);
        sViewsWithIds.put(de.elvetra.R.id.fab_text, 16);
    }

    public HomeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root slot plus the sixteen IDs listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private HomeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange never having a field to react to; the
        // navigation slot holds a plain view, so it goes through DrawerNavigationBinding.bind, or
        // becomes null when absent.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (bindings[1] != null) ? de.elvetra.databinding.DrawerNavigationBinding.bind((View) bindings[1]) : null
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Only the root's tag is cleared; every other view was found by resource ID.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; hasPendingBindings reports true until executeBindings
                // resets it to 0.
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


    /**
     * No observable fields are registered, so there is never a change to accept.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; clearing the flags is what ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Holds typed references to the views of a drawer-based screen layout. The constructor walks the
 * inflated tree once, collects the tagged views into an array by fixed slot, and passes each slot
 * to the base class fields. Slot 0 is the root DrawerLayout, slots 1 to 18 come from the id table,
 * and slot 1 is wrapped as a nested DrawerNavigationBinding. The layout binds no variables, so the
 * dirty-flag cycle only records that a rebind is pending and clears it in executeBindings.
 */
package de.elvetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elvetra.R;

public class LearnUnitActivityBindingImpl extends LearnUnitActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The slot numbers must match the
        // indexes the constructor reads; for example, R.id.toolbar goes to slot 4, which becomes
        // the Toolbar argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation, 1);
        sViewsWithIds.put(R.id.coordinator, 2);
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.ribbon_update_available, 5);
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(R.id.pager, 7);
        sViewsWithIds.put(R.id.learn_session, 8);
        sViewsWithIds.put(R.id.learn_session_label, 9);
        sViewsWithIds.put(R.id.learn_session_fab, 10);
        sViewsWithIds.put(R.id.exam, 11);
        sViewsWithIds.put(R.id.exam_label, 12);
        sViewsWithIds.put(R.id.exam_fab, 13);
        sViewsWithIds.put(R.id.learn_plan, 14);
        sViewsWithIds.put(R.id.learn_plan_label, 15);
        sViewsWithIds.put(R.id.learn_plan_fab, 16);
        sViewsWithIds.put(R.id.fab, 17);
        sViewsWithIds.put(R.id.fab_text, 18);
    }

    public LearnUnitActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots: the root at 0 plus the 18 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LearnUnitActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. The navigation slot is bound only
        // when a view was found there; otherwise that field is null.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.TextView) bindings[9]
            , bindings[1] != null ? de.elvetra.databinding.DrawerNavigationBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Clears the root's tag after mapping, then setRootTag links the root view to this
        // binding.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first, empty pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id, although nothing is stored and no view changes.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the company details layout. A static table assigns each view id a slot,
 * mapBindings walks the root view and fills an array of those slots, and the private constructor
 * hands the slots to the superclass in its field order. executeBindings writes nothing to the
 * views, so the dirty flag only records whether a rebind is pending.
 */
package de.elvetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the company details layout.
 */
public class ActivityCompanyDetailsBindingImpl extends ActivityCompanyDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // seventeen ids take slots 1 to 17 and mapBindings is asked for 18 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.elvetra.R.id.toolbar, 1);
        sViewsWithIds.put(de.elvetra.R.id.swiperefresh, 2);
        sViewsWithIds.put(de.elvetra.R.id.content, 3);
        sViewsWithIds.put(de.elvetra.R.id.timestamp, 4);
        sViewsWithIds.put(de.elvetra.R.id.description, 5);
        sViewsWithIds.put(de.elvetra.R.id.company_icon, 6);
        sViewsWithIds.put(de.elvetra.R.id.phone_icon, 7);
        sViewsWithIds.put(de.elvetra.R.id.address_icon, 8);
        sViewsWithIds.put(de.elvetra.R.id.company_label, 9);
        sViewsWithIds.put(de.elvetra.R.id.address_label, 10);
        sViewsWithIds.put(de.elvetra.R.id.phone_label, 11);
        sViewsWithIds.put(de.elvetra.R.id.link_icon, 12);
        sViewsWithIds.put(de.elvetra.R.id.link_label, 13);
        sViewsWithIds.put(de.elvetra.R.id.company_group, 14);
        sViewsWithIds.put(de.elvetra.R.id.state_placeholder, 15);
        sViewsWithIds.put(de.elvetra.R.id.state_icon, 16);
        sViewsWithIds.put(de.elvetra.R.id.state_text, 17);
    }
    // root view
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    public ActivityCompanyDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs as an argument to the chained constructor, so every final view field
        // can be passed already resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityCompanyDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot to follow the superclass parameter order, not the table
        // order. For example, addressIcon comes first and takes bindings[8], the slot given to
        // R.id.address_icon above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.webkit.WebView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag on the root after mapping. setRootTag then records this binding on the
        // root view so later lookups of the same view return it.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set; this narrows it to bit 1, and requestRebind
                // schedules executeBindings, which resets it to zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so a flag set on another thread is seen
            // here.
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
        // The superclass was given a local field count of 0, so no observed field exists and a
        // change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the info layout. A static table gives five view ids their slots,
 * mapBindings fills a six-entry array from the root view, and the private constructor hands the
 * root and those views to the superclass in its parameter order. executeBindings writes nothing to
 * the views, so the dirty flag only records whether a rebind is pending. That flag starts with all
 * bits set until the constructor's invalidateAll narrows it to 1.
 */
package de.elvetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the info layout.
 */
public class ActivityInfoBindingImpl extends ActivityInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so the five ids use slots 1 to 5 and mapBindings is asked
        // for 6 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.elvetra.R.id.toolbar, 1);
        sViewsWithIds.put(de.elvetra.R.id.logo, 2);
        sViewsWithIds.put(de.elvetra.R.id.tv_about, 3);
        sViewsWithIds.put(de.elvetra.R.id.tv_link, 4);
        sViewsWithIds.put(de.elvetra.R.id.ic_facebook, 5);
    }

    public ActivityInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The coordinator was assigned by the superclass from bindings[0]. After its tag is
        // cleared, setRootTag records this binding on the root view so later lookups of that view
        // return it.
        this.coordinator.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

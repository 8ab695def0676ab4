/*
 * Concrete binding for the updates screen: mapBindings fills five slots from the inflated tree,
 * and the private constructor hands them to the superclass. It declares no variables or observed
 * fields. Its dirty flag therefore only marks a pending pass, which executeBindings clears without
 * touching any view.
 */
package de.elvetra.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elvetra.R;

public class ActivityUpdatesBindingImpl extends ActivityUpdatesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ConstraintLayout root takes slot 0, and these four ids fill slots 1 to 4, which the
        // constructor reads by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_logo, 1);
        sViewsWithIds.put(R.id.update_description, 2);
        sViewsWithIds.put(R.id.update_button, 3);
        sViewsWithIds.put(R.id.skip, 4);
    }

    private long mDirtyFlags = -1L;

    public ActivityUpdatesBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityUpdatesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag mapBindings used on the root. setRootTag then ties this binding to the
        // root view, and invalidateAll schedules the first pass.
        this.content.setTag(null);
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
            // No variables exist, so the value is ignored and true is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

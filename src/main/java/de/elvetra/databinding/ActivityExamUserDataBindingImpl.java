/*
 * Concrete binding for the exam user-data layout. A static table gives each view id a slot,
 * mapBindings fills a slot array from the root view, and the private constructor passes those
 * slots to the superclass in its parameter order. The root coordinator comes from slot 0 and is
 * stored by the superclass, so this class keeps no view fields of its own. executeBindings writes
 * nothing to the views, and the dirty flag, which starts with all bits set, only records whether a
 * rebind is pending.
 */
package de.elvetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the exam user-data layout.
 */
public class ActivityExamUserDataBindingImpl extends ActivityExamUserDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the seventeen ids here occupy slots 1 to 17 and mapBindings is
        // asked for 18 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.elvetra.R.id.toolbar, 1);
        sViewsWithIds.put(de.elvetra.R.id.logo, 2);
        sViewsWithIds.put(de.elvetra.R.id.name, 3);
        sViewsWithIds.put(de.elvetra.R.id.description, 4);
        sViewsWithIds.put(de.elvetra.R.id.input_layout, 5);
        sViewsWithIds.put(de.elvetra.R.id.input, 6);
        sViewsWithIds.put(de.elvetra.R.id.arrow1, 7);
        sViewsWithIds.put(de.elvetra.R.id.register_button, 8);
        sViewsWithIds.put(de.elvetra.R.id.arrow2, 9);
        sViewsWithIds.put(de.elvetra.R.id.start_button, 10);
        sViewsWithIds.put(de.elvetra.R.id.separator, 11);
        sViewsWithIds.put(de.elvetra.R.id.hint_label, 12);
        sViewsWithIds.put(de.elvetra.R.id.status_submitted_image, 13);
        sViewsWithIds.put(de.elvetra.R.id.status_submitted_text, 14);
        sViewsWithIds.put(de.elvetra.R.id.status_missing_image, 15);
        sViewsWithIds.put(de.elvetra.R.id.status_missing_text, 16);
        sViewsWithIds.put(de.elvetra.R.id.hint_text, 17);
    }

    public ActivityExamUserDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityExamUserDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen to fit the superclass parameter order. For example, the first two
        // parameters, arrow1 and arrow2, take bindings[7] and bindings[9], the slots given to
        // R.id.arrow1 and R.id.arrow2 above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // coordinator was set by the superclass constructor from bindings[0], so it is already
        // assigned here. After its tag is cleared, setRootTag records this binding on the root
        // view.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the flag to one dirty bit and asks for a rebind, which ends in
                // executeBindings resetting the flag to zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock as the writers, so a flag set on another thread is
            // visible.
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

/*
 * Builds the dialog_enter_password binding from an eight-slot array that mapBindings fills. The
 * ConstraintLayout root sits at slot 0, and the seven views listed in the static table take slots
 * 1 to 7. The private constructor casts the slots and passes them in the parent's alphabetical
 * order. After that only a dirty flag changes: invalidateAll sets it and requests a pass, and
 * executeBindings clears it.
 */
package de.elvetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for dialog_enter_password: the views in slots 1 to 7, no variables.
 */
public class EnterPasswordDialogBindingImpl extends EnterPasswordDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.elvetra.R.id.title, 1);
        sViewsWithIds.put(de.elvetra.R.id.text, 2);
        sViewsWithIds.put(de.elvetra.R.id.password_edit, 3);
        sViewsWithIds.put(de.elvetra.R.id.wrong_password, 4);
        sViewsWithIds.put(de.elvetra.R.id.show_password_cb, 5);
        sViewsWithIds.put(de.elvetra.R.id.ok, 6);
        sViewsWithIds.put(de.elvetra.R.id.cancel, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EnterPasswordDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven mapped ids, so the largest slot number in the table
        // has to stay at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EnterPasswordDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 7, cancel, goes first and slot 4, wrong_password, goes last, because
        // the parent lists its views from cancel to wrongPassword.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 was found by its layout tag; clearing that tag lets setRootTag store this binding
        // on the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step, so the first requested pass finds every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 replaces the all-ones start value and keeps a pass pending until
                // executeBindings runs.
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
        // Every id is reported as set, and the argument is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change notice never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to run, so the pass only resets the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

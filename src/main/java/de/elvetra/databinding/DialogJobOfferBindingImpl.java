/*
 * Creates the concrete binding for dialog_job_offer from an eight-slot array filled by
 * mapBindings. Slot 0 is the FrameLayout root. Slots 1 to 3 are the greeting and its OK and cancel
 * buttons, and slots 4 to 7 are the dismiss group, its message and its OK and cancel buttons. The
 * private constructor reorders the slots to match the parent's alphabetical parameters. The
 * binding then tracks one dirty flag, which invalidateAll sets and executeBindings clears.
 */
package de.elvetra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

/**
 * The layout declares no variables, so this class only holds the views; slot 0 is the root.
 */
public class DialogJobOfferBindingImpl extends DialogJobOfferBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of this list; each number must match the index the private
        // constructor reads for that view.
        sViewsWithIds.put(R.id.initial_greeting, 1);
        sViewsWithIds.put(R.id.ok_button, 2);
        sViewsWithIds.put(R.id.cancel_button, 3);
        sViewsWithIds.put(R.id.dismiss_group, 4);
        sViewsWithIds.put(R.id.dismiss_message_box_text, 5);
        sViewsWithIds.put(R.id.dismiss_ok_button, 6);
        sViewsWithIds.put(R.id.dismiss_cancel_button, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogJobOfferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the 7 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogJobOfferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 3, cancel_button, comes first and slot 2, ok_button, last, because the
        // parent's parameters run from cancelButton to okButton alphabetically.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        // The root has no id, so it is held here only to clear its layout tag before
        // setRootTag attaches this binding.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after setRootTag so the requested pass works on a binding already attached to its
        // root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 replaces the all-ones start value, keeping hasPendingBindings true
                // until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means a pass has been requested but not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and ignores the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to evaluate; clearing the flags makes hasPendingBindings false again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

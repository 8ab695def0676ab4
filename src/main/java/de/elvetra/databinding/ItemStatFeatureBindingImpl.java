/*
 * Implements the item_stat_feature binding. The static table gives each child id a slot in the
 * array filled by mapBindings, and the constructor hands those slots to the base class in its
 * parameter order. executeBindings clears the dirty flags without writing to any view, so
 * hasPendingBindings reports true from construction until the next executeBindings run.
 */
package de.elvetra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

public class ItemStatFeatureBindingImpl extends ItemStatFeatureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root ConstraintLayout, so the child ids take slots 1 to 4 and mapBindings
        // is asked for 5 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stat_feature_icon, 1);
        sViewsWithIds.put(R.id.stat_feature_value, 2);
        sViewsWithIds.put(R.id.stat_feature_label, 3);
        sViewsWithIds.put(R.id.topDivider, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemStatFeatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemStatFeatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes icon, label, value, divider in that order, so label comes from slot 3 and
        // value from slot 2, matching the table: stat_feature_label maps to 3, stat_feature_value
        // to 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding dirty; requestRebind then schedules
                // executeBindings, which resets it to 0.
                mDirtyFlags = 0x8L;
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
        // variable ids: 7 = label, 13 = value, 6 = icon
        if (7 == variableId) {
            // The cast unboxes an Integer, so passing null for label or icon throws
            // NullPointerException. An unknown id leaves every field untouched and returns false.
            setLabel((int) variable);
        }
        else if (13 == variableId) {
            setValue((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setIcon((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabel(int Label) {
        this.mLabel = Label;
    }
    @Override
    public void setValue(@Nullable java.lang.String Value) {
        this.mValue = Value;
    }
    @Override
    public void setIcon(int Icon) {
        this.mIcon = Icon;
    }

    /**
     * The local field count passed to the base is 0, so there are no observed fields and every
     * change report returns false.
     */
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

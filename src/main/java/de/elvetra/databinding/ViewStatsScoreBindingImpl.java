/*
 * Builds the score binding from a merge layout's top-level views. mapBindings fills four slots:
 * the tagged LinearLayout in 0, then the correct, wrong and skipped counts in 1 to 3. The private
 * constructor reorders these to the parent's argument order, keeps slot 0, clears its tag and tags
 * the roots. One pass is queued at construction, and it only sets mDirtyFlags to 0 because nothing
 * is bound.
 */
package de.elvetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

/**
 * Binding for view_stats_score, no variables.
 */
public class ViewStatsScoreBindingImpl extends ViewStatsScoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the tagged child of the <merge>; the others are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Correct 1, wrong 2, skipped 3.
        sViewsWithIds.put(R.id.num_correct, 1);
        sViewsWithIds.put(R.id.num_wrong, 2);
        sViewsWithIds.put(R.id.num_skipped, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The mapper passes the merged layout's top-level views as an array; this layout has one.
     */
    public ViewStatsScoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four slots: the tagged child in 0 and the three ids in 1 to 3.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private ViewStatsScoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots are reordered to the parent's order. Correct comes from slot 1, skipped from slot
        // 3 and wrong from slot 2, so swapping the last two would show the skipped count in the
        // wrong view.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 must be a LinearLayout or the cast throws.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Cleared so a binding of an enclosing layout does not read this layout tag.
        this.mboundView0.setTag(null);
        // Tags every top-level view with this binding.
        setRootTag(roots);
        // Queues the first binding pass once every field is set.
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
        // Uses the same lock as executeBindings when it writes 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout binds no expressions; executing only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

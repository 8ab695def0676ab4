/*
 * Concrete binding for the live quiz summary layout, which has no bound variables or observable
 * fields. It maps eight views with IDs into an array, casts them into the superclass fields, and
 * keeps the root NestedScrollView. A long of dirty flags tracks whether a rebind is pending.
 * invalidateAll sets that flag and asks for a rebind, and executeBindings only clears it, because
 * there is nothing to write into the views.
 */
package de.elvetra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

public class FragmentLiveQuizSummaryBindingImpl extends FragmentLiveQuizSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array that mapBindings fills. Slot 0 is
        // left for the root, so the IDs use slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circle, 1);
        sViewsWithIds.put(R.id.accuracy_value, 2);
        sViewsWithIds.put(R.id.accuracy_value_desc, 3);
        sViewsWithIds.put(R.id.stats_cards_wrapper, 4);
        sViewsWithIds.put(R.id.score, 5);
        sViewsWithIds.put(R.id.placement, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.time, 8);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentLiveQuizSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 9 slots: the root in slot 0 plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLiveQuizSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, then casts each slot by the table above. For example,
        // R.id.circle was given slot 1, so bindings[1] becomes the ProgressCircleView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (de.elvetra.quiz.view.ProgressCircleView) bindings[1]
            , (de.elvetra.quiz.view.StatsItemView) bindings[7]
            , (de.elvetra.quiz.view.StatsItemView) bindings[6]
            , (de.elvetra.quiz.view.StatsScoreView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (de.elvetra.quiz.view.StatsItemView) bindings[8]
            );
        // Slot 0 holds the root view itself, expected to be a NestedScrollView.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag used while mapping. setRootTag then stores this binding on the root, so a
        // later lookup of the same root can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Synchronized because the flags can be read and cleared from a different thread
                // than the one that requested the rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flags
            // to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variable ID.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (the local field count is 0),
        // so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the pass only resets the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding that drives the ProgressBar from the two ints: numberOfItems sets its maximum
 * and currentItem its progress. Each setter stores its value, sets a dirty bit, notifies listeners
 * and requests a rebind. executeBindings then takes and clears the bits under the lock and touches
 * only the properties whose inputs changed. The bits are 0x1 for numberOfItems, 0x2 for
 * currentItem and 0x4 for a full refresh.
 */
package de.elvetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class QuizProgressIndicatorBindingImpl extends QuizProgressIndicatorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped; both views are found by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public QuizProgressIndicatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the LinearLayout root in slot 0 and the ProgressBar in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private QuizProgressIndicatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the lookup tags on both views found by tag.
        this.pbProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x5 and 0x6 masks, so a full refresh sets both the
                // maximum and the progress.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 9 and 2 match the ones passed to notifyPropertyChanged. The (int) cast unboxes
        // an Integer, so a null value throws NullPointerException and another type throws
        // ClassCastException.
        if (9 == variableId) {
            setNumberOfItems((int) variable);
        }
        else if (2 == variableId) {
            setCurrentItem((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentItem(int CurrentItem) {
        // The value is stored before the bit is set, so the scheduled pass reads it.
        this.mCurrentItem = CurrentItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setNumberOfItems(int NumberOfItems) {
        // Bit 0x1 only updates the maximum, not the progress.
        this.mNumberOfItems = NumberOfItems;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field /*int*/ mNumberOfItems
        int numberOfItems = mNumberOfItems;
        // field /*int*/ mCurrentItem
        int currentItem = mCurrentItem;

        // For example, setNumberOfItems(10) alone gives dirtyFlags 0x1: 0x1 & 0x5 is not 0, so
        // setMax(10) runs, while 0x1 & 0x6 is 0, so the progress is left alone. The maximum is set
        // before the progress because ProgressBar clamps progress to its current maximum.
        if ((dirtyFlags & 0x5L) != 0) {

            this.pbProgress.setMax(numberOfItems);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.pbProgress.setProgress(currentItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): numberOfItems
        flag 1 (0x2L): currentItem
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Pushes the current page and the page count into the included progress indicator binding. Each
 * setter records its value, sets a bit in mDirtyFlags under the instance lock, and requests a
 * rebind. executeBindings later snapshots and clears those bits, then calls only the progress
 * setters whose inputs changed. Bit 0x8 means a full refresh and forces both calls. Invalidation,
 * pending-binding checks, the lifecycle owner and the binding pass are all forwarded to the
 * included binding as well.
 */
package de.elvetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class LPInfoActivityBindingImpl extends LPInfoActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots: 0 is the root content, 1 is the included progress layout
        // placed under slot 0, and 2 to 6 are the views found by the ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"quiz_progress_indicator"},
            new int[] {1},
            new int[] {de.elvetra.R.layout.quiz_progress_indicator});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.elvetra.R.id.toolbar, 2);
        sViewsWithIds.put(de.elvetra.R.id.bottom_panel, 3);
        sViewsWithIds.put(de.elvetra.R.id.next, 4);
        sViewsWithIds.put(de.elvetra.R.id.previous, 5);
        sViewsWithIds.put(de.elvetra.R.id.pager, 6);
    }

    public LPInfoActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills the seven-slot array, which the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LPInfoActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the included progress binding is local
        // field 0, which matches onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (de.elvetra.databinding.QuizProgressIndicatorBinding) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.content.setTag(null);
        // Registers progress as a child binding so that its changes reach onFieldChange.
        setContainedBinding(this.progress);
        setRootTag(root);
        // Starts from a full refresh so that the first binding pass pushes both counters even if
        // no setter was called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so earlier bits are replaced by the full-refresh
                // bit, which both masks in executeBindings (0xc and 0xa) include.
                mDirtyFlags = 0x8L;
        }
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending even when this binding's own
        // flags are clear.
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The value is unboxed to int, so a null or non-Integer variable for either of these ids
        // throws instead of returning false.
        if (10 == variableId) {
            setNumberOfPages((int) variable);
        }
        else if (3 == variableId) {
            setCurrentPage((int) variable);
        }
        else {
            // An unknown id returns false without throwing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNumberOfPages(int NumberOfPages) {
        this.mNumberOfPages = NumberOfPages;
        synchronized(this) {
            // This uses the same lock that executeBindings takes to read and clear the flags, so a
            // bit set after that snapshot stays for the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setCurrentPage(int CurrentPage) {
        this.mCurrentPage = CurrentPage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((de.elvetra.databinding.QuizProgressIndicatorBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1; any other field id is ignored and returns
     * false.
     */
    private boolean onChangeProgress(de.elvetra.databinding.QuizProgressIndicatorBinding Progress, int fieldId) {
        if (fieldId == de.elvetra.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen in one locked step.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int numberOfPages = mNumberOfPages;
        int currentPage = mCurrentPage;
        // Example: after only setCurrentPage, the flags are 0x4. Since 0x4 & 0xc is nonzero,
        // setCurrentItem runs; since 0x4 & 0xa is 0, setNumberOfItems is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            this.progress.setCurrentItem(currentPage);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.progress.setNumberOfItems(numberOfPages);
        }
        // Runs the included binding's own pass after its inputs have been set above.
        executeBindingsOn(progress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): numberOfPages
        flag 2 (0x4L): currentPage
        flag 3 (0x8L): null
    flag mapping end*/
}

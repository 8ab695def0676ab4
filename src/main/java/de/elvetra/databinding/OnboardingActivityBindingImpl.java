/*
 * Maps the inflated onboarding view tree into the parent's fields and pushes the current and total
 * page counts into the included progress indicator. Setters record dirty bits in mDirtyFlags under
 * a lock and request a rebind. executeBindings later snapshots and clears those bits, then calls
 * only the progress setters whose inputs changed and runs the nested binding. Lifecycle owner,
 * invalidation and pending-binding checks are forwarded to the included progress binding so both
 * stay in step.
 */
package de.elvetra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import de.elvetra.R;

public class OnboardingActivityBindingImpl extends OnboardingActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: slot 0 is the root content layout, slot 1 the included
        // quiz_progress_indicator binding, and slots 2 to 6 the views looked up by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"quiz_progress_indicator"},
            new int[] {1},
            new int[] {de.elvetra.R.layout.quiz_progress_indicator});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.skip, 2);
        sViewsWithIds.put(R.id.bottom_panel, 3);
        sViewsWithIds.put(R.id.next, 4);
        sViewsWithIds.put(R.id.previous, 5);
        sViewsWithIds.put(R.id.pager, 6);
    }

    public OnboardingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OnboardingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0 for the progress binding, which
        // onFieldChange matches in its switch.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (de.elvetra.databinding.QuizProgressIndicatorBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.content.setTag(null);
        setContainedBinding(this.progress);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 stands for a full invalidation and is part of both masks in
                // executeBindings, so it makes the next pass push both page values.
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
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10 and 3 are the same ids the setters pass to notifyPropertyChanged, and any other
        // id returns false. A null variable fails when it is cast to int.
        if (10 == variableId) {
            setNumberOfPages((int) variable);
        }
        else if (3 == variableId) {
            setCurrentPage((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
    public void setNumberOfPages(int NumberOfPages) {
        this.mNumberOfPages = NumberOfPages;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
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
    private boolean onChangeProgress(de.elvetra.databinding.QuizProgressIndicatorBinding Progress, int fieldId) {
        // Field 0 is the whole included binding. Marking bit 0x1 and returning true reports the
        // change as relevant so that a rebind follows.
        if (fieldId == 0) {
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
            // Reading and clearing under the lock means a setter running during this pass sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int numberOfPages = mNumberOfPages;
        int currentPage = mCurrentPage;
        // Mask 0xc is currentPage (0x4) plus full invalidation (0x8). For example, after
        // setCurrentPage(2) alone the flags are 0x4, so 0x4 & 0xc is non-zero and
        // setCurrentItem(2) runs, while 0x4 & 0xa is 0 and setNumberOfItems is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            this.progress.setCurrentItem(currentPage);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.progress.setNumberOfItems(numberOfPages);
        }
        // The nested binding runs on every pass, even when no page bit was set.
        executeBindingsOn(progress);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x8 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Pushes a StatsViewModel's counts, accuracy text and time into the stats screen views and keeps
 * the included progress row binding in step. Setters and change callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later snapshots and clears those bits under
 * the object lock and writes the views only when the view model bit or the invalidate-all bit is
 * set. The progress row is registered as a contained binding, so invalidation, pending checks,
 * lifecycle owner and execution are forwarded to it.
 */
package de.elvetra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentStatsBindingImpl extends FragmentStatsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in the bindings array: slot 6, the frame layout, holds the included progress
        // row layout, whose binding lands in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(6, 
            new String[] {"item_learn_unit_lp_progress"},
            new int[] {7},
            new int[] {de.elvetra.R.layout.item_learn_unit_lp_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(de.elvetra.R.id.accuracy_value_desc, 8);
        sViewsWithIds.put(de.elvetra.R.id.stats_cards_wrapper, 9);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentStatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills a ten-element array by slot index, which
        // the private constructor then casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (de.elvetra.quiz.view.ProgressCircleView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (de.elvetra.databinding.ItemLearnUnitLpProgressBinding) bindings[7]
            , (de.elvetra.quiz.view.StatsRetryQuestionsView) bindings[5]
            , (de.elvetra.quiz.view.StatsScoreView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (de.elvetra.quiz.view.StatsItemView) bindings[4]
            );
        // Clears the tags used to locate these views while mapping; the two views found by
        // resource ID are not touched here.
        this.accuracyValue.setTag(null);
        this.circle.setTag(null);
        this.frameLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as a child so that its change notifications reach
        // onFieldChange under local field ID 0.
        setContainedBinding(this.progressRow);
        this.retry.setTag(null);
        this.score.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit, so the first executeBindings writes every view even
        // if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        progressRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the ID this binding treats as the view model variable; any other ID leaves state
        // unchanged and returns false.
        if (14 == variableId) {
            setViewmodel((de.elvetra.ui.stats.StatsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable de.elvetra.ui.stats.StatsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners of property 14 are told first; the views themselves change only in the later
        // executeBindings pass.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressRow((de.elvetra.databinding.ItemLearnUnitLpProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressRow(de.elvetra.databinding.ItemLearnUnitLpProgressBinding ProgressRow, int fieldId) {
        // Only field ID 0 on the progress row sets bit 0x1 and reports a change; that bit alone
        // does not rewrite this screen's views, since executeBindings tests mask 0x6.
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
        // Copies and zeroes the flags inside the lock, so a setter firing during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewmodelNumSkippedItems = 0;
        int viewmodelNumItems = 0;
        int viewmodelNumFinishedItems = 0;
        int viewmodelNumWrongItems = 0;
        int viewmodelNumCorrectItems = 0;
        java.lang.String viewmodelAccuracy = null;
        de.elvetra.ui.stats.StatsViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelTimeSpent = null;
        java.lang.String accuracyValueAndroidStringStatsAccuracyValueViewmodelAccuracy = null;

        // Mask 0x6 covers the view model bit 0x2 and the invalidate-all bit 0x4: after
        // setViewmodel the flags are 0x2 and 0x2 & 0x6 is nonzero, while a progress-row-only
        // change leaves 0x1 & 0x6 at zero and skips both blocks.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model every count stays 0 and both strings stay null, and those
                // defaults are still written to the views below.
                if (viewmodel != null) {
                    // read viewmodel.numSkippedItems
                    viewmodelNumSkippedItems = viewmodel.getNumSkippedItems();
                    // read viewmodel.numItems
                    viewmodelNumItems = viewmodel.getNumItems();
                    // read viewmodel.numFinishedItems
                    viewmodelNumFinishedItems = viewmodel.getNumFinishedItems();
                    // read viewmodel.numWrongItems
                    viewmodelNumWrongItems = viewmodel.getNumWrongItems();
                    // read viewmodel.numCorrectItems
                    viewmodelNumCorrectItems = viewmodel.getNumCorrectItems();
                    // read viewmodel.accuracy
                    viewmodelAccuracy = viewmodel.getAccuracy();
                    // read viewmodel.timeSpent
                    viewmodelTimeSpent = viewmodel.getTimeSpent();
                }


                // read @string/stats_accuracy_value
                accuracyValueAndroidStringStatsAccuracyValueViewmodelAccuracy = this.accuracyValue.getResources().getString(de.elvetra.R.string.stats_accuracy_value, viewmodelAccuracy);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accuracyValue, accuracyValueAndroidStringStatsAccuracyValueViewmodelAccuracy);
            // The wrong-answer count drives three views: the circle's invalid portion, the retry
            // view and the score view's wrong total.
            this.circle.setCurrentValue(viewmodelNumFinishedItems);
            this.circle.setEndValue(viewmodelNumItems);
            this.circle.setInvalidValue(viewmodelNumWrongItems);
            this.retry.setNumRetry(viewmodelNumWrongItems);
            this.score.setNumCorrect(viewmodelNumCorrectItems);
            this.score.setNumSkipped(viewmodelNumSkippedItems);
            this.score.setNumWrong(viewmodelNumWrongItems);
            de.elvetra.ui.adapter.BindingAdapters.setStatsValue(this.time, viewmodelTimeSpent);
        }
        // Runs the included binding's pending work on every pass, whichever bits were set here.
        executeBindingsOn(progressRow);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressRow
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}

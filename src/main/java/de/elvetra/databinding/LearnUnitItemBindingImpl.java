/*
 * Fills LearnUnitItemBinding from an inflated item view and keeps its nested progress binding in
 * step with it. The constructor maps 22 slots: slot 0 is the root RelativeLayout, slot 1 is the
 * card content that holds an included progress layout, slot 2 is that included binding, and slots
 * 3 to 21 are the ids below. The nested binding is registered as observed field 0. Its changes set
 * dirty flag 0x1, invalidation sets 0x2, and each pass clears the flags and then runs the nested
 * binding's pending work.
 */
package de.elvetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elvetra.R;

public class LearnUnitItemBindingImpl extends LearnUnitItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to all 22 slots. setIncludes on slot 1 records that the view
        // there contains an item_learn_unit_lp_progress include, whose binding goes to slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"item_learn_unit_lp_progress"},
            new int[] {2},
            new int[] {de.elvetra.R.layout.item_learn_unit_lp_progress});
        // Covers slots 3 to 21, which must match the indexes read in the constructor; for example,
        // R.id.title at slot 8 becomes the title argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.course_card, 3);
        sViewsWithIds.put(R.id.ribbon_update_available, 4);
        sViewsWithIds.put(R.id.progress_circle, 5);
        sViewsWithIds.put(R.id.category_icon, 6);
        sViewsWithIds.put(R.id.category, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.info_quiz, 9);
        sViewsWithIds.put(R.id.info_flashcard, 10);
        sViewsWithIds.put(R.id.branding_logo_container, 11);
        sViewsWithIds.put(R.id.branding_logo, 12);
        sViewsWithIds.put(R.id.premium_content, 13);
        sViewsWithIds.put(R.id.premium_content_image, 14);
        sViewsWithIds.put(R.id.lock_icon, 15);
        sViewsWithIds.put(R.id.saved_icon, 16);
        sViewsWithIds.put(R.id.info_icon, 17);
        sViewsWithIds.put(R.id.circle_group, 18);
        sViewsWithIds.put(R.id.progress, 19);
        sViewsWithIds.put(R.id.image_guideline, 20);
        sViewsWithIds.put(R.id.progress_barier, 21);
    }
    /**
     * The root RelativeLayout from slot 0, held here because the base class has no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LearnUnitItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LearnUnitItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: observed field 0 is the nested progress binding.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (de.elvetra.databinding.ItemLearnUnitLpProgressBinding) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (de.elvetra.quiz.view.ProgressCircleView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[8]
            );
        this.courseCardContent.setTag(null);
        // Registers the nested binding so that its changes call onFieldChange with localFieldId 0.
        setContainedBinding(this.learnUnitProgress);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 marks the whole layout dirty, separate from 0x1, which only tracks the
                // nested binding.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding too, so both rebind on the next pass.
        learnUnitProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flags are 0.
        if (learnUnitProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the nested binding so that both follow one lifecycle.
        learnUnitProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLearnUnitProgress((de.elvetra.databinding.ItemLearnUnitLpProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLearnUnitProgress(de.elvetra.databinding.ItemLearnUnitLpProgressBinding LearnUnitProgress, int fieldId) {
        // Only fieldId 0 marks the nested binding dirty. Any other id returns false and leaves the
        // flags unchanged.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending bindings after this binding's flags are cleared, so a
        // single pass updates both.
        executeBindingsOn(learnUnitProgress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): learnUnitProgress
    flag mapping end*/
}

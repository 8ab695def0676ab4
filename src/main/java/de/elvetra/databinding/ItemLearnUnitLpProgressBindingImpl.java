/*
 * Concrete binding for the learn-unit progress layout. A static table maps thirteen view ids to
 * slots 1 through 13, and mapBindings fills a fourteen-slot array from the inflated tree with the
 * root in slot 0. The private constructor then casts each slot and hands it to the base class,
 * while the root is kept privately because no public field names it. There are no variables or
 * observed fields, so the dirty flag only records whether the first, empty rebind has happened.
 */
package de.elvetra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;
import de.elvetra.ui.learn_plan.view.LPProgressCircle;

public class ItemLearnUnitLpProgressBindingImpl extends ItemLearnUnitLpProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must stay in step with the casts in the constructor and with the
        // array size of 14. A new id would take slot 14 and raise the size to 15.
        sViewsWithIds.put(R.id.learn_plan_separator, 1);
        sViewsWithIds.put(R.id.lp_switcher, 2);
        sViewsWithIds.put(R.id.lp_progress, 3);
        sViewsWithIds.put(R.id.lp_progress_container, 4);
        sViewsWithIds.put(R.id.lp_progress_text, 5);
        sViewsWithIds.put(R.id.box1, 6);
        sViewsWithIds.put(R.id.box2, 7);
        sViewsWithIds.put(R.id.box3, 8);
        sViewsWithIds.put(R.id.box4, 9);
        sViewsWithIds.put(R.id.lp_reminder, 10);
        sViewsWithIds.put(R.id.lp_reminder_icon, 11);
        sViewsWithIds.put(R.id.lp_reminder_close, 12);
        sViewsWithIds.put(R.id.lp_reminder_text, 13);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemLearnUnitLpProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemLearnUnitLpProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes views in name order, so slots are passed out of number order.
        // For example, box1 comes first from slot 6, and lp_reminder_close in slot 12 comes before
        // lp_reminder_icon in slot 11.
        super(bindingComponent, root, 0
            , (LPProgressCircle) bindings[6]
            , (LPProgressCircle) bindings[7]
            , (LPProgressCircle) bindings[8]
            , (LPProgressCircle) bindings[9]
            , (View) bindings[1]
            , (CardView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[10]
            , (ImageView) bindings[12]
            , (ImageView) bindings[11]
            , (TextView) bindings[13]
            , (ViewSwitcher) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root's tag after it is resolved leaves the tag free for setRootTag, which
        // records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag to zero under the lock makes hasPendingBindings report false until
        // invalidateAll sets it to 0x1 again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Builds the favorites-list item binding from an inflated CardView. mapBindings collects the root
 * and four id-tagged views into a five-slot array, and the constructor casts those slots into the
 * parent's typed fields. The root tag is then cleared, the binding is attached to the root and a
 * rebind is requested. The class declares no variables or observed fields, so a rebind just resets
 * the dirty flag to 0.
 */
package de.elvetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.elvetra.R;

public class ContentUnitFavoritesItemBindingImpl extends ContentUnitFavoritesItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because mapBindings places the root CardView in slot 0.
        sViewsWithIds.put(R.id.progress_circle, 1);
        sViewsWithIds.put(R.id.favorited_heart, 2);
        sViewsWithIds.put(R.id.favorited, 3);
        sViewsWithIds.put(R.id.info, 4);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ContentUnitFavoritesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContentUnitFavoritesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order. favorited reads slot 3,
        // favoritedHeart slot 2, info slot 4 and progressCircle slot 1, matching the sViewsWithIds
        // entries.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (de.elvetra.quiz.view.ProgressCircleView) bindings[1]
            );
        // Slot 0 is the root, which must be a CardView or this cast fails.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root's layout tag after mapBindings has used it to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the flag to 1 and calling requestRebind marks the binding as pending until
            // executeBindings runs.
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
        synchronized(this) {
            // With no variables to apply, the rebind consists only of clearing the flag, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * This value starts at all ones but is reset to 1 by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

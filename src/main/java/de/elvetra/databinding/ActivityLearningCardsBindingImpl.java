/*
 * Binds a card-learning screen whose root layout includes a bottom navigation layout and a
 * progress indicator layout, and finds three more views by id. The two int properties,
 * numberOfCards and currentCard, are stored by their setters and marked in the shared dirty-flag
 * word mDirtyFlags. They reach the included progress binding only when executeBindings runs. All
 * access to mDirtyFlags is synchronized on this. executeBindings takes and clears the flags,
 * updates progress, and then runs both included bindings.
 */
package de.elvetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLearningCardsBindingImpl extends ActivityLearningCardsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots in total. The included layouts sit in the root at slot 0 and
        // fill slots 1 and 2, so the layout names, slot indexes and layout resources must stay in
        // matching order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"bottom_nav_normal", "quiz_progress_indicator"},
            new int[] {1, 2},
            new int[] {de.elvetra.R.layout.bottom_nav_normal,
                de.elvetra.R.layout.quiz_progress_indicator});
        // Views with ids take slots 3 to 5, after the root and the two includes, and the private
        // constructor casts exactly these indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.elvetra.R.id.toolbar, 3);
        sViewsWithIds.put(de.elvetra.R.id.card_number, 4);
        sViewsWithIds.put(de.elvetra.R.id.cover_flow, 5);
    }

    public ActivityLearningCardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a six-element array using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLearningCardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: index 0 is bottomPanelCard and index 1 is
        // progress, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (de.elvetra.databinding.BottomNavNormalBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (de.elvetra.ui.learning_card.view.PagerContainer) bindings[5]
            , (de.elvetra.databinding.QuizProgressIndicatorBinding) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        setContainedBinding(this.bottomPanelCard);
        // Clears the tag that was used to locate the root while mapping, before setRootTag stores
        // this binding on the root.
        this.contentRoot.setTag(null);
        setContainedBinding(this.progress);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x10, which both masks in executeBindings
                // include, so every property is reapplied.
                mDirtyFlags = 0x10L;
        }
        bottomPanelCard.invalidateAll();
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
        if (bottomPanelCard.hasPendingBindings()) {
            return true;
        }
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The value is unboxed, so a null or a non-Integer value throws here. Ids other than 8 and
        // 1 return false.
        if (8 == variableId) {
            setNumberOfCards((int) variable);
        }
        else if (1 == variableId) {
            setCurrentCard((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNumberOfCards(int NumberOfCards) {
        // The field is written before its flag is set, so an executeBindings pass that sees bit
        // 0x4 also reads the new count.
        this.mNumberOfCards = NumberOfCards;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setCurrentCard(int CurrentCard) {
        this.mCurrentCard = CurrentCard;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomPanelCard.setLifecycleOwner(lifecycleOwner);
        progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomPanelCard((de.elvetra.databinding.BottomNavNormalBinding) object, fieldId);
            case 1 :
                return onChangeProgress((de.elvetra.databinding.QuizProgressIndicatorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomPanelCard(de.elvetra.databinding.BottomNavNormalBinding BottomPanelCard, int fieldId) {
        // Only fieldId 0 marks this include dirty with 0x1; any other fieldId returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(de.elvetra.databinding.QuizProgressIndicatorBinding Progress, int fieldId) {
        // Only fieldId 0 marks the progress include dirty with 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed together under the lock, so a setter that runs during
        // the view updates leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int numberOfCards = mNumberOfCards;
        int currentCard = mCurrentCard;
        // 0x18 means currentCard (0x8) or a full invalidate (0x10). For example, after only
        // setCurrentCard(3) the flags are 0x8, so setCurrentItem(3) runs, while 0x8 & 0x14 is 0
        // and the item count is left alone.
        if ((dirtyFlags & 0x18L) != 0) {

            this.progress.setCurrentItem(currentCard);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.progress.setNumberOfItems(numberOfCards);
        }
        // The nested bindings run after progress has received the new values.
        executeBindingsOn(bottomPanelCard);
        executeBindingsOn(progress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomPanelCard
        flag 1 (0x2L): progress
        flag 2 (0x4L): numberOfCards
        flag 3 (0x8L): currentCard
        flag 4 (0x10L): null
    flag mapping end*/
}

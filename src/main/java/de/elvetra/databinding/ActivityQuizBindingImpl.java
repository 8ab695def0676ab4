/*
 * Binds the quiz screen's views and keeps an included progress indicator in step with two int
 * variables, the number of questions and the current question. mapBindings fills a 21-slot array
 * from the inflated tree, and the constructor unpacks it into the superclass fields and wraps four
 * bottom-panel stubs. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits under the object lock, pushes the changed values
 * into the progress include, and then runs the pending bindings of the include and of each
 * inflated stub.
 */
package de.elvetra.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elvetra.R;

public class ActivityQuizBindingImpl extends ActivityQuizBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root layout, and it includes quiz_progress_indicator into slot 2. That is
        // why slot 2 is absent from the id table below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"quiz_progress_indicator"},
            new int[] {2},
            new int[] {R.layout.quiz_progress_indicator});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.poll_overlay, 1);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.question_number, 4);
        sViewsWithIds.put(R.id.time_counter, 5);
        sViewsWithIds.put(R.id.placement, 6);
        sViewsWithIds.put(R.id.bottom_panel, 7);
        sViewsWithIds.put(R.id.bottom_panel_normal, 8);
        sViewsWithIds.put(R.id.bottom_panel_live_event, 9);
        sViewsWithIds.put(R.id.bottom_panel_exam, 10);
        sViewsWithIds.put(R.id.bottom_panel_survey, 11);
        sViewsWithIds.put(R.id.pager, 12);
        sViewsWithIds.put(R.id.question_timer, 13);
        sViewsWithIds.put(R.id.feedback_image, 14);
        sViewsWithIds.put(R.id.feedback_placement, 15);
        sViewsWithIds.put(R.id.lottie, 16);
        sViewsWithIds.put(R.id.live_quiz_overlay, 17);
        sViewsWithIds.put(R.id.live_quiz_status, 18);
        sViewsWithIds.put(R.id.live_quiz_progress, 19);
        sViewsWithIds.put(R.id.live_quiz_overlay_panel, 20);
    }

    // bit 0: progress, bit 1: numberOfQuestions, bit 2: currentQuestion, bit 3: full rebind
    private long mDirtyFlags = -1L;

    public ActivityQuizBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the root once and returns the 21-slot array that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityQuizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One local field is declared, and onFieldChange treats field 0 as the progress include.
        // The overlay binding for slot 1 is created only when that view was found; otherwise null
        // is passed.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[11])
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (androidx.compose.ui.platform.ComposeView) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (de.elvetra.quiz.QuizViewPager) bindings[12]
            , (android.widget.TextView) bindings[6]
            , bindings[1] != null ? de.elvetra.databinding.OverlayLiveQuizBinding.bind((android.view.View) bindings[1]) : null
            , (de.elvetra.databinding.QuizProgressIndicatorBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (de.elvetra.quiz.view.QuestionTimer) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Each stub is given this binding as its container, so that once it is inflated, its
        // binding can be run from this one's executeBindings.
        this.bottomPanelExam.setContainingBinding(this);
        this.bottomPanelLiveEvent.setContainingBinding(this);
        this.bottomPanelNormal.setContainingBinding(this);
        this.bottomPanelSurvey.setContainingBinding(this);
        // Clears the tag that mapBindings read from the root. setRootTag then stores this binding
        // on the root view so it can be found from the view.
        this.contentRoot.setTag(null);
        setContainedBinding(this.progress);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any pending bits are replaced by bit
                // 3. Both masks in executeBindings cover bit 3, so both values are pushed again.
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
        // Ids 11 and 4 are the same ids the setters pass to notifyPropertyChanged. The value is
        // unboxed to int, so null throws NullPointerException and a non-Integer throws
        // ClassCastException. Any other id returns false and changes nothing.
        if (11 == variableId) {
            setNumberOfQuestions((int) variable);
        }
        else if (4 == variableId) {
            setCurrentQuestion((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNumberOfQuestions(int NumberOfQuestions) {
        // The value is stored before the bit is set, so a pass that sees bit 1 also sees this
        // value.
        this.mNumberOfQuestions = NumberOfQuestions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setCurrentQuestion(int CurrentQuestion) {
        this.mCurrentQuestion = CurrentQuestion;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
        // Only field id 0 from the include sets bit 0. Neither mask in executeBindings tests bit
        // 0, so this change only marks bindings as pending, and returning true leads to a pass
        // that re-runs the include.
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
        // The bits are read and cleared together under the lock, so a setter that runs during this
        // pass sets its bit afresh for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int numberOfQuestions = mNumberOfQuestions;
        int currentQuestion = mCurrentQuestion;

        // 0xc is bits 2 and 3. For example, after setCurrentQuestion(3) alone the flags are 0x4:
        // 0x4 & 0xc is 4, so setCurrentItem(3) runs, while 0x4 & 0xa is 0, so setNumberOfItems is
        // skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            this.progress.setCurrentItem(currentQuestion);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.progress.setNumberOfItems(numberOfQuestions);
        }
        // This runs whether or not any bit was set. A stub's binding exists only after that stub
        // has been inflated, hence the null checks.
        executeBindingsOn(progress);
        if (bottomPanelExam.getBinding() != null) {
            executeBindingsOn(bottomPanelExam.getBinding());
        }
        if (bottomPanelLiveEvent.getBinding() != null) {
            executeBindingsOn(bottomPanelLiveEvent.getBinding());
        }
        if (bottomPanelNormal.getBinding() != null) {
            executeBindingsOn(bottomPanelNormal.getBinding());
        }
        if (bottomPanelSurvey.getBinding() != null) {
            executeBindingsOn(bottomPanelSurvey.getBinding());
        }
    }
}

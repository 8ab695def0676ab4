/*
 * Binds the PIN entry screen's views to two variables, a PIN string and a download handler, and
 * keeps the download button's enabled state and click listener in step with them. Each setter
 * stores its value, sets a dirty bit, notifies property listeners and requests a rebind.
 * executeBindings later takes and clears the bits under the object lock and updates only the parts
 * of the download button whose inputs changed. The click callback reads the same two fields and
 * passes the current PIN to the handler. The dirty bits are 0x1 for pinCode, 0x2 for
 * downloadHandler and 0x4 for a full refresh.
 */
package de.elvetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elvetra.R;

public class PinActivityBindingImpl extends PinActivityBinding implements de.elvetra.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 (the drawer root and
        // the download button) are not listed because mapBindings finds them by their binding tags
        // instead, which is why the constructor clears those two tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation, 2);
        sViewsWithIds.put(R.id.content_root, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.hint, 6);
        sViewsWithIds.put(R.id.edition_prefix, 7);
        sViewsWithIds.put(R.id.edition_dash, 8);
        sViewsWithIds.put(R.id.pin_char_1, 9);
        sViewsWithIds.put(R.id.pin_char_2, 10);
        sViewsWithIds.put(R.id.pin_char_3, 11);
        sViewsWithIds.put(R.id.pin_char_4, 12);
        sViewsWithIds.put(R.id.pin_char_5, 13);
        sViewsWithIds.put(R.id.pin_char_6, 14);
        sViewsWithIds.put(R.id.warning, 15);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PinActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the bindings array size, one more than the highest slot, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PinActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not slot order; for example content
        // is slot 5 and goes first. Slot 2 holds the included drawer layout's root, which is
        // wrapped with DrawerNavigationBinding.bind, or null if that slot is empty. A local field
        // count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , bindings[2] != null ? de.elvetra.databinding.DrawerNavigationBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[15]
            );
        // Removes the lookup tags that mapBindings relied on, so they do not stay on the views.
        this.download.setTag(null);
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new de.elvetra.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback1 is assigned, because the first binding pass it schedules
        // attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This single bit covers the whole refresh: executeBindings tests 0x7 for the
                // enabled state and 0x4 for the listener, so both run. It also replaces the
                // all-ones starting value of the field.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as a pending rebind.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 12 and 5 match those passed to notifyPropertyChanged in the two setters. An
        // unknown id returns false and stores nothing. A value of the wrong type fails the cast
        // with ClassCastException.
        if (12 == variableId) {
            setPinCode((String) variable);
        }
        else if (5 == variableId) {
            setDownloadHandler((de.elvetra.ui.PinActivity.PinDownloadHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPinCode(@Nullable String PinCode) {
        // The field is written before the dirty bit is set, so the scheduled pass reads the new
        // PIN.
        this.mPinCode = PinCode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setDownloadHandler(@Nullable de.elvetra.ui.PinActivity.PinDownloadHandler DownloadHandler) {
        // A new handler sets bit 0x2. That bit falls inside the 0x7 mask, so isPinCodeValid is
        // asked again with the current PIN.
        this.mDownloadHandler = DownloadHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // pinCode
        java.lang.String pinCode = mPinCode;
        // downloadHandler
        de.elvetra.ui.PinActivity.PinDownloadHandler downloadHandler = mDownloadHandler;
        // downloadHandler != null
        boolean downloadHandlerJavaLangObjectNull = false;



        // Both fields are copied to locals first, so a setter running at the same moment cannot
        // swap out the handler between the null check and the call. A click while the handler is
        // null does nothing.
        downloadHandlerJavaLangObjectNull = (downloadHandler) != (null);
        if (downloadHandlerJavaLangObjectNull) {




            downloadHandler.onDownloadClicked(pinCode);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and zeroed together under the lock. A setter that runs during
            // this pass therefore marks a fresh rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field /*String*/ mPinCode
        java.lang.String pinCode = mPinCode;
        // field /*DownloadHandler*/ mDownloadHandler
        de.elvetra.ui.PinActivity.PinDownloadHandler downloadHandler = mDownloadHandler;

        boolean downloadHandlerIsPinCodeValidPinCode = false;

        // Any of the three bits recomputes validity. For example, setPinCode alone gives
        // dirtyFlags 0x1, and 0x1 & 0x7 is not 0, so isPinCodeValid(pinCode) runs again. A null
        // handler always yields false, which disables the button.
        if ((dirtyFlags & 0x7L) != 0) {

            // read downloadHandler != null && downloadHandler.isPinCodeValid(pinCode)
            downloadHandlerIsPinCodeValidPinCode = (downloadHandler != null) && (downloadHandler.isPinCodeValid(pinCode));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.download.setEnabled(downloadHandlerIsPinCodeValidPinCode);
        }
        // The listener is attached only on a full refresh, because mCallback1 is final and never
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.download.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pinCode
        flag 1 (0x2L): downloadHandler
        flag 2 (0x4L): null
    flag mapping end*/
}

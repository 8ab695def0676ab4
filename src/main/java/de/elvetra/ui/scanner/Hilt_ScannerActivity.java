/*
 * Injects ScannerActivity's dependencies once the activity has a context. The constructor
 * registers a listener that calls inject(), which reaches the component through
 * GeneratedComponentManagerHolder and passes the activity to ScannerActivity_GeneratedInjector.
 */
package de.elvetra.ui.scanner;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import de.elvetra.ui.NavigationActivity;

public abstract class Hilt_ScannerActivity extends NavigationActivity {
    /**
     * Set before injecting, so any later inject() call, from the listener or elsewhere, does
     * nothing.
     */
    private boolean injected = false;

    Hilt_ScannerActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Throws ClassCastException unless this object is a ScannerActivity whose component
            // implements ScannerActivity_GeneratedInjector.
            injected = true;
            ((ScannerActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectScannerActivity(UnsafeCasts.<ScannerActivity>unsafeCast(this));
        }
    }
}

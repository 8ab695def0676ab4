/*
 * Injects SearchActivity's dependencies once the activity gains a context. The constructor adds a
 * listener that calls inject(), which reaches the component via GeneratedComponentManagerHolder
 * and hands the activity to SearchActivity_GeneratedInjector.
 */
package de.elvetra.ui.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import de.elvetra.ui.NavigationActivity;

public abstract class Hilt_SearchActivity extends NavigationActivity {
    /**
     * Guards inject() so the fields are filled at most once per instance.
     */
    private boolean injected = false;

    Hilt_SearchActivity() {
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
            // The flag is set before the casts, so even if a cast fails, later calls skip
            // injection.
            injected = true;
            ((SearchActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSearchActivity(UnsafeCasts.<SearchActivity>unsafeCast(this));
        }
    }
}

/*
 * Base activity that sets ActivitySplash's fields once the activity's context first becomes
 * available. The constructor registers a context-available listener whose callback calls inject.
 * inject gets the component by casting this to GeneratedComponentManagerHolder, then casts the
 * component to ActivitySplash_GeneratedInjector.
 */
package de.elvetra.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ActivitySplash extends BaseActivity {
  private boolean injected = false;

  Hilt_ActivitySplash() {
    // Registered in the constructor so the listener exists before any context callback can fire.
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
    // Guards against injecting again if the context becomes available more than once or inject is
    // also called elsewhere.
    if (!injected) {
      injected = true;
      ((ActivitySplash_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<ActivitySplash>unsafeCast(this)).generatedComponent()).injectActivitySplash(UnsafeCasts.<ActivitySplash>unsafeCast(this));
    }
  }
}

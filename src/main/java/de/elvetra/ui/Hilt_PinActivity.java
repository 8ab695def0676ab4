/*
 * Base activity, built on NavigationActivity, that sets PinActivity's fields when the context
 * becomes available. Its constructor adds a listener that calls inject. inject casts the component
 * to PinActivity_GeneratedInjector and calls injectPinActivity on this.
 */
package de.elvetra.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PinActivity extends NavigationActivity {
  private boolean injected = false;

  Hilt_PinActivity() {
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

  /**
   * Because this override replaces the superclass inject, a call to inject on a PinActivity runs
   * this version and sets PinActivity's fields.
   */
  @Override
  protected void inject() {
    if (!injected) {
      // Separate from any flag in a superclass; this one alone stops a second PinActivity
      // injection.
      injected = true;
      ((PinActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<PinActivity>unsafeCast(this)).generatedComponent()).injectPinActivity(UnsafeCasts.<PinActivity>unsafeCast(this));
    }
  }
}

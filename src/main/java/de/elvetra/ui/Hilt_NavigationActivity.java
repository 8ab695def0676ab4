/*
 * Base activity that sets NavigationActivity's fields when its context becomes available, through
 * a listener added in the constructor. inject asks this, cast to GeneratedComponentManagerHolder,
 * for the component and calls injectNavigationActivity on it.
 */
package de.elvetra.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NavigationActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_NavigationActivity() {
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
   * Overrides the superclass inject, so any call to inject on this object, including from
   * inherited code, runs this version.
   */
  @Override
  protected void inject() {
    if (!injected) {
      // Set before injecting, so repeated context callbacks cause no second injection.
      injected = true;
      ((NavigationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<NavigationActivity>unsafeCast(this)).generatedComponent()).injectNavigationActivity(UnsafeCasts.<NavigationActivity>unsafeCast(this));
    }
  }
}

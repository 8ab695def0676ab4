/*
 * Makes ActivityJobMarket receive its injected fields once a context exists. The constructor
 * registers a listener that calls inject. inject gets this activity's component through
 * GeneratedComponentManagerHolder and passes the activity to injectActivityJobMarket.
 */
package de.elvetra.ui.jobmarket;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import de.elvetra.ui.NavigationActivity;

public abstract class Hilt_ActivityJobMarket extends NavigationActivity {
  private boolean injected = false;

  Hilt_ActivityJobMarket() {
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
      // Set before injecting, so any repeat call returns at once.
      injected = true;
      ((ActivityJobMarket_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_ActivityJobMarket>unsafeCast(this)).generatedComponent()).injectActivityJobMarket(UnsafeCasts.<ActivityJobMarket>unsafeCast(this));
    }
  }
}

/*
 * Serves as the base class for PurchaseActivity and injects its members once a Context is
 * available. The constructor registers a listener, and that listener calls inject(). inject() gets
 * the activity's component, casts it to PurchaseActivity_GeneratedInjector and injects this
 * instance.
 */
package de.elvetra.paid;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import de.elvetra.ui.BaseActivity;

public abstract class Hilt_PurchaseActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_PurchaseActivity() {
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
    // The flag makes injection happen at most once, even if this protected method is reached
    // again.
    if (!injected) {
      injected = true;
      ((PurchaseActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectPurchaseActivity(UnsafeCasts.<PurchaseActivity>unsafeCast(this));
    }
  }
}

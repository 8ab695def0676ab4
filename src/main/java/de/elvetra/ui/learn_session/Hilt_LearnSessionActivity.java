/*
 * Injects a LearnSessionActivity's dependencies once its context becomes available. The
 * constructor registers a listener that calls inject(). inject() casts this activity to a
 * GeneratedComponentManagerHolder, treats its component as a
 * LearnSessionActivity_GeneratedInjector and passes the activity in.
 */
package de.elvetra.ui.learn_session;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import de.elvetra.ui.BaseActivity;

public abstract class Hilt_LearnSessionActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_LearnSessionActivity() {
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
    // The flag makes injection run at most once, even if inject() is called again later.
    if (!injected) {
      injected = true;
      ((LearnSessionActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLearnSessionActivity(((LearnSessionActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}

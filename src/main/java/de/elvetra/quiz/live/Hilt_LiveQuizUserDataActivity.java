/*
 * Base class that injects LiveQuizUserDataActivity's dependencies once a Context is available: the
 * constructor registers a listener, and the listener calls inject, which casts this to the
 * component holder and passes the activity to its injector interface.
 */
package de.elvetra.quiz.live;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import de.elvetra.ui.BaseActivity;

public abstract class Hilt_LiveQuizUserDataActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_LiveQuizUserDataActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_LiveQuizUserDataActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag turns every later call into a no-op, so injection happens at most once per activity
    // instance.
    if (!injected) {
      injected = true;
      ((LiveQuizUserDataActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLiveQuizUserDataActivity((LiveQuizUserDataActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

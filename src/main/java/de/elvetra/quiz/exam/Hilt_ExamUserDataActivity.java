/*
 * Base class that injects ExamUserDataActivity's dependencies once a Context is available: the
 * constructor registers a listener, and the listener calls inject, which casts this to the
 * component holder and passes the activity to its injector interface.
 */
package de.elvetra.quiz.exam;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import de.elvetra.ui.BaseActivity;

public abstract class Hilt_ExamUserDataActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_ExamUserDataActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_ExamUserDataActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag turns every later call into a no-op, so injection happens at most once per
    // instance.
    if (!injected) {
      injected = true;
      ((ExamUserDataActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectExamUserDataActivity((ExamUserDataActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

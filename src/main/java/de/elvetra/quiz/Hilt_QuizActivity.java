/*
 * Serves as the base class for QuizActivity and runs Hilt injection once a Context exists. The
 * constructor registers a listener, the listener calls inject(), and inject() asks the component,
 * cast to QuizActivity_GeneratedInjector, to inject this instance.
 */
package de.elvetra.quiz;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import de.elvetra.ui.BaseActivity;

public abstract class Hilt_QuizActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_QuizActivity() {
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
    // The flag limits injection to a single run, however often inject() is called.
    if (!injected) {
      injected = true;
      ((QuizActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectQuizActivity(UnsafeCasts.<QuizActivity>unsafeCast(this));
    }
  }
}

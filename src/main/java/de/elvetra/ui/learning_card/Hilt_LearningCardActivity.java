/*
 * Injects LearningCardActivity's fields as soon as the activity has a Context. Unlike the
 * learn-unit activities, it extends BaseActivity. The constructor registers a listener that calls
 * inject(), which reaches the component through GeneratedComponentManagerHolder and passes the
 * activity, cast to LearningCardActivity, to it.
 */
package de.elvetra.ui.learning_card;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import de.elvetra.ui.BaseActivity;

public abstract class Hilt_LearningCardActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_LearningCardActivity() {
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
      // Set before injecting, so repeated calls to inject() do nothing.
      injected = true;
      LearningCardActivity_GeneratedInjector generatedComponent = ((LearningCardActivity_GeneratedInjector)
              ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());

      generatedComponent.injectLearningCardActivity((LearningCardActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

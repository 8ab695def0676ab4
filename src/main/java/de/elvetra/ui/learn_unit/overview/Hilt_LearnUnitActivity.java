/*
 * Injects LearnUnitActivity's fields as soon as the activity has a Context. The constructor
 * registers a context-available listener that calls inject(), which gets the component by casting
 * this activity to GeneratedComponentManagerHolder and hands the activity, cast to its concrete
 * subclass, to the component's injector method.
 */
package de.elvetra.ui.learn_unit.overview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import de.elvetra.ui.NavigationActivity;

public abstract class Hilt_LearnUnitActivity extends NavigationActivity {
  private boolean injected = false;

  Hilt_LearnUnitActivity() {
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
      // Set before injecting, so any repeated call to inject() does nothing.
      injected = true;
      LearnUnitActivity_GeneratedInjector generatedComponent = ((LearnUnitActivity_GeneratedInjector)
              ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());

      generatedComponent.injectLearnUnitActivity((LearnUnitActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

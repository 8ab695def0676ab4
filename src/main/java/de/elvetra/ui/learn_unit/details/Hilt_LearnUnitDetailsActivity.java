/*
 * Injects LearnUnitDetailsActivity's fields as soon as the activity has a Context. The constructor
 * registers a context-available listener that calls inject(), which gets the component by casting
 * this activity to GeneratedComponentManagerHolder and passes the activity, cast to its concrete
 * subclass, to that component's injector method.
 */
package de.elvetra.ui.learn_unit.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import de.elvetra.ui.NavigationActivity;

public abstract class Hilt_LearnUnitDetailsActivity extends NavigationActivity {
  private boolean injected = false;

  Hilt_LearnUnitDetailsActivity() {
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
      // Set before injecting, so any later call to inject() does nothing and fields are written
      // only once.
      injected = true;
      LearnUnitDetailsActivity_GeneratedInjector generatedComponent = ((LearnUnitDetailsActivity_GeneratedInjector)
              ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());

      generatedComponent.injectLearnUnitDetailsActivity((LearnUnitDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}

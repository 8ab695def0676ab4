/*
 * Builds the app's singleton Dagger component and injects App's fields into itself once, at the
 * start of onCreate. The component manager calls the supplier below when generatedComponent is
 * first asked for, keeps the result, and returns that same instance on every later call. Activity,
 * fragment and service components all descend from it.
 */
package de.elvetra;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of App, as Hilt's Gradle plugin would generate it: owns the singleton component that every
 * activity, fragment and service component descends from.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
  /**
   * Makes inject a no-op after the first call, so App's fields are injected at most once per
   * instance.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Runs only when the manager needs the component. Passing Hilt_App.this is what supplies the
      // application Context to bindings that ask for it.
      return DaggerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_App.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Fields are injected before App.onCreate's own code reads them.
    inject();
    super.onCreate();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injectApp runs, so even if that call throws, a later inject does
      // nothing.
      injected = true;
      ((App_GeneratedInjector) generatedComponent()).injectApp(UnsafeCasts.<App>unsafeCast(this));
    }
  }
}

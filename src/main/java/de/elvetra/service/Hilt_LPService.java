/*
 * Base JobService that sets its LPService subclass's fields through a dependency component. The
 * ServiceComponentManager is created once, under double-checked locking, the first time
 * componentManager or generatedComponent is called. In onCreate, inject runs before super.onCreate
 * and calls injectLPService through the LPService_GeneratedInjector cast of the component.
 */
package de.elvetra.service;

import android.app.job.JobService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LPService extends JobService implements GeneratedComponentManagerHolder {
  /**
   * Volatile, which the lock-free first read in componentManager relies on to see a complete
   * object.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The re-check under the lock is needed because another thread may have set the manager
    // between the first check and taking the lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag first makes any later inject call do nothing, whether or not this one
      // succeeds.
      injected = true;
      ((LPService_GeneratedInjector) generatedComponent()).injectLPService(UnsafeCasts.<LPService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}

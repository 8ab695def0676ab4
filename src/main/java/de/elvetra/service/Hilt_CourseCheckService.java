/*
 * Base JobService that sets the fields of its CourseCheckService subclass through a lazily created
 * dependency component. componentManager creates the ServiceComponentManager the first time it is
 * asked, and generatedComponent gets the component from it. inject casts that component to
 * CourseCheckService_GeneratedInjector and passes this. onCreate calls inject before
 * super.onCreate, so the fields are filled before the rest of the creation work runs.
 */
package de.elvetra.service;

import android.app.job.JobService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CourseCheckService extends JobService implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a thread that sees a non-null value on the unlocked first check also sees a fully
   * built manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Read and written without the lock, unlike componentManager.
   */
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
    // Double-checked locking: the second check inside the lock stops two racing threads from each
    // creating a manager.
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
      // The flag is set before the injector runs, so a nested or later inject call does nothing,
      // even if injection throws.
      injected = true;
      ((CourseCheckService_GeneratedInjector) generatedComponent()).injectCourseCheckService(UnsafeCasts.<CourseCheckService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}

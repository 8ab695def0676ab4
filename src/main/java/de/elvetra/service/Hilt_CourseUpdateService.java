/*
 * Base JobService that sets the fields of its CourseUpdateService subclass through a dependency
 * component created on first use. componentManager builds one ServiceComponentManager under a
 * lock, and generatedComponent delegates to it. inject casts the component to
 * CourseUpdateService_GeneratedInjector and hands it this. onCreate injects before calling
 * super.onCreate, so the fields are set before the base creation code runs.
 */
package de.elvetra.service;

import android.app.job.JobService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CourseUpdateService extends JobService implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the unlocked null check in componentManager reads a manager that is safely
   * published.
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
    // The first check skips the lock once the manager exists; the second check inside the lock
    // keeps racing callers from building two.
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
      // Marked first, so inject runs the injector at most once per instance.
      injected = true;
      ((CourseUpdateService_GeneratedInjector) generatedComponent()).injectCourseUpdateService(UnsafeCasts.<CourseUpdateService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}

/*
 * Sets BaseActivity's tracker field from a provider. Its static injectTracker is also used by the
 * subclass injectors to fill the inherited tracker.
 */
package de.elvetra.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.tracking.Tracker;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Tracker> trackerProvider;

  private BaseActivity_MembersInjector(Provider<Tracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static MembersInjector<BaseActivity> create(Provider<Tracker> trackerProvider) {
    return new BaseActivity_MembersInjector(trackerProvider);
  }

  /**
   * Shared by the ActivitySplash, NavigationActivity and PinActivity injectors to set the
   * inherited field.
   */
  public static void injectTracker(BaseActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}

/*
 * Dagger members injector that fills the tracker field of a BaseFragment with a Tracker, taken
 * from the Provider given to create or passed straight to injectTracker.
 */
package de.elvetra;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.tracking.Tracker;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Tracker> trackerProvider;

  private BaseFragment_MembersInjector(Provider<Tracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<Tracker> trackerProvider) {
    return new BaseFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A fresh provider.get() call happens on each injection, so the provider decides whether
    // fragments share one Tracker.
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(BaseFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}

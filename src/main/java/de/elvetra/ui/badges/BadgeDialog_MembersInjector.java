/*
 * Sets a BadgeDialog's tracker field from a provider. create wraps the provider, and injectMembers
 * asks it for a value on each call. The static injectTracker writes the field directly for callers
 * that already hold a tracker.
 */
package de.elvetra.ui.badges;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.tracking.Tracker;

public final class BadgeDialog_MembersInjector implements MembersInjector<BadgeDialog> {
  private final Provider<Tracker> trackerProvider;

  private BadgeDialog_MembersInjector(Provider<Tracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(BadgeDialog instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static MembersInjector<BadgeDialog> create(Provider<Tracker> trackerProvider) {
    return new BadgeDialog_MembersInjector(trackerProvider);
  }

  public static void injectTracker(BadgeDialog instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}

/*
 * Sets a NavigationActivity's inherited tracker and its own prefs field. create stores the two
 * providers, and injectMembers takes a value from each. It reuses BaseActivity_MembersInjector for
 * the tracker and assigns prefs through its static injectPrefs, which the PinActivity injector
 * also reuses.
 */
package de.elvetra.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.data.Prefs;
import de.elvetra.tracking.Tracker;

public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<Prefs> prefsProvider;

  private NavigationActivity_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<Prefs> prefsProvider) {
    this.trackerProvider = trackerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(NavigationActivity instance) {
    // The BaseActivity field is set before the subclass field, following the class hierarchy from
    // the top down.
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static MembersInjector<NavigationActivity> create(Provider<Tracker> trackerProvider,
      Provider<Prefs> prefsProvider) {
    return new NavigationActivity_MembersInjector(trackerProvider, prefsProvider);
  }

  /**
   * Also called by PinActivity_MembersInjector to set the prefs field PinActivity inherits.
   */
  public static void injectPrefs(NavigationActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}

/*
 * Fills the prefs and tracker fields of a SettingsFragment from two providers. Instances come only
 * from create, because the constructor is private. injectMembers takes one value from each
 * provider and assigns it through the static setters, which callers can also use directly with
 * ready values.
 */
package de.elvetra.ui.settings;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.data.Prefs;
import de.elvetra.tracking.Tracker;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<Tracker> trackerProvider;

  private SettingsFragment_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<Tracker> trackerProvider) {
    this.prefsProvider = prefsProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<Prefs> prefsProvider,
      Provider<Tracker> trackerProvider) {
    return new SettingsFragment_MembersInjector(prefsProvider, trackerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Prefs is fetched and assigned before Tracker, and each provider's get runs again on every
    // injectMembers call.
    injectPrefs(instance, prefsProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectPrefs(SettingsFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectTracker(SettingsFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}

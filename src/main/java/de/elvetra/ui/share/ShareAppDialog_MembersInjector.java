/*
 * Assigns a ShareAppDialog's prefs and tracker fields from two providers. create is the only way
 * to obtain an instance. injectMembers reads each provider once and routes the values through the
 * public static setters, which also work on their own when the values are already at hand.
 */
package de.elvetra.ui.share;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.data.Prefs;
import de.elvetra.tracking.Tracker;

public final class ShareAppDialog_MembersInjector implements MembersInjector<ShareAppDialog> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<Tracker> trackerProvider;

  private ShareAppDialog_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<Tracker> trackerProvider) {
    this.prefsProvider = prefsProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<ShareAppDialog> create(Provider<Prefs> prefsProvider,
      Provider<Tracker> trackerProvider) {
    return new ShareAppDialog_MembersInjector(prefsProvider, trackerProvider);
  }

  @Override
  public void injectMembers(ShareAppDialog instance) {
    // Prefs is read and assigned first and Tracker second, and both providers are queried again on
    // each call.
    injectPrefs(instance, prefsProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectPrefs(ShareAppDialog instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectTracker(ShareAppDialog instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}

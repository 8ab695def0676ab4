/*
 * Fills a BadgeActivity's dependencies, each from its own provider, every time injectMembers runs.
 * The tracker field sits higher in the class chain, so BaseActivity's injector sets it. The prefs
 * field is then set by this class's static helper.
 */
package de.elvetra.ui.badges;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.data.Prefs;
import de.elvetra.tracking.Tracker;
import de.elvetra.ui.BaseActivity_MembersInjector;

public final class BadgeActivity_MembersInjector implements MembersInjector<BadgeActivity> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<Prefs> prefsProvider;

  private BadgeActivity_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<Prefs> prefsProvider) {
    this.trackerProvider = trackerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(BadgeActivity instance) {
    // The superclass field is set first, then the subclass's own field.
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static MembersInjector<BadgeActivity> create(Provider<Tracker> trackerProvider,
      Provider<Prefs> prefsProvider) {
    return new BadgeActivity_MembersInjector(trackerProvider, prefsProvider);
  }

  /**
   * Lets the field be set directly, without going through injectMembers.
   */
  public static void injectPrefs(BadgeActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}

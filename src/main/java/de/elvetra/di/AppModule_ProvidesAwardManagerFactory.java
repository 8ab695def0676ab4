/*
 * Supplies an AwardManager by asking the Prefs and Tracker providers for their current instances
 * and passing both to the provides method on the shared AppModule instance. The private
 * constructor only stores the providers, so nothing is resolved until get() runs, and every get()
 * call repeats the whole chain.
 */
package de.elvetra.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.data.Prefs;
import de.elvetra.tracking.Tracker;
import de.elvetra.ui.badges.AwardManager;

public final class AppModule_ProvidesAwardManagerFactory implements Factory<AwardManager> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<Tracker> trackerProvider;

  private AppModule_ProvidesAwardManagerFactory(Provider<Prefs> prefsProvider,
      Provider<Tracker> trackerProvider) {
    this.prefsProvider = prefsProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AwardManager get() {
    return providesAwardManager(prefsProvider.get(), trackerProvider.get());
  }

  public static AppModule_ProvidesAwardManagerFactory create(Provider<Prefs> prefsProvider,
      Provider<Tracker> trackerProvider) {
    return new AppModule_ProvidesAwardManagerFactory(prefsProvider, trackerProvider);
  }

  /**
   * Throws NullPointerException rather than returning null if the module method yields null.
   */
  public static AwardManager providesAwardManager(Prefs prefs, Tracker tracker) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesAwardManager(prefs, tracker));
  }
}

/*
 * Fills a StatsFragment's tracker, view-model factory and prefs fields from three providers. The
 * tracker is set through BaseFragment_MembersInjector.injectTracker, so no tracker setter is
 * declared here. The other two fields are set through this class's own static setters. Instances
 * come only from create, which takes the providers in the same order as the private constructor.
 */
package de.elvetra.ui.stats;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.BaseFragment_MembersInjector;
import de.elvetra.data.Prefs;
import de.elvetra.tracking.Tracker;

public final class StatsFragment_MembersInjector implements MembersInjector<StatsFragment> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<StatsViewModel.Factory> viewModelFactoryProvider;

  private final Provider<Prefs> prefsProvider;

  private StatsFragment_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<StatsViewModel.Factory> viewModelFactoryProvider, Provider<Prefs> prefsProvider) {
    this.trackerProvider = trackerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<StatsFragment> create(Provider<Tracker> trackerProvider,
      Provider<StatsViewModel.Factory> viewModelFactoryProvider, Provider<Prefs> prefsProvider) {
    return new StatsFragment_MembersInjector(trackerProvider, viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(StatsFragment instance) {
    // Fields are filled in this order: tracker, then view-model factory, then prefs. Each
    // provider's get runs once per injectMembers call.
    BaseFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectViewModelFactory(StatsFragment instance,
      StatsViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPrefs(StatsFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}

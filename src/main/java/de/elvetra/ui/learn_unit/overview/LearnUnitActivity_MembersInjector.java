/*
 * Fills a LearnUnitActivity's injectable fields from four providers given to create().
 * injectMembers sets the tracker and prefs through the base activity injectors. It then directly
 * sets the LearnUnitViewModel.Factory and the unit repository.
 */
package de.elvetra.ui.learn_unit.overview;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.data.Prefs;
import de.elvetra.data.repository.LearnUnitRepository;
import de.elvetra.tracking.Tracker;
import de.elvetra.ui.BaseActivity_MembersInjector;
import de.elvetra.ui.NavigationActivity_MembersInjector;

public final class LearnUnitActivity_MembersInjector implements MembersInjector<LearnUnitActivity> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<LearnUnitViewModel.Factory> viewModelFactoryProvider;

  private final Provider<LearnUnitRepository> unitRepoProvider;

  private LearnUnitActivity_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<Prefs> prefsProvider,
      Provider<LearnUnitViewModel.Factory> viewModelFactoryProvider,
      Provider<LearnUnitRepository> unitRepoProvider) {
    this.trackerProvider = trackerProvider;
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.unitRepoProvider = unitRepoProvider;
  }

  public static MembersInjector<LearnUnitActivity> create(
      Provider<Tracker> trackerProvider, Provider<Prefs> prefsProvider,
      Provider<LearnUnitViewModel.Factory> viewModelFactoryProvider,
      Provider<LearnUnitRepository> unitRepoProvider) {
    return new LearnUnitActivity_MembersInjector(trackerProvider, prefsProvider, viewModelFactoryProvider, unitRepoProvider);
  }

  @Override
  public void injectMembers(LearnUnitActivity instance) {
    // Order runs from base class to subclass. Each get() is called once per injection, so a fresh
    // instance is used each time unless the provider is scoped.
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider.get());
    NavigationActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUnitRepo(instance, unitRepoProvider.get());
  }

  /**
   * A factory is injected rather than a view model, because LearnUnitViewModel needs a pcode
   * string that only LearnUnitViewModel.Factory.create receives.
   */
  public static void injectViewModelFactory(LearnUnitActivity instance,
      LearnUnitViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUnitRepo(LearnUnitActivity instance, LearnUnitRepository unitRepo) {
    instance.unitRepo = unitRepo;
  }
}

/*
 * Fills a ConfigurationsFragment's two injectable fields. create() stores a tracker provider and a
 * LearnSessionViewModel.Factory provider. On every call, injectMembers() fetches a value from each
 * provider. It sets the tracker through BaseFragment_MembersInjector and the factory through
 * injectViewModelFactory(), which assigns the field directly and can also be called on its own.
 */
package de.elvetra.ui.learn_session;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.BaseFragment_MembersInjector;
import de.elvetra.tracking.Tracker;

public final class ConfigurationsFragment_MembersInjector implements MembersInjector<ConfigurationsFragment> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<LearnSessionViewModel.Factory> viewModelFactoryProvider;

  private ConfigurationsFragment_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<LearnSessionViewModel.Factory> viewModelFactoryProvider) {
    this.trackerProvider = trackerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ConfigurationsFragment> create(Provider<Tracker> trackerProvider,
      Provider<LearnSessionViewModel.Factory> viewModelFactoryProvider) {
    return new ConfigurationsFragment_MembersInjector(trackerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConfigurationsFragment instance) {
    // The tracker goes in first, through the base fragment's injector, before this fragment's own
    // field.
    BaseFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ConfigurationsFragment instance,
      LearnSessionViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Fills a LearningCardActivity's two injectable fields. The tracker is set through the base
 * activity's injector, and the LearningCardsViewModel.Factory is set directly. Providers are
 * stored at create() and read once per injectMembers call.
 */
package de.elvetra.ui.learning_card;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.tracking.Tracker;
import de.elvetra.ui.BaseActivity_MembersInjector;

public final class LearningCardActivity_MembersInjector implements MembersInjector<LearningCardActivity> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<LearningCardsViewModel.Factory> viewModelFactoryProvider;

  private LearningCardActivity_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<LearningCardsViewModel.Factory> viewModelFactoryProvider) {
    this.trackerProvider = trackerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LearningCardActivity> create(Provider<Tracker> trackerProvider,
      Provider<LearningCardsViewModel.Factory> viewModelFactoryProvider) {
    return new LearningCardActivity_MembersInjector(trackerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LearningCardActivity instance) {
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider.get());
    // The factory is injected instead of a view model, because the view model needs a LearnSession
    // that only the factory's create method takes.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LearningCardActivity instance,
      LearningCardsViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

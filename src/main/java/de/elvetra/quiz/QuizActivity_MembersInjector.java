/*
 * Fills a QuizActivity's injectable fields. injectMembers sets the inherited tracker through
 * BaseActivity_MembersInjector, then sets viewModelFactory, drawing each value from its provider
 * when it is called.
 */
package de.elvetra.quiz;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.tracking.Tracker;
import de.elvetra.ui.BaseActivity_MembersInjector;

public final class QuizActivity_MembersInjector implements MembersInjector<QuizActivity> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<QuizViewModel.Factory> viewModelFactoryProvider;

  private QuizActivity_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<QuizViewModel.Factory> viewModelFactoryProvider) {
    this.trackerProvider = trackerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<QuizActivity> create(Provider<Tracker> trackerProvider,
      Provider<QuizViewModel.Factory> viewModelFactoryProvider) {
    return new QuizActivity_MembersInjector(trackerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QuizActivity instance) {
    // The superclass field is set first. If trackerProvider throws, viewModelFactory is never
    // assigned.
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(QuizActivity instance,
      QuizViewModel.Factory viewModelFactory) {
    // This is a direct field write, so viewModelFactory must be non-private in QuizActivity, which
    // shares this package.
    instance.viewModelFactory = viewModelFactory;
  }
}

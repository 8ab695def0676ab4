/*
 * Injects four dependencies into a ContentUnitListFragment: a Tracker, a
 * ContentUnitListViewModel.Factory, a LearnSessionFactory and a QuizStateManager. create stores
 * the providers, and injectMembers pulls one value from each and assigns it through a static
 * setter. The tracker field is set through BaseFragment_MembersInjector.injectTracker rather than
 * a setter in this class, so that assignment is kept with that class.
 */
package de.elvetra.ui.learn_unit.content;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.BaseFragment_MembersInjector;
import de.elvetra.data.structures.QuizStateManager;
import de.elvetra.domain.LearnSessionFactory;
import de.elvetra.tracking.Tracker;

public final class ContentUnitListFragment_MembersInjector implements MembersInjector<ContentUnitListFragment> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<ContentUnitListViewModel.Factory> viewModelFactoryProvider;

  private final Provider<LearnSessionFactory> learnSessionFactoryProvider;

  private final Provider<QuizStateManager> quizStateManagerProvider;

  private ContentUnitListFragment_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<ContentUnitListViewModel.Factory> viewModelFactoryProvider,
      Provider<LearnSessionFactory> learnSessionFactoryProvider,
      Provider<QuizStateManager> quizStateManagerProvider) {
    this.trackerProvider = trackerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.learnSessionFactoryProvider = learnSessionFactoryProvider;
    this.quizStateManagerProvider = quizStateManagerProvider;
  }

  public static MembersInjector<ContentUnitListFragment> create(
      Provider<Tracker> trackerProvider,
      Provider<ContentUnitListViewModel.Factory> viewModelFactoryProvider,
      Provider<LearnSessionFactory> learnSessionFactoryProvider,
      Provider<QuizStateManager> quizStateManagerProvider) {
    return new ContentUnitListFragment_MembersInjector(trackerProvider, viewModelFactoryProvider, learnSessionFactoryProvider, quizStateManagerProvider);
  }

  @Override
  public void injectMembers(ContentUnitListFragment instance) {
    // The inherited tracker is assigned first, before the fragment's own fields. Each later
    // assignment runs only if every earlier provider call returned without throwing.
    BaseFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLearnSessionFactory(instance, learnSessionFactoryProvider.get());
    injectQuizStateManager(instance, quizStateManagerProvider.get());
  }

  /**
   * Each setter assigns the value directly with no check. Calling one on its own, for example from
   * a test, replaces just that field and leaves the others as they were.
   */
  public static void injectViewModelFactory(ContentUnitListFragment instance,
      ContentUnitListViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLearnSessionFactory(ContentUnitListFragment instance,
      LearnSessionFactory learnSessionFactory) {
    instance.learnSessionFactory = learnSessionFactory;
  }

  public static void injectQuizStateManager(ContentUnitListFragment instance,
      QuizStateManager quizStateManager) {
    instance.quizStateManager = quizStateManager;
  }
}

/*
 * Fills a LearnPlanFragment's injectable fields from four providers. create() stores the
 * providers. On every call, injectMembers() takes a fresh value from each provider and hands it to
 * a setter. The tracker goes through BaseFragment_MembersInjector, while the two repositories and
 * the view-model factory are assigned straight to the fragment's fields. The static setters can
 * also be called alone to set a single field.
 */
package de.elvetra.ui.learn_plan;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.BaseFragment_MembersInjector;
import de.elvetra.data.repository.LearnUnitRepository;
import de.elvetra.data.repository.QuizRepository;
import de.elvetra.tracking.Tracker;

public final class LearnPlanFragment_MembersInjector implements MembersInjector<LearnPlanFragment> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<QuizRepository> repoProvider;

  private final Provider<LearnUnitRepository> unitRepoProvider;

  private final Provider<LearnPlanViewModel.Factory> viewModelFactoryProvider;

  private LearnPlanFragment_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<QuizRepository> repoProvider, Provider<LearnUnitRepository> unitRepoProvider,
      Provider<LearnPlanViewModel.Factory> viewModelFactoryProvider) {
    this.trackerProvider = trackerProvider;
    this.repoProvider = repoProvider;
    this.unitRepoProvider = unitRepoProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LearnPlanFragment> create(Provider<Tracker> trackerProvider,
      Provider<QuizRepository> repoProvider, Provider<LearnUnitRepository> unitRepoProvider,
      Provider<LearnPlanViewModel.Factory> viewModelFactoryProvider) {
    return new LearnPlanFragment_MembersInjector(trackerProvider, repoProvider, unitRepoProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LearnPlanFragment instance) {
    // The tracker is set first, through the base fragment's injector, before the fields this
    // fragment declares itself.
    BaseFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    injectRepo(instance, repoProvider.get());
    injectUnitRepo(instance, unitRepoProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's repo field has to be visible from this package.
   */
  public static void injectRepo(LearnPlanFragment instance, QuizRepository repo) {
    instance.repo = repo;
  }

  public static void injectUnitRepo(LearnPlanFragment instance, LearnUnitRepository unitRepo) {
    instance.unitRepo = unitRepo;
  }

  public static void injectViewModelFactory(LearnPlanFragment instance,
      LearnPlanViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

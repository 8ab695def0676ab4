/*
 * Builds LearnUnitViewModel instances by combining a caller-supplied pcode with a
 * LearnUnitRepository and a CourseManager taken from providers. create() stores the providers,
 * get() resolves them for each view model, and newInstance does the construction.
 */
package de.elvetra.ui.learn_unit.overview;

import dagger.internal.Provider;

import de.elvetra.data.CourseManager;
import de.elvetra.data.repository.LearnUnitRepository;

public final class LearnUnitViewModel_Factory {
  private final Provider<LearnUnitRepository> repoProvider;

  private final Provider<CourseManager> courseManagerProvider;

  private LearnUnitViewModel_Factory(Provider<LearnUnitRepository> repoProvider,
      Provider<CourseManager> courseManagerProvider) {
    this.repoProvider = repoProvider;
    this.courseManagerProvider = courseManagerProvider;
  }

  /**
   * Both providers are asked again on every call, so two view models share a dependency only if
   * its provider is scoped.
   */
  public LearnUnitViewModel get(String pcode) {
    return newInstance(pcode, repoProvider.get(), courseManagerProvider.get());
  }

  public static LearnUnitViewModel_Factory create(Provider<LearnUnitRepository> repoProvider,
      Provider<CourseManager> courseManagerProvider) {
    return new LearnUnitViewModel_Factory(repoProvider, courseManagerProvider);
  }

  public static LearnUnitViewModel newInstance(String pcode, LearnUnitRepository repo,
      CourseManager courseManager) {
    return new LearnUnitViewModel(pcode, repo, courseManager);
  }
}

/*
 * Builds LearnPlanViewModel instances that combine arguments given at call time with injected
 * repositories. create() stores the two repository providers. get() takes pcode and contentType
 * from the caller, fetches a quiz repository and a learn-unit repository from the providers, and
 * passes all four to newInstance(), which calls the constructor.
 */
package de.elvetra.ui.learn_plan;

import dagger.internal.Provider;

import de.elvetra.data.repository.LearnUnitRepository;
import de.elvetra.data.repository.QuizRepository;
import de.elvetra.domain.LearnSession;

public final class LearnPlanViewModel_Factory {
  private final Provider<QuizRepository> repoProvider;

  private final Provider<LearnUnitRepository> unitRepoProvider;

  private LearnPlanViewModel_Factory(Provider<QuizRepository> repoProvider,
      Provider<LearnUnitRepository> unitRepoProvider) {
    this.repoProvider = repoProvider;
    this.unitRepoProvider = unitRepoProvider;
  }

  public static LearnPlanViewModel_Factory create(Provider<QuizRepository> repoProvider,
      Provider<LearnUnitRepository> unitRepoProvider) {
    return new LearnPlanViewModel_Factory(repoProvider, unitRepoProvider);
  }

  public static LearnPlanViewModel newInstance(String pcode, LearnSession.ContentType contentType,
      QuizRepository repo, LearnUnitRepository unitRepo) {
    return new LearnPlanViewModel(pcode, contentType, repo, unitRepo);
  }

  /**
   * Both providers are queried on each call, so whether view models share a repository depends on
   * how those providers are bound.
   */
  public LearnPlanViewModel get(String pcode, LearnSession.ContentType contentType) {
    return newInstance(pcode, contentType, repoProvider.get(), unitRepoProvider.get());
  }
}

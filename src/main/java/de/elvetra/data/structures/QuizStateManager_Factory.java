/*
 * Produces QuizStateManager objects for dependency injection: get() fetches a QuizRepository from
 * the stored provider and passes it to newInstance, which constructs a new manager on every call.
 */
package de.elvetra.data.structures;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.elvetra.data.repository.QuizRepository;

/**
 * Factory for {@link QuizStateManager}.
 */
public final class QuizStateManager_Factory implements Factory<QuizStateManager> {
  private final Provider<QuizRepository> repoProvider;

  private QuizStateManager_Factory(Provider<QuizRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public QuizStateManager get() {
    return newInstance(repoProvider.get());
  }

  public static QuizStateManager_Factory create(Provider<QuizRepository> repoProvider) {
    return new QuizStateManager_Factory(repoProvider);
  }

  /**
   * Static, so code that already holds a repository can build the manager without going through a
   * provider.
   */
  public static QuizStateManager newInstance(QuizRepository repo) {
    return new QuizStateManager(repo);
  }
}

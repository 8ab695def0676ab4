/*
 * Supplies LearnSessionFactory instances by calling its constructor directly, through newInstance,
 * with a LearnUnitRepository taken from repoProvider. No module method sits in between.
 */
package de.elvetra.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.elvetra.data.repository.LearnUnitRepository;

public final class LearnSessionFactory_Factory implements Factory<LearnSessionFactory> {
  private final Provider<LearnUnitRepository> repoProvider;

  private LearnSessionFactory_Factory(Provider<LearnUnitRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public LearnSessionFactory get() {
    // A new LearnSessionFactory is built on every call, and only the repository's provider decides
    // whether the repository is shared.
    return newInstance(repoProvider.get());
  }

  public static LearnSessionFactory_Factory create(
      Provider<LearnUnitRepository> repoProvider) {
    return new LearnSessionFactory_Factory(repoProvider);
  }

  public static LearnSessionFactory newInstance(LearnUnitRepository repo) {
    return new LearnSessionFactory(repo);
  }
}

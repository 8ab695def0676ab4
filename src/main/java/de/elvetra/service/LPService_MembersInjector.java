/*
 * Sets the learning-unit repository field of an LPService from a single provider. create stores
 * the provider, and injectMembers takes one value from it and writes it through the static setter,
 * which other code can also call directly.
 */
package de.elvetra.service;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.data.repository.LearnUnitRepository;

public final class LPService_MembersInjector implements MembersInjector<LPService> {
  private final Provider<LearnUnitRepository> learnUnitRepositoryProvider;

  private LPService_MembersInjector(Provider<LearnUnitRepository> learnUnitRepositoryProvider) {
    this.learnUnitRepositoryProvider = learnUnitRepositoryProvider;
  }

  @Override
  public void injectMembers(LPService instance) {
    // The provider is asked again on every call, so injecting twice may assign a different
    // repository object.
    injectLearnUnitRepository(instance, learnUnitRepositoryProvider.get());
  }

  public static MembersInjector<LPService> create(
      Provider<LearnUnitRepository> learnUnitRepositoryProvider) {
    return new LPService_MembersInjector(learnUnitRepositoryProvider);
  }

  public static void injectLearnUnitRepository(LPService instance,
      LearnUnitRepository learnUnitRepository) {
    instance.learnUnitRepository = learnUnitRepository;
  }
}

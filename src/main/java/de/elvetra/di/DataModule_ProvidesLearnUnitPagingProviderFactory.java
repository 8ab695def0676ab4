/*
 * Supplies a LearnUnitPagingProvider that combines a LearnUnitRepository with a BillingHandler.
 * get() resolves both from their providers, the repository first, and passes them to DataModule's
 * provides method. Apart from the two providers, the factory keeps no state and caches nothing
 * between calls.
 */
package de.elvetra.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.billing.BillingHandler;
import de.elvetra.data.datasource.LearnUnitPagingProvider;
import de.elvetra.data.repository.LearnUnitRepository;

public final class DataModule_ProvidesLearnUnitPagingProviderFactory implements Factory<LearnUnitPagingProvider> {
  private final Provider<LearnUnitRepository> repoProvider;

  private final Provider<BillingHandler> billingHandlerProvider;

  private DataModule_ProvidesLearnUnitPagingProviderFactory(
      Provider<LearnUnitRepository> repoProvider, Provider<BillingHandler> billingHandlerProvider) {
    this.repoProvider = repoProvider;
    this.billingHandlerProvider = billingHandlerProvider;
  }

  @Override
  public LearnUnitPagingProvider get() {
    return providesLearnUnitPagingProvider(repoProvider.get(), billingHandlerProvider.get());
  }

  public static DataModule_ProvidesLearnUnitPagingProviderFactory create(
      Provider<LearnUnitRepository> repoProvider,
      Provider<BillingHandler> billingHandlerProvider) {
    return new DataModule_ProvidesLearnUnitPagingProviderFactory(repoProvider, billingHandlerProvider);
  }

  public static LearnUnitPagingProvider providesLearnUnitPagingProvider(LearnUnitRepository repo,
      BillingHandler billingHandler) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // missing paging provider fails here and not later where it is used.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.providesLearnUnitPagingProvider(repo, billingHandler));
  }
}

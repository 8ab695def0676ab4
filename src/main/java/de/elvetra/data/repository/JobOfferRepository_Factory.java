/*
 * Builds JobOfferRepository objects for dependency injection. get() asks each provider for its
 * current service client and network executor and hands both to newInstance. Every get() call
 * therefore constructs a new repository, while any sharing of its two dependencies is left to the
 * providers.
 */
package de.elvetra.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.elvetra.backend.QuizAdServiceClient;

import java.util.concurrent.Executor;

/**
 * Factory for {@link JobOfferRepository}.
 */
public final class JobOfferRepository_Factory implements Factory<JobOfferRepository> {
  private final Provider<QuizAdServiceClient> serviceProvider;

  private final Provider<Executor> networkExecutorProvider;

  /**
   * Private, so the factory is obtained only through create(). The providers are kept and queried
   * lazily at each get().
   */
  private JobOfferRepository_Factory(Provider<QuizAdServiceClient> serviceProvider,
      Provider<Executor> networkExecutorProvider) {
    this.serviceProvider = serviceProvider;
    this.networkExecutorProvider = networkExecutorProvider;
  }

  @Override
  public JobOfferRepository get() {
    return newInstance(serviceProvider.get(), networkExecutorProvider.get());
  }

  public static JobOfferRepository_Factory create(Provider<QuizAdServiceClient> serviceProvider,
      Provider<Executor> networkExecutorProvider) {
    return new JobOfferRepository_Factory(serviceProvider, networkExecutorProvider);
  }

  public static JobOfferRepository newInstance(QuizAdServiceClient service, Executor networkExecutor) {
    return new JobOfferRepository(service, networkExecutor);
  }
}

/*
 * Builds JobMarketViewModel instances for the dependency graph. get asks the provider for a
 * JobOfferRepository and passes it to newInstance, which calls the constructor. So every get
 * yields a new view model.
 */
package de.elvetra.ui.jobmarket;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.elvetra.data.repository.JobOfferRepository;

public final class JobMarketViewModel_Factory implements Factory<JobMarketViewModel> {
  private final Provider<JobOfferRepository> repoProvider;

  private JobMarketViewModel_Factory(Provider<JobOfferRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public JobMarketViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static JobMarketViewModel_Factory create(Provider<JobOfferRepository> repoProvider) {
    return new JobMarketViewModel_Factory(repoProvider);
  }

  /**
   * Usable directly when a repository is already at hand, skipping the provider.
   */
  public static JobMarketViewModel newInstance(JobOfferRepository repo) {
    return new JobMarketViewModel(repo);
  }
}

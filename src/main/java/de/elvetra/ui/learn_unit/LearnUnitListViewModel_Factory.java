/*
 * Creates LearnUnitListViewModel objects from two values the caller gives, a LearnUnitListMode and
 * a CategoryResolver, plus four collaborators taken from providers: a LearnUnitPagingProvider, a
 * LearnUnitRepository, a BillingHandler and an AwardManager. get fetches a value from every
 * provider on each call. It passes them with the caller's arguments to newInstance, which arranges
 * them in the view model constructor's parameter order.
 */
package de.elvetra.ui.learn_unit;

import dagger.internal.Provider;

import de.elvetra.billing.BillingHandler;
import de.elvetra.data.datasource.LearnUnitPagingProvider;
import de.elvetra.data.repository.LearnUnitRepository;
import de.elvetra.ui.badges.AwardManager;
import de.elvetra.util.CategoryResolver;

public final class LearnUnitListViewModel_Factory {
  private final Provider<LearnUnitPagingProvider> pagerProvider;

  private final Provider<LearnUnitRepository> repoProvider;

  private final Provider<BillingHandler> billingHandlerProvider;

  private final Provider<AwardManager> awardManagerProvider;

  private LearnUnitListViewModel_Factory(Provider<LearnUnitPagingProvider> pagerProvider,
      Provider<LearnUnitRepository> repoProvider, Provider<BillingHandler> billingHandlerProvider,
      Provider<AwardManager> awardManagerProvider) {
    this.pagerProvider = pagerProvider;
    this.repoProvider = repoProvider;
    this.billingHandlerProvider = billingHandlerProvider;
    this.awardManagerProvider = awardManagerProvider;
  }

  /**
   * Example of the argument order: get(mode, resolver) yields new LearnUnitListViewModel(mode,
   * pager, repo, billingHandler, resolver, awardManager), so the caller's two values end up first
   * and fifth. Any change to the constructor signature has to be mirrored in newInstance and here.
   */
  public LearnUnitListViewModel get(LearnUnitListMode mode, CategoryResolver categoryResolver) {
    return newInstance(mode, pagerProvider.get(), repoProvider.get(), billingHandlerProvider.get(), categoryResolver, awardManagerProvider.get());
  }

  public static LearnUnitListViewModel_Factory create(
      Provider<LearnUnitPagingProvider> pagerProvider,
      Provider<LearnUnitRepository> repoProvider,
      Provider<BillingHandler> billingHandlerProvider,
      Provider<AwardManager> awardManagerProvider) {
    return new LearnUnitListViewModel_Factory(pagerProvider, repoProvider, billingHandlerProvider, awardManagerProvider);
  }

  public static LearnUnitListViewModel newInstance(LearnUnitListMode mode,
      LearnUnitPagingProvider pager, LearnUnitRepository repo, BillingHandler billingHandler,
      CategoryResolver categoryResolver, AwardManager awardManager) {
    return new LearnUnitListViewModel(mode, pager, repo, billingHandler, categoryResolver, awardManager);
  }
}

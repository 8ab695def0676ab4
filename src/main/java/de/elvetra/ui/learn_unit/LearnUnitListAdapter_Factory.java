/*
 * Builds LearnUnitListAdapter instances by combining two dependencies taken from providers, a
 * QuizRepository and a BillingHandler, with four values the caller supplies at creation time.
 * create wraps the providers once. Each later get call asks both providers for a value and
 * forwards everything to newInstance, which calls the adapter constructor.
 */
package de.elvetra.ui.learn_unit;

import android.content.Context;

import dagger.internal.Provider;

import de.elvetra.billing.BillingHandler;
import de.elvetra.data.repository.QuizRepository;

public final class LearnUnitListAdapter_Factory {
  private final Provider<QuizRepository> repoProvider;

  private final Provider<BillingHandler> billingHandlerProvider;

  private LearnUnitListAdapter_Factory(Provider<QuizRepository> repoProvider,
      Provider<BillingHandler> billingHandlerProvider) {
    this.repoProvider = repoProvider;
    this.billingHandlerProvider = billingHandlerProvider;
  }

  /**
   * Calls each provider on every invocation, so whether several adapters share one repository or
   * billing handler depends on how those providers are scoped, not on this class.
   */
  public LearnUnitListAdapter get(Context context, LearnUnitListMode mode,
      LearnUnitHandler handler, LearnUnitOnClickListener listener) {
    return newInstance(context, repoProvider.get(), billingHandlerProvider.get(), mode, handler, listener);
  }

  public static LearnUnitListAdapter_Factory create(Provider<QuizRepository> repoProvider,
      Provider<BillingHandler> billingHandlerProvider) {
    return new LearnUnitListAdapter_Factory(repoProvider, billingHandlerProvider);
  }

  public static LearnUnitListAdapter newInstance(Context context, QuizRepository repo,
      BillingHandler billingHandler, LearnUnitListMode mode, LearnUnitHandler handler,
      LearnUnitOnClickListener listener) {
    return new LearnUnitListAdapter(context, repo, billingHandler, mode, handler, listener);
  }
}

/*
 * Creates PurchaseViewModel instances that combine runtime arguments with injected ones. Callers
 * pass coursePcode and a Context to get(), while the QuizRepository and BillingHandler come from
 * providers. This class does not implement Factory; PurchaseViewModel_Factory_Impl wraps it to
 * serve PurchaseViewModel.Factory.
 */
package de.elvetra.paid;

import android.content.Context;

import dagger.internal.Provider;

import de.elvetra.billing.BillingHandler;
import de.elvetra.data.repository.QuizRepository;

public final class PurchaseViewModel_Factory {
  private final Provider<QuizRepository> repoProvider;

  private final Provider<BillingHandler> billingHandlerProvider;

  private PurchaseViewModel_Factory(Provider<QuizRepository> repoProvider,
      Provider<BillingHandler> billingHandlerProvider) {
    this.repoProvider = repoProvider;
    this.billingHandlerProvider = billingHandlerProvider;
  }

  public PurchaseViewModel get(String coursePcode, Context context) {
    // The repository and billing handler are looked up again on each call, beside the caller's two
    // arguments.
    return newInstance(coursePcode, context, repoProvider.get(), billingHandlerProvider.get());
  }

  public static PurchaseViewModel_Factory create(Provider<QuizRepository> repoProvider,
      Provider<BillingHandler> billingHandlerProvider) {
    return new PurchaseViewModel_Factory(repoProvider, billingHandlerProvider);
  }

  public static PurchaseViewModel newInstance(String coursePcode, Context context,
      QuizRepository repo, BillingHandler billingHandler) {
    return new PurchaseViewModel(coursePcode, context, repo, billingHandler);
  }
}

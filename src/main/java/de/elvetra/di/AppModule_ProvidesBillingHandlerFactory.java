/*
 * Supplies a BillingHandler: get() resolves a Context and a PurchaseActivator from the stored
 * providers and hands them to AppModule's provides method. The factory is built only through
 * create(), and the providers are held, not called, until get() runs.
 */
package de.elvetra.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.billing.BillingHandler;
import de.elvetra.billing.PurchaseActivator;

public final class AppModule_ProvidesBillingHandlerFactory implements Factory<BillingHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<PurchaseActivator> purchaseActivatorProvider;

  private AppModule_ProvidesBillingHandlerFactory(Provider<Context> contextProvider,
      Provider<PurchaseActivator> purchaseActivatorProvider) {
    this.contextProvider = contextProvider;
    this.purchaseActivatorProvider = purchaseActivatorProvider;
  }

  @Override
  public BillingHandler get() {
    // Java evaluates arguments left to right, so the Context is fetched before the
    // PurchaseActivator, and a fresh pair is requested on every call.
    return providesBillingHandler(contextProvider.get(), purchaseActivatorProvider.get());
  }

  public static AppModule_ProvidesBillingHandlerFactory create(Provider<Context> contextProvider,
      Provider<PurchaseActivator> purchaseActivatorProvider) {
    return new AppModule_ProvidesBillingHandlerFactory(contextProvider, purchaseActivatorProvider);
  }

  public static BillingHandler providesBillingHandler(Context context,
      PurchaseActivator purchaseActivator) {
    // A null result from the module method becomes a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesBillingHandler(context, purchaseActivator));
  }
}

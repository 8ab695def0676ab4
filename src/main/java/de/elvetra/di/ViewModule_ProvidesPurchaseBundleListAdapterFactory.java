/*
 * Produces a PurchaseBundleListAdapter for injection. Each get() resolves a Context and a
 * PurchaseClickListener from their providers and hands both to
 * ViewModule.INSTANCE.providesPurchaseBundleListAdapter. Every call repeats both lookups and the
 * module call.
 */
package de.elvetra.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.paid.PurchaseBundleListAdapter;
import de.elvetra.paid.PurchaseClickListener;

public final class ViewModule_ProvidesPurchaseBundleListAdapterFactory implements Factory<PurchaseBundleListAdapter> {
  /**
   * Which Context this yields depends on the provider passed to create.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PurchaseClickListener> listenerProvider;

  private ViewModule_ProvidesPurchaseBundleListAdapterFactory(Provider<Context> contextProvider,
      Provider<PurchaseClickListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public PurchaseBundleListAdapter get() {
    return providesPurchaseBundleListAdapter(contextProvider.get(), listenerProvider.get());
  }

  public static ViewModule_ProvidesPurchaseBundleListAdapterFactory create(
      Provider<Context> contextProvider, Provider<PurchaseClickListener> listenerProvider) {
    return new ViewModule_ProvidesPurchaseBundleListAdapterFactory(contextProvider, listenerProvider);
  }

  public static PurchaseBundleListAdapter providesPurchaseBundleListAdapter(Context context,
      PurchaseClickListener listener) {
    // A null adapter from the module method makes checkNotNullFromProvides throw instead of
    // returning null.
    return Preconditions.checkNotNullFromProvides(ViewModule.INSTANCE.providesPurchaseBundleListAdapter(context, listener));
  }
}

/*
 * Adapts PurchaseViewModel_Factory to the PurchaseViewModel.Factory interface, so callers can
 * create view models with their own coursePcode and Context. It also wraps that adapter in an
 * InstanceFactory so Dagger can inject it.
 */
package de.elvetra.paid;

import android.content.Context;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PurchaseViewModel_Factory_Impl implements PurchaseViewModel.Factory {
  private final PurchaseViewModel_Factory delegateFactory;

  PurchaseViewModel_Factory_Impl(PurchaseViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PurchaseViewModel create(String coursePcode, Context context) {
    return delegateFactory.get(coursePcode, context);
  }

  public static Provider<PurchaseViewModel.Factory> create(
      PurchaseViewModel_Factory delegateFactory) {
    // InstanceFactory returns this same wrapper object on every get().
    return InstanceFactory.create(new PurchaseViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create, but typed as Dagger's own Provider instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<PurchaseViewModel.Factory> createFactoryProvider(
      PurchaseViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PurchaseViewModel_Factory_Impl(delegateFactory));
  }
}

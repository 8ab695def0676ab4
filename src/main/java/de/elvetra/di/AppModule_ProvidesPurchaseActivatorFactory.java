/*
 * Supplies a PurchaseActivator built from a LearnUnitRepository, which is requested from its
 * provider only when get() runs and then passed to AppModule's provides method. The static
 * providesPurchaseActivator does the same delegation for callers that already hold a repository.
 */
package de.elvetra.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.billing.PurchaseActivator;
import de.elvetra.data.repository.LearnUnitRepository;

public final class AppModule_ProvidesPurchaseActivatorFactory implements Factory<PurchaseActivator> {
  private final Provider<LearnUnitRepository> unitRepositoryProvider;

  private AppModule_ProvidesPurchaseActivatorFactory(
      Provider<LearnUnitRepository> unitRepositoryProvider) {
    this.unitRepositoryProvider = unitRepositoryProvider;
  }

  @Override
  public PurchaseActivator get() {
    return providesPurchaseActivator(unitRepositoryProvider.get());
  }

  public static AppModule_ProvidesPurchaseActivatorFactory create(
      Provider<LearnUnitRepository> unitRepositoryProvider) {
    return new AppModule_ProvidesPurchaseActivatorFactory(unitRepositoryProvider);
  }

  public static PurchaseActivator providesPurchaseActivator(LearnUnitRepository unitRepository) {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesPurchaseActivator(unitRepository));
  }
}

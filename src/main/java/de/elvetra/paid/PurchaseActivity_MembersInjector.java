/*
 * Fills a PurchaseActivity's injectable fields. injectMembers first sets the inherited tracker
 * through BaseActivity_MembersInjector, then sets viewModelFactory, taking each value from its
 * provider at that moment.
 */
package de.elvetra.paid;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.tracking.Tracker;
import de.elvetra.ui.BaseActivity_MembersInjector;

public final class PurchaseActivity_MembersInjector implements MembersInjector<PurchaseActivity> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<PurchaseViewModel.Factory> viewModelFactoryProvider;

  private PurchaseActivity_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<PurchaseViewModel.Factory> viewModelFactoryProvider) {
    this.trackerProvider = trackerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PurchaseActivity> create(Provider<Tracker> trackerProvider,
      Provider<PurchaseViewModel.Factory> viewModelFactoryProvider) {
    return new PurchaseActivity_MembersInjector(trackerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PurchaseActivity instance) {
    // The BaseActivity field is set before the subclass field. If trackerProvider throws,
    // viewModelFactory stays unset.
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PurchaseActivity instance,
      PurchaseViewModel.Factory viewModelFactory) {
    // This is a direct field write, so viewModelFactory must be non-private in PurchaseActivity,
    // which shares this package.
    instance.viewModelFactory = viewModelFactory;
  }
}

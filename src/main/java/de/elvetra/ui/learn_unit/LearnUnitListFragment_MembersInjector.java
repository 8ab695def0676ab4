/*
 * Fills four fields of a LearnUnitListFragment from providers: its QuizRepository, Prefs,
 * LearnUnitListAdapter.Factory and BillingHandler. create captures the providers, and
 * injectMembers reads each provider once per call. Each value goes to a matching static setter
 * that assigns the field directly, so those fields must be reachable from this package.
 */
package de.elvetra.ui.learn_unit;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.billing.BillingHandler;
import de.elvetra.data.Prefs;
import de.elvetra.data.repository.QuizRepository;

public final class LearnUnitListFragment_MembersInjector implements MembersInjector<LearnUnitListFragment> {
  private final Provider<QuizRepository> repoProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<LearnUnitListAdapter.Factory> adapterFactoryProvider;

  private final Provider<BillingHandler> billingHandlerProvider;

  private LearnUnitListFragment_MembersInjector(Provider<QuizRepository> repoProvider,
      Provider<Prefs> prefsProvider, Provider<LearnUnitListAdapter.Factory> adapterFactoryProvider,
      Provider<BillingHandler> billingHandlerProvider) {
    this.repoProvider = repoProvider;
    this.prefsProvider = prefsProvider;
    this.adapterFactoryProvider = adapterFactoryProvider;
    this.billingHandlerProvider = billingHandlerProvider;
  }

  public static MembersInjector<LearnUnitListFragment> create(
      Provider<QuizRepository> repoProvider, Provider<Prefs> prefsProvider,
      Provider<LearnUnitListAdapter.Factory> adapterFactoryProvider,
      Provider<BillingHandler> billingHandlerProvider) {
    return new LearnUnitListFragment_MembersInjector(repoProvider, prefsProvider, adapterFactoryProvider, billingHandlerProvider);
  }

  @Override
  public void injectMembers(LearnUnitListFragment instance) {
    // Fields are set in a fixed order: repository, prefs, adapter factory, then billing handler.
    // If one provider throws, every field after it stays unassigned.
    injectRepo(instance, repoProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectAdapterFactory(instance, adapterFactoryProvider.get());
    injectBillingHandler(instance, billingHandlerProvider.get());
  }

  /**
   * Each static setter overwrites its field unconditionally, null included, and does no checking.
   * Calling one alone changes only that field.
   */
  public static void injectRepo(LearnUnitListFragment instance, QuizRepository repo) {
    instance.repo = repo;
  }

  public static void injectPrefs(LearnUnitListFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectAdapterFactory(LearnUnitListFragment instance,
      LearnUnitListAdapter.Factory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  public static void injectBillingHandler(LearnUnitListFragment instance,
      BillingHandler billingHandler) {
    instance.billingHandler = billingHandler;
  }
}

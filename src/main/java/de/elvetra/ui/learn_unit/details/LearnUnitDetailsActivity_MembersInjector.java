/*
 * Fills the injectable fields of a LearnUnitDetailsActivity from six providers, all supplied once
 * through create(). injectMembers takes one instance from each provider and writes it into the
 * activity. The tracker and prefs fields go through the injectors of the base activity classes.
 * The remaining four fields are set directly through this class's static inject methods.
 */
package de.elvetra.ui.learn_unit.details;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.billing.BillingHandler;
import de.elvetra.data.CourseManager;
import de.elvetra.data.Prefs;
import de.elvetra.data.repository.LearnUnitRepository;
import de.elvetra.data.repository.QuizRepository;
import de.elvetra.tracking.Tracker;
import de.elvetra.ui.BaseActivity_MembersInjector;
import de.elvetra.ui.NavigationActivity_MembersInjector;

public final class LearnUnitDetailsActivity_MembersInjector implements MembersInjector<LearnUnitDetailsActivity> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<QuizRepository> repoProvider;

  private final Provider<LearnUnitRepository> unitRepoProvider;

  private final Provider<BillingHandler> billingHandlerProvider;

  private final Provider<CourseManager> courseManagerProvider;

  /**
   * Private, so instances come only from create().
   */
  private LearnUnitDetailsActivity_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<Prefs> prefsProvider, Provider<QuizRepository> repoProvider,
      Provider<LearnUnitRepository> unitRepoProvider,
      Provider<BillingHandler> billingHandlerProvider,
      Provider<CourseManager> courseManagerProvider) {
    this.trackerProvider = trackerProvider;
    this.prefsProvider = prefsProvider;
    this.repoProvider = repoProvider;
    this.unitRepoProvider = unitRepoProvider;
    this.billingHandlerProvider = billingHandlerProvider;
    this.courseManagerProvider = courseManagerProvider;
  }

  public static MembersInjector<LearnUnitDetailsActivity> create(
      Provider<Tracker> trackerProvider, Provider<Prefs> prefsProvider,
      Provider<QuizRepository> repoProvider, Provider<LearnUnitRepository> unitRepoProvider,
      Provider<BillingHandler> billingHandlerProvider,
      Provider<CourseManager> courseManagerProvider) {
    return new LearnUnitDetailsActivity_MembersInjector(trackerProvider, prefsProvider, repoProvider, unitRepoProvider, billingHandlerProvider, courseManagerProvider);
  }

  @Override
  public void injectMembers(LearnUnitDetailsActivity instance) {
    // Fields of the base classes are set first, then the subclass's own. Each provider's get() is
    // called once per injection, so two activities share an instance only if that provider is
    // scoped.
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider.get());
    NavigationActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    injectRepo(instance, repoProvider.get());
    injectUnitRepo(instance, unitRepoProvider.get());
    injectBillingHandler(instance, billingHandlerProvider.get());
    injectCourseManager(instance, courseManagerProvider.get());
  }

  /**
   * These static setters write straight into the activity's package-visible fields. They need no
   * injector instance, so a field can also be set by hand with a chosen object.
   */
  public static void injectRepo(LearnUnitDetailsActivity instance, QuizRepository repo) {
    instance.repo = repo;
  }

  public static void injectUnitRepo(LearnUnitDetailsActivity instance,
      LearnUnitRepository unitRepo) {
    instance.unitRepo = unitRepo;
  }

  public static void injectBillingHandler(LearnUnitDetailsActivity instance,
      BillingHandler billingHandler) {
    instance.billingHandler = billingHandler;
  }

  public static void injectCourseManager(LearnUnitDetailsActivity instance,
      CourseManager courseManager) {
    instance.courseManager = courseManager;
  }
}

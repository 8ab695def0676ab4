/*
 * Supplies a HomeActivity with eight dependencies, each drawn from its own provider. injectMembers
 * works up the class chain: the tracker goes through BaseActivity's injector and prefs through
 * NavigationActivity's injector. The six remaining fields are then set by this class's static
 * helpers. Providers are read only inside injectMembers, not when create builds the injector. Each
 * call therefore gets whatever its providers return at that moment.
 */
package de.elvetra.ui.home;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.backend.QuizServiceClient;
import de.elvetra.billing.BillingHandler;
import de.elvetra.data.CourseManager;
import de.elvetra.data.Prefs;
import de.elvetra.data.repository.LearnUnitRepository;
import de.elvetra.paid.jobs.JobOfferHandler;
import de.elvetra.tracking.Tracker;
import de.elvetra.ui.BaseActivity_MembersInjector;
import de.elvetra.ui.NavigationActivity_MembersInjector;
import de.elvetra.ui.learn_unit.LearnUnitListViewModel;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<BillingHandler> billingHanlderProvider;

  private final Provider<QuizServiceClient> quizClientProvider;

  private final Provider<JobOfferHandler> jobOfferHandlerProvider;

  private final Provider<LearnUnitRepository> unitRepoProvider;

  private final Provider<CourseManager> courseManagerProvider;

  private final Provider<LearnUnitListViewModel.Factory> listViewModelFactoryProvider;

  /**
   * Private, so instances come only from create; the eight providers are kept exactly as passed
   * in.
   */
  private HomeActivity_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<Prefs> prefsProvider, Provider<BillingHandler> billingHanlderProvider,
      Provider<QuizServiceClient> quizClientProvider,
      Provider<JobOfferHandler> jobOfferHandlerProvider,
      Provider<LearnUnitRepository> unitRepoProvider,
      Provider<CourseManager> courseManagerProvider,
      Provider<LearnUnitListViewModel.Factory> listViewModelFactoryProvider) {
    this.trackerProvider = trackerProvider;
    this.prefsProvider = prefsProvider;
    this.billingHanlderProvider = billingHanlderProvider;
    this.quizClientProvider = quizClientProvider;
    this.jobOfferHandlerProvider = jobOfferHandlerProvider;
    this.unitRepoProvider = unitRepoProvider;
    this.courseManagerProvider = courseManagerProvider;
    this.listViewModelFactoryProvider = listViewModelFactoryProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Fields declared in superclasses are assigned first, each by the injector of the class that
    // declares it. After that come the fields HomeActivity declares itself.
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider.get());
    NavigationActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    injectBillingHanlder(instance, billingHanlderProvider.get());
    injectQuizClient(instance, quizClientProvider.get());
    injectJobOfferHandler(instance, jobOfferHandlerProvider.get());
    injectUnitRepo(instance, unitRepoProvider.get());
    injectCourseManager(instance, courseManagerProvider.get());
    injectListViewModelFactory(instance, listViewModelFactoryProvider.get());
  }

  /**
   * Arguments are positional and must follow the constructor's order. Each provider has a distinct
   * type parameter, so swapping two of them fails to compile.
   */
  public static MembersInjector<HomeActivity> create(Provider<Tracker> trackerProvider,
      Provider<Prefs> prefsProvider, Provider<BillingHandler> billingHanlderProvider,
      Provider<QuizServiceClient> quizClientProvider,
      Provider<JobOfferHandler> jobOfferHandlerProvider,
      Provider<LearnUnitRepository> unitRepoProvider,
      Provider<CourseManager> courseManagerProvider,
      Provider<LearnUnitListViewModel.Factory> listViewModelFactoryProvider) {
    return new HomeActivity_MembersInjector(trackerProvider, prefsProvider, billingHanlderProvider, quizClientProvider, jobOfferHandlerProvider, unitRepoProvider, courseManagerProvider, listViewModelFactoryProvider);
  }

  /**
   * This and the other static setters below each write one field straight onto the instance. They
   * let a caller assign a single dependency without running the full injectMembers sequence.
   */
  public static void injectBillingHanlder(HomeActivity instance, BillingHandler billingHanlder) {
    instance.billingHanlder = billingHanlder;
  }

  public static void injectQuizClient(HomeActivity instance, QuizServiceClient quizClient) {
    instance.quizClient = quizClient;
  }

  public static void injectJobOfferHandler(HomeActivity instance, JobOfferHandler jobOfferHandler) {
    instance.jobOfferHandler = jobOfferHandler;
  }

  public static void injectUnitRepo(HomeActivity instance, LearnUnitRepository unitRepo) {
    instance.unitRepo = unitRepo;
  }

  public static void injectCourseManager(HomeActivity instance, CourseManager courseManager) {
    instance.courseManager = courseManager;
  }

  /**
   * Stores the factory itself; no LearnUnitListViewModel is built here.
   */
  public static void injectListViewModelFactory(HomeActivity instance,
      LearnUnitListViewModel.Factory listViewModelFactory) {
    instance.listViewModelFactory = listViewModelFactory;
  }
}

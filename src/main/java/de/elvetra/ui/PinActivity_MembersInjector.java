/*
 * Sets all seven fields a PinActivity needs from seven providers. The tracker comes from
 * BaseActivity, prefs from NavigationActivity, and the rest belong to PinActivity itself: the quiz
 * service client, an OkHttp client, the quiz repository, the learning-unit repository and the
 * course manager. create only stores the providers. injectMembers calls get once on each and
 * assigns the value with a static setter, using the superclass injectors for the inherited fields
 * and its own setters for the rest.
 */
package de.elvetra.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.backend.QuizServiceClient;
import de.elvetra.data.CourseManager;
import de.elvetra.data.Prefs;
import de.elvetra.data.repository.LearnUnitRepository;
import de.elvetra.data.repository.QuizRepository;
import de.elvetra.tracking.Tracker;

import okhttp3.OkHttpClient;

/**
 * Holds providers rather than values, so objects are only obtained when injectMembers runs, and
 * again on every run.
 */
public final class PinActivity_MembersInjector implements MembersInjector<PinActivity> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<QuizServiceClient> quizClientProvider;

  /**
   * OkHttpClient is the OkHttp library's HTTP client type. This injector only passes the provided
   * instance on to the activity.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<QuizRepository> repoProvider;

  private final Provider<LearnUnitRepository> unitRepoProvider;

  private final Provider<CourseManager> courseManagerProvider;

  /**
   * The parameter order is tracker, prefs, quiz client, HTTP client, repository, unit repository,
   * course manager. create must pass the providers in this same order, because several share the
   * Provider type and a swap would not always fail to compile.
   */
  private PinActivity_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<Prefs> prefsProvider, Provider<QuizServiceClient> quizClientProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<QuizRepository> repoProvider,
      Provider<LearnUnitRepository> unitRepoProvider,
      Provider<CourseManager> courseManagerProvider) {
    this.trackerProvider = trackerProvider;
    this.prefsProvider = prefsProvider;
    this.quizClientProvider = quizClientProvider;
    this.httpClientProvider = httpClientProvider;
    this.repoProvider = repoProvider;
    this.unitRepoProvider = unitRepoProvider;
    this.courseManagerProvider = courseManagerProvider;
  }

  @Override
  public void injectMembers(PinActivity instance) {
    // The order runs from the base class down: BaseActivity's field first, then
    // NavigationActivity's, then PinActivity's own five.
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider.get());
    // Reuses NavigationActivity_MembersInjector's setter for the inherited prefs field, so there
    // is one place that assigns it.
    NavigationActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    // The remaining five fields are set in the order they are declared here. If a provider's get
    // throws, the fields after it keep their earlier values.
    injectQuizClient(instance, quizClientProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    injectRepo(instance, repoProvider.get());
    injectUnitRepo(instance, unitRepoProvider.get());
    injectCourseManager(instance, courseManagerProvider.get());
  }

  public static MembersInjector<PinActivity> create(Provider<Tracker> trackerProvider,
      Provider<Prefs> prefsProvider, Provider<QuizServiceClient> quizClientProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<QuizRepository> repoProvider,
      Provider<LearnUnitRepository> unitRepoProvider,
      Provider<CourseManager> courseManagerProvider) {
    // Passes the providers through in the constructor's order.
    return new PinActivity_MembersInjector(trackerProvider, prefsProvider, quizClientProvider, httpClientProvider, repoProvider, unitRepoProvider, courseManagerProvider);
  }

  /**
   * Each of these public static setters writes one field directly and can be called without a
   * provider, for example to give a test instance a single value.
   */
  public static void injectCourseManager(PinActivity instance, CourseManager courseManager) {
    instance.courseManager = courseManager;
  }

  public static void injectHttpClient(PinActivity instance, OkHttpClient httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectQuizClient(PinActivity instance, QuizServiceClient quizClient) {
    instance.quizClient = quizClient;
  }

  public static void injectRepo(PinActivity instance, QuizRepository repo) {
    instance.repo = repo;
  }

  public static void injectUnitRepo(PinActivity instance, LearnUnitRepository unitRepo) {
    instance.unitRepo = unitRepo;
  }
}

/*
 * Fills a ScannerActivity's injected fields from seven providers. create() stores the providers,
 * and injectMembers() pulls one value from each and writes it into the instance. The tracker and
 * prefs fields go first, through the BaseActivity and NavigationActivity injectors. The scanner's
 * own fields follow, through the static helpers below.
 */
package de.elvetra.ui.scanner;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.backend.QuizServiceClient;
import de.elvetra.data.CourseManager;
import de.elvetra.data.Prefs;
import de.elvetra.data.repository.LearnUnitRepository;
import de.elvetra.data.repository.QuizRepository;
import de.elvetra.tracking.Tracker;
import de.elvetra.ui.BaseActivity_MembersInjector;
import de.elvetra.ui.NavigationActivity_MembersInjector;

import okhttp3.OkHttpClient;

public final class ScannerActivity_MembersInjector implements MembersInjector<ScannerActivity> {
  /**
   * Each provider is queried on every injectMembers() call; whether that yields a shared or a
   * fresh object depends on the provider, not on this class.
   */
  private final Provider<Tracker> trackerProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<QuizServiceClient> quizClientProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<QuizRepository> repoProvider;

  private final Provider<LearnUnitRepository> unitRepoProvider;

  private final Provider<CourseManager> courseManagerProvider;

  /**
   * Private, so instances come only from create(); each argument is stored in its matching field.
   */
  private ScannerActivity_MembersInjector(Provider<Tracker> trackerProvider,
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
  public void injectMembers(ScannerActivity instance) {
    // Inherited fields are set before the activity's own, starting with BaseActivity; if any get()
    // throws, the fields after it stay unset.
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider.get());
    NavigationActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    injectQuizClient(instance, quizClientProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    injectRepo(instance, repoProvider.get());
    injectUnitRepo(instance, unitRepoProvider.get());
    injectCourseManager(instance, courseManagerProvider.get());
  }

  /**
   * Static factory wrapping the private constructor; it stores the providers without calling them,
   * so nothing is resolved until injectMembers().
   */
  public static MembersInjector<ScannerActivity> create(Provider<Tracker> trackerProvider,
      Provider<Prefs> prefsProvider, Provider<QuizServiceClient> quizClientProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<QuizRepository> repoProvider,
      Provider<LearnUnitRepository> unitRepoProvider,
      Provider<CourseManager> courseManagerProvider) {
    return new ScannerActivity_MembersInjector(trackerProvider, prefsProvider, quizClientProvider, httpClientProvider, repoProvider, unitRepoProvider, courseManagerProvider);
  }

  /**
   * Each static helper assigns one field directly, so the field must be visible in this package;
   * injection overwrites any earlier value, and a null argument is stored as null.
   */
  public static void injectQuizClient(ScannerActivity instance, QuizServiceClient quizClient) {
    instance.quizClient = quizClient;
  }

  public static void injectHttpClient(ScannerActivity instance, OkHttpClient httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectRepo(ScannerActivity instance, QuizRepository repo) {
    instance.repo = repo;
  }

  public static void injectUnitRepo(ScannerActivity instance, LearnUnitRepository unitRepo) {
    instance.unitRepo = unitRepo;
  }

  public static void injectCourseManager(ScannerActivity instance, CourseManager courseManager) {
    instance.courseManager = courseManager;
  }
}

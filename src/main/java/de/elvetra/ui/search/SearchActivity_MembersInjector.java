/*
 * Fills a SearchActivity's injected fields from six providers. create() keeps the providers, and
 * injectMembers() takes one value from each and assigns it. The tracker and prefs go through the
 * BaseActivity and NavigationActivity injectors. The quiz client, repository, list view-model
 * factory and course manager follow, through the static helpers.
 */
package de.elvetra.ui.search;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.backend.QuizServiceClient;
import de.elvetra.data.CourseManager;
import de.elvetra.data.Prefs;
import de.elvetra.data.repository.QuizRepository;
import de.elvetra.tracking.Tracker;
import de.elvetra.ui.BaseActivity_MembersInjector;
import de.elvetra.ui.NavigationActivity_MembersInjector;
import de.elvetra.ui.learn_unit.LearnUnitListViewModel;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  /**
   * Providers are held unresolved; get() runs once per provider on each injectMembers() call.
   */
  private final Provider<Tracker> trackerProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<QuizServiceClient> quizClientProvider;

  private final Provider<QuizRepository> repoProvider;

  private final Provider<LearnUnitListViewModel.Factory> listViewModelFactoryProvider;

  private final Provider<CourseManager> courseManagerProvider;

  /**
   * Private; the six providers are stored as given.
   */
  private SearchActivity_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<Prefs> prefsProvider, Provider<QuizServiceClient> quizClientProvider,
      Provider<QuizRepository> repoProvider,
      Provider<LearnUnitListViewModel.Factory> listViewModelFactoryProvider,
      Provider<CourseManager> courseManagerProvider) {
    this.trackerProvider = trackerProvider;
    this.prefsProvider = prefsProvider;
    this.quizClientProvider = quizClientProvider;
    this.repoProvider = repoProvider;
    this.listViewModelFactoryProvider = listViewModelFactoryProvider;
    this.courseManagerProvider = courseManagerProvider;
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Superclass fields come first; if any get() throws, the fields after it stay unset.
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider.get());
    NavigationActivity_MembersInjector.injectPrefs(instance, prefsProvider.get());
    injectQuizClient(instance, quizClientProvider.get());
    injectRepo(instance, repoProvider.get());
    injectListViewModelFactory(instance, listViewModelFactoryProvider.get());
    injectCourseManager(instance, courseManagerProvider.get());
  }

  /**
   * Only way to build this injector, since the constructor is private; it calls no provider.
   */
  public static MembersInjector<SearchActivity> create(Provider<Tracker> trackerProvider,
      Provider<Prefs> prefsProvider, Provider<QuizServiceClient> quizClientProvider,
      Provider<QuizRepository> repoProvider,
      Provider<LearnUnitListViewModel.Factory> listViewModelFactoryProvider,
      Provider<CourseManager> courseManagerProvider) {
    return new SearchActivity_MembersInjector(trackerProvider, prefsProvider, quizClientProvider, repoProvider, listViewModelFactoryProvider, courseManagerProvider);
  }

  /**
   * Static setters write the package-visible field directly, replacing whatever it held; a null
   * argument is stored as null.
   */
  public static void injectQuizClient(SearchActivity instance, QuizServiceClient quizClient) {
    instance.quizClient = quizClient;
  }

  public static void injectRepo(SearchActivity instance, QuizRepository repo) {
    instance.repo = repo;
  }

  public static void injectListViewModelFactory(SearchActivity instance,
      LearnUnitListViewModel.Factory listViewModelFactory) {
    instance.listViewModelFactory = listViewModelFactory;
  }

  public static void injectCourseManager(SearchActivity instance, CourseManager courseManager) {
    instance.courseManager = courseManager;
  }
}

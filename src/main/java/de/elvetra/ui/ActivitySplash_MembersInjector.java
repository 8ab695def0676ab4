/*
 * Sets an ActivitySplash's fields from four providers: the tracker declared on BaseActivity, plus
 * its own prefs, database and quiz repository. create keeps the providers, and injectMembers pulls
 * one value from each and assigns it. The inherited tracker goes through
 * BaseActivity_MembersInjector's setter, and the class's own three fields go through its local
 * static setters.
 */
package de.elvetra.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.data.Prefs;
import de.elvetra.data.QuizDatabase;
import de.elvetra.data.repository.QuizRepository;
import de.elvetra.tracking.Tracker;

/**
 * Includes a tracker provider even though ActivitySplash adds no tracker field, because the
 * inherited field must be filled as well.
 */
public final class ActivitySplash_MembersInjector implements MembersInjector<ActivitySplash> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<QuizDatabase> dbProvider;

  private final Provider<QuizRepository> quizRepoProvider;

  private ActivitySplash_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<Prefs> prefsProvider, Provider<QuizDatabase> dbProvider,
      Provider<QuizRepository> quizRepoProvider) {
    this.trackerProvider = trackerProvider;
    this.prefsProvider = prefsProvider;
    this.dbProvider = dbProvider;
    this.quizRepoProvider = quizRepoProvider;
  }

  @Override
  public void injectMembers(ActivitySplash instance) {
    // The superclass field is set first, then this class's own fields in declaration order. Each
    // provider is queried once per call.
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectDb(instance, dbProvider.get());
    injectQuizRepo(instance, quizRepoProvider.get());
  }

  public static MembersInjector<ActivitySplash> create(Provider<Tracker> trackerProvider,
      Provider<Prefs> prefsProvider, Provider<QuizDatabase> dbProvider,
      Provider<QuizRepository> quizRepoProvider) {
    return new ActivitySplash_MembersInjector(trackerProvider, prefsProvider, dbProvider, quizRepoProvider);
  }

  /**
   * Static setters write fields directly, so these fields must be visible within this package.
   */
  public static void injectDb(ActivitySplash instance, QuizDatabase db) {
    instance.db = db;
  }

  public static void injectPrefs(ActivitySplash instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectQuizRepo(ActivitySplash instance, QuizRepository quizRepo) {
    instance.quizRepo = quizRepo;
  }
}

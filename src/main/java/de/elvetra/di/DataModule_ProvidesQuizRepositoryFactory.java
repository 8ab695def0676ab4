/*
 * Supplies a QuizRepository built from the QuizDatabase and Prefs. Both are resolved from their
 * providers when get() runs, database first, and passed to DataModule's provides method, which
 * must not return null. The static providesQuizRepository does the same for callers holding both
 * instances already.
 */
package de.elvetra.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.data.Prefs;
import de.elvetra.data.QuizDatabase;
import de.elvetra.data.repository.QuizRepository;

public final class DataModule_ProvidesQuizRepositoryFactory implements Factory<QuizRepository> {
  private final Provider<QuizDatabase> dbProvider;

  private final Provider<Prefs> prefsProvider;

  private DataModule_ProvidesQuizRepositoryFactory(Provider<QuizDatabase> dbProvider,
      Provider<Prefs> prefsProvider) {
    this.dbProvider = dbProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public QuizRepository get() {
    return providesQuizRepository(dbProvider.get(), prefsProvider.get());
  }

  public static DataModule_ProvidesQuizRepositoryFactory create(Provider<QuizDatabase> dbProvider,
      Provider<Prefs> prefsProvider) {
    return new DataModule_ProvidesQuizRepositoryFactory(dbProvider, prefsProvider);
  }

  public static QuizRepository providesQuizRepository(QuizDatabase db, Prefs prefs) {
    // checkNotNullFromProvides throws NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.providesQuizRepository(db, prefs));
  }
}

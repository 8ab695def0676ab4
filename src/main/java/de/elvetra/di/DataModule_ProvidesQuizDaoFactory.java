/*
 * Supplies a QuizDao by resolving the QuizDatabase when get() runs and asking DataModule for that
 * database's DAO.
 */
package de.elvetra.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.data.QuizDatabase;
import de.elvetra.data.dao.QuizDao;

public final class DataModule_ProvidesQuizDaoFactory implements Factory<QuizDao> {
  private final Provider<QuizDatabase> dbProvider;

  private DataModule_ProvidesQuizDaoFactory(Provider<QuizDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public QuizDao get() {
    return providesQuizDao(dbProvider.get());
  }

  public static DataModule_ProvidesQuizDaoFactory create(Provider<QuizDatabase> dbProvider) {
    return new DataModule_ProvidesQuizDaoFactory(dbProvider);
  }

  public static QuizDao providesQuizDao(QuizDatabase db) {
    // Throws NullPointerException if DataModule returns null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.providesQuizDao(db));
  }
}

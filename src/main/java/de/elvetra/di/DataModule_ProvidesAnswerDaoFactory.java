/*
 * Supplies an AnswerDao by taking the QuizDatabase from its provider when get() is called and
 * asking DataModule for that database's DAO.
 */
package de.elvetra.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.data.QuizDatabase;
import de.elvetra.data.dao.AnswerDao;

public final class DataModule_ProvidesAnswerDaoFactory implements Factory<AnswerDao> {
  private final Provider<QuizDatabase> dbProvider;

  private DataModule_ProvidesAnswerDaoFactory(Provider<QuizDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AnswerDao get() {
    return providesAnswerDao(dbProvider.get());
  }

  public static DataModule_ProvidesAnswerDaoFactory create(Provider<QuizDatabase> dbProvider) {
    return new DataModule_ProvidesAnswerDaoFactory(dbProvider);
  }

  public static AnswerDao providesAnswerDao(QuizDatabase db) {
    // Throws NullPointerException if DataModule returns null, so callers never receive a null DAO.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.providesAnswerDao(db));
  }
}

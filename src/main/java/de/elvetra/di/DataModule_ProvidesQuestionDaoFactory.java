/*
 * Supplies a QuestionDao: get() resolves the QuizDatabase from its provider and passes it to
 * DataModule, whose result must be non-null.
 */
package de.elvetra.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.data.QuizDatabase;
import de.elvetra.data.dao.QuestionDao;

public final class DataModule_ProvidesQuestionDaoFactory implements Factory<QuestionDao> {
  private final Provider<QuizDatabase> dbProvider;

  private DataModule_ProvidesQuestionDaoFactory(Provider<QuizDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public QuestionDao get() {
    return providesQuestionDao(dbProvider.get());
  }

  public static DataModule_ProvidesQuestionDaoFactory create(
      Provider<QuizDatabase> dbProvider) {
    return new DataModule_ProvidesQuestionDaoFactory(dbProvider);
  }

  public static QuestionDao providesQuestionDao(QuizDatabase db) {
    // A null DAO from the module raises NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.providesQuestionDao(db));
  }
}

/*
 * Supplies a LearnUnitDao: get() resolves the QuizDatabase from its provider and passes it to
 * DataModule, whose result must be non-null.
 */
package de.elvetra.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.data.QuizDatabase;
import de.elvetra.data.dao.LearnUnitDao;

public final class DataModule_ProvidesLearnUnitDaoFactory implements Factory<LearnUnitDao> {
  private final Provider<QuizDatabase> dbProvider;

  private DataModule_ProvidesLearnUnitDaoFactory(Provider<QuizDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LearnUnitDao get() {
    return providesLearnUnitDao(dbProvider.get());
  }

  public static DataModule_ProvidesLearnUnitDaoFactory create(
      Provider<QuizDatabase> dbProvider) {
    return new DataModule_ProvidesLearnUnitDaoFactory(dbProvider);
  }

  public static LearnUnitDao providesLearnUnitDao(QuizDatabase db) {
    // A null DAO from the module raises NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.providesLearnUnitDao(db));
  }
}

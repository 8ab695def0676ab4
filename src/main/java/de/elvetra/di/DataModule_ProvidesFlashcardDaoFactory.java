/*
 * Supplies a FlashcardDao: get() resolves the QuizDatabase from its provider and passes it to
 * DataModule, whose result must be non-null.
 */
package de.elvetra.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.data.QuizDatabase;
import de.elvetra.data.dao.FlashcardDao;

public final class DataModule_ProvidesFlashcardDaoFactory implements Factory<FlashcardDao> {
  private final Provider<QuizDatabase> dbProvider;

  private DataModule_ProvidesFlashcardDaoFactory(Provider<QuizDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public FlashcardDao get() {
    return providesFlashcardDao(dbProvider.get());
  }

  public static DataModule_ProvidesFlashcardDaoFactory create(
      Provider<QuizDatabase> dbProvider) {
    return new DataModule_ProvidesFlashcardDaoFactory(dbProvider);
  }

  public static FlashcardDao providesFlashcardDao(QuizDatabase db) {
    // A null DAO from the module raises NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.providesFlashcardDao(db));
  }
}

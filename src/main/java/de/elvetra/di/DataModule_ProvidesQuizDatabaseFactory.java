/*
 * Supplies the QuizDatabase by resolving a Context when get() runs and passing it to DataModule.
 * Every get() call invokes the module method again, because this factory caches nothing itself.
 */
package de.elvetra.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.data.QuizDatabase;

public final class DataModule_ProvidesQuizDatabaseFactory implements Factory<QuizDatabase> {
  private final Provider<Context> contextProvider;

  private DataModule_ProvidesQuizDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public QuizDatabase get() {
    return providesQuizDatabase(contextProvider.get());
  }

  public static DataModule_ProvidesQuizDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new DataModule_ProvidesQuizDatabaseFactory(contextProvider);
  }

  public static QuizDatabase providesQuizDatabase(Context context) {
    // A null database from the module raises NullPointerException rather than being handed to the
    // DAO factories.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.providesQuizDatabase(context));
  }
}

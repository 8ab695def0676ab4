/*
 * Supplies a LearnUnitRepository wired to four dependencies: the QuizDatabase, a
 * QuizServiceClient, an Executor and Prefs. Each is held as a provider and resolved only inside
 * get(), in that order, before all four go to DataModule's provides method. The static
 * providesLearnUnitRepository runs the same delegation and null check for callers that already
 * have the instances.
 */
package de.elvetra.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.backend.QuizServiceClient;
import de.elvetra.data.Prefs;
import de.elvetra.data.QuizDatabase;
import de.elvetra.data.repository.LearnUnitRepository;

import java.util.concurrent.Executor;

public final class DataModule_ProvidesLearnUnitRepositoryFactory implements Factory<LearnUnitRepository> {
  private final Provider<QuizDatabase> dbProvider;

  private final Provider<QuizServiceClient> quizClientProvider;

  /**
   * No qualifier is attached, so this takes whatever unqualified Executor binding the graph
   * supplies.
   */
  private final Provider<Executor> executorProvider;

  private final Provider<Prefs> prefsProvider;

  private DataModule_ProvidesLearnUnitRepositoryFactory(Provider<QuizDatabase> dbProvider,
      Provider<QuizServiceClient> quizClientProvider, Provider<Executor> executorProvider,
      Provider<Prefs> prefsProvider) {
    this.dbProvider = dbProvider;
    this.quizClientProvider = quizClientProvider;
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LearnUnitRepository get() {
    return providesLearnUnitRepository(dbProvider.get(), quizClientProvider.get(), executorProvider.get(), prefsProvider.get());
  }

  public static DataModule_ProvidesLearnUnitRepositoryFactory create(
      Provider<QuizDatabase> dbProvider, Provider<QuizServiceClient> quizClientProvider,
      Provider<Executor> executorProvider, Provider<Prefs> prefsProvider) {
    return new DataModule_ProvidesLearnUnitRepositoryFactory(dbProvider, quizClientProvider, executorProvider, prefsProvider);
  }

  public static LearnUnitRepository providesLearnUnitRepository(QuizDatabase db,
      QuizServiceClient quizClient, Executor executor, Prefs prefs) {
    // A null repository from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.providesLearnUnitRepository(db, quizClient, executor, prefs));
  }
}

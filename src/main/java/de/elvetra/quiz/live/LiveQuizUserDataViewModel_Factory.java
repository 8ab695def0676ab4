/*
 * Builds LiveQuizUserDataViewModel instances: create stores three providers, and each get call
 * asks every provider for a value and passes the three values, in constructor order, to
 * newInstance, which calls the view model's constructor.
 */
package de.elvetra.quiz.live;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.elvetra.data.repository.LearnUnitRepository;
import de.elvetra.data.repository.QuizRepository;

public final class LiveQuizUserDataViewModel_Factory implements Factory<LiveQuizUserDataViewModel> {
  private final Provider<LearnUnitRepository> learnUnitRepositoryProvider;

  private final Provider<QuizRepository> quizRepositoryProvider;

  private final Provider<NameGenerator> nameGeneratorProvider;

  /**
   * Private, so instances come only from create; the providers are kept unresolved until get runs.
   */
  private LiveQuizUserDataViewModel_Factory(
      Provider<LearnUnitRepository> learnUnitRepositoryProvider,
      Provider<QuizRepository> quizRepositoryProvider,
      Provider<NameGenerator> nameGeneratorProvider) {
    this.learnUnitRepositoryProvider = learnUnitRepositoryProvider;
    this.quizRepositoryProvider = quizRepositoryProvider;
    this.nameGeneratorProvider = nameGeneratorProvider;
  }

  @Override
  public LiveQuizUserDataViewModel get() {
    // Resolves all three providers on every call, so each get builds a new view model; whether its
    // dependencies are also new depends on each provider.
    return newInstance(learnUnitRepositoryProvider.get(), quizRepositoryProvider.get(), nameGeneratorProvider.get());
  }

  public static LiveQuizUserDataViewModel_Factory create(
      Provider<LearnUnitRepository> learnUnitRepositoryProvider,
      Provider<QuizRepository> quizRepositoryProvider,
      Provider<NameGenerator> nameGeneratorProvider) {
    return new LiveQuizUserDataViewModel_Factory(learnUnitRepositoryProvider, quizRepositoryProvider, nameGeneratorProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the view model directly, without
   * providers.
   */
  public static LiveQuizUserDataViewModel newInstance(LearnUnitRepository learnUnitRepository,
      QuizRepository quizRepository, NameGenerator nameGenerator) {
    return new LiveQuizUserDataViewModel(learnUnitRepository, quizRepository, nameGenerator);
  }
}

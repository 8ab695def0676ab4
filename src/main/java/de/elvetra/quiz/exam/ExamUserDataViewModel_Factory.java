/*
 * Builds ExamUserDataViewModel instances: create stores four providers, and each get call asks
 * every provider for a value and passes the four values, in constructor order, to newInstance,
 * which calls the view model's constructor.
 */
package de.elvetra.quiz.exam;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.elvetra.backend.QuizServiceClient;
import de.elvetra.data.repository.QuizRepository;
import de.elvetra.domain.LearnSessionFactory;

import okhttp3.OkHttpClient;

public final class ExamUserDataViewModel_Factory implements Factory<ExamUserDataViewModel> {
  private final Provider<QuizServiceClient> quizClientProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<QuizRepository> repositoryProvider;

  private final Provider<LearnSessionFactory> learnSessionFactoryProvider;

  /**
   * Private, so instances come only from create; the providers are stored unresolved, so no
   * dependency is fetched until get runs.
   */
  private ExamUserDataViewModel_Factory(Provider<QuizServiceClient> quizClientProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<QuizRepository> repositoryProvider,
      Provider<LearnSessionFactory> learnSessionFactoryProvider) {
    this.quizClientProvider = quizClientProvider;
    this.httpClientProvider = httpClientProvider;
    this.repositoryProvider = repositoryProvider;
    this.learnSessionFactoryProvider = learnSessionFactoryProvider;
  }

  @Override
  public ExamUserDataViewModel get() {
    // Resolves all four providers on every call, so each get builds a new view model; whether its
    // dependencies are also new depends on each provider.
    return newInstance(quizClientProvider.get(), httpClientProvider.get(), repositoryProvider.get(), learnSessionFactoryProvider.get());
  }

  public static ExamUserDataViewModel_Factory create(
      Provider<QuizServiceClient> quizClientProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<QuizRepository> repositoryProvider,
      Provider<LearnSessionFactory> learnSessionFactoryProvider) {
    return new ExamUserDataViewModel_Factory(quizClientProvider, httpClientProvider, repositoryProvider, learnSessionFactoryProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the view model directly, without
   * going through providers.
   */
  public static ExamUserDataViewModel newInstance(QuizServiceClient quizClient,
      OkHttpClient httpClient, QuizRepository repository, LearnSessionFactory learnSessionFactory) {
    return new ExamUserDataViewModel(quizClient, httpClient, repository, learnSessionFactory);
  }
}

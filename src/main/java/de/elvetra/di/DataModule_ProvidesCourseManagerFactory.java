/*
 * Supplies a CourseManager assembled from a QuizRepository, a QuizServiceClient and an
 * OkHttpClient. The factory stores the three providers at creation and calls them only inside
 * get(). get() passes the resolved instances to DataModule's provides method and rejects a null
 * result. The static providesCourseManager does the same step for callers that already hold the
 * instances.
 */
package de.elvetra.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.backend.QuizServiceClient;
import de.elvetra.data.CourseManager;
import de.elvetra.data.repository.QuizRepository;

import okhttp3.OkHttpClient;

public final class DataModule_ProvidesCourseManagerFactory implements Factory<CourseManager> {
  private final Provider<QuizRepository> repoProvider;

  private final Provider<QuizServiceClient> quizClientProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private DataModule_ProvidesCourseManagerFactory(Provider<QuizRepository> repoProvider,
      Provider<QuizServiceClient> quizClientProvider, Provider<OkHttpClient> httpClientProvider) {
    this.repoProvider = repoProvider;
    this.quizClientProvider = quizClientProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public CourseManager get() {
    // Providers are queried left to right: the repository first, then the service client, then the
    // HTTP client.
    return providesCourseManager(repoProvider.get(), quizClientProvider.get(), httpClientProvider.get());
  }

  public static DataModule_ProvidesCourseManagerFactory create(
      Provider<QuizRepository> repoProvider, Provider<QuizServiceClient> quizClientProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new DataModule_ProvidesCourseManagerFactory(repoProvider, quizClientProvider, httpClientProvider);
  }

  public static CourseManager providesCourseManager(QuizRepository repo,
      QuizServiceClient quizClient, OkHttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.providesCourseManager(repo, quizClient, httpClient));
  }
}

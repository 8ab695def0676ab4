/*
 * Sets the quiz repository and quiz service client fields of a CourseUpdateService. create keeps
 * the two providers, and injectMembers pulls one value from each and passes it to a static setter
 * that writes the field. Unlike the CourseCheckService injector, this one sets no course manager.
 */
package de.elvetra.service;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.backend.QuizServiceClient;
import de.elvetra.data.repository.QuizRepository;

public final class CourseUpdateService_MembersInjector implements MembersInjector<CourseUpdateService> {
  private final Provider<QuizRepository> repoProvider;

  private final Provider<QuizServiceClient> quizClientProvider;

  private CourseUpdateService_MembersInjector(Provider<QuizRepository> repoProvider,
      Provider<QuizServiceClient> quizClientProvider) {
    this.repoProvider = repoProvider;
    this.quizClientProvider = quizClientProvider;
  }

  @Override
  public void injectMembers(CourseUpdateService instance) {
    // The repository is set first and then the client. A failing get on the repository provider
    // stops the call before the client is set.
    injectRepo(instance, repoProvider.get());
    injectQuizClient(instance, quizClientProvider.get());
  }

  public static MembersInjector<CourseUpdateService> create(Provider<QuizRepository> repoProvider,
      Provider<QuizServiceClient> quizClientProvider) {
    return new CourseUpdateService_MembersInjector(repoProvider, quizClientProvider);
  }

  public static void injectQuizClient(CourseUpdateService instance,
      QuizServiceClient quizClient) {
    instance.quizClient = quizClient;
  }

  public static void injectRepo(CourseUpdateService instance, QuizRepository repo) {
    instance.repo = repo;
  }
}

/*
 * Sets three fields of a CourseCheckService from providers: the quiz repository, the course
 * manager and the quiz service client. create stores the three providers and returns an injector.
 * injectMembers then calls get on each provider and passes the value to a static setter, which
 * assigns the field directly. The fields must therefore be reachable from this package. The static
 * setters can also be called on their own, with values that did not come from a provider.
 */
package de.elvetra.service;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.backend.QuizServiceClient;
import de.elvetra.data.CourseManager;
import de.elvetra.data.repository.QuizRepository;

/**
 * Holds only providers, never the values, so each injectMembers call asks the providers again.
 */
public final class CourseCheckService_MembersInjector implements MembersInjector<CourseCheckService> {
  private final Provider<QuizRepository> repoProvider;

  private final Provider<CourseManager> courseManagerProvider;

  private final Provider<QuizServiceClient> quizClientProvider;

  private CourseCheckService_MembersInjector(Provider<QuizRepository> repoProvider,
      Provider<CourseManager> courseManagerProvider,
      Provider<QuizServiceClient> quizClientProvider) {
    this.repoProvider = repoProvider;
    this.courseManagerProvider = courseManagerProvider;
    this.quizClientProvider = quizClientProvider;
  }

  @Override
  public void injectMembers(CourseCheckService instance) {
    // The setters run in a fixed order: repository, course manager, quiz client. Each provider's
    // get runs exactly once per injectMembers call, and a provider that throws leaves the later
    // fields unset.
    injectRepo(instance, repoProvider.get());
    injectCourseManager(instance, courseManagerProvider.get());
    injectQuizClient(instance, quizClientProvider.get());
  }

  public static MembersInjector<CourseCheckService> create(
      Provider<QuizRepository> repoProvider, Provider<CourseManager> courseManagerProvider,
      Provider<QuizServiceClient> quizClientProvider) {
    return new CourseCheckService_MembersInjector(repoProvider, courseManagerProvider, quizClientProvider);
  }

  public static void injectCourseManager(CourseCheckService instance,
      CourseManager courseManager) {
    instance.courseManager = courseManager;
  }

  public static void injectQuizClient(CourseCheckService instance, QuizServiceClient quizClient) {
    instance.quizClient = quizClient;
  }

  public static void injectRepo(CourseCheckService instance, QuizRepository repo) {
    instance.repo = repo;
  }
}

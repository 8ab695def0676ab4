/*
 * Builds LearningCardsViewModel instances from a caller-supplied LearnSession plus six
 * dependencies taken from providers: the Application, QuizRepository, QuizServiceClient,
 * OkHttpClient, Prefs and Tracker. create() stores the providers and get() resolves them for each
 * view model. newInstance does the construction, placing the session second to match the
 * constructor's parameter order.
 */
package de.elvetra.ui.learning_card;

import android.app.Application;

import dagger.internal.Provider;

import de.elvetra.backend.QuizServiceClient;
import de.elvetra.data.Prefs;
import de.elvetra.data.repository.QuizRepository;
import de.elvetra.domain.LearnSession;
import de.elvetra.tracking.Tracker;

import okhttp3.OkHttpClient;

public final class LearningCardsViewModel_Factory {
  private final Provider<Application> appProvider;

  private final Provider<QuizRepository> repoProvider;

  private final Provider<QuizServiceClient> quizClientProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<Tracker> trackerProvider;

  private LearningCardsViewModel_Factory(Provider<Application> appProvider,
      Provider<QuizRepository> repoProvider, Provider<QuizServiceClient> quizClientProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Prefs> prefsProvider,
      Provider<Tracker> trackerProvider) {
    this.appProvider = appProvider;
    this.repoProvider = repoProvider;
    this.quizClientProvider = quizClientProvider;
    this.httpClientProvider = httpClientProvider;
    this.prefsProvider = prefsProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * All six providers are read again on every call. Two view models share an instance only where
   * that provider is scoped, while the session is always the one passed in.
   */
  public LearningCardsViewModel get(LearnSession learnSession) {
    return newInstance(appProvider.get(), learnSession, repoProvider.get(), quizClientProvider.get(), httpClientProvider.get(), prefsProvider.get(), trackerProvider.get());
  }

  public static LearningCardsViewModel_Factory create(Provider<Application> appProvider,
      Provider<QuizRepository> repoProvider, Provider<QuizServiceClient> quizClientProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Prefs> prefsProvider,
      Provider<Tracker> trackerProvider) {
    return new LearningCardsViewModel_Factory(appProvider, repoProvider, quizClientProvider, httpClientProvider, prefsProvider, trackerProvider);
  }

  /**
   * Needs no providers, so a view model can be built here with dependencies passed in directly.
   */
  public static LearningCardsViewModel newInstance(Application app, LearnSession learnSession,
      QuizRepository repo, QuizServiceClient quizClient, OkHttpClient httpClient, Prefs prefs,
      Tracker tracker) {
    return new LearningCardsViewModel(app, learnSession, repo, quizClient, httpClient, prefs, tracker);
  }
}

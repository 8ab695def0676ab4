/*
 * Builds QuizViewModel instances from one runtime argument, a LearnSession, plus seven
 * dependencies held as providers. get() resolves every provider at call time and forwards all
 * eight values to newInstance, which calls the constructor. QuizViewModel_Factory_Impl wraps this
 * class to expose it as QuizViewModel.Factory.
 */
package de.elvetra.quiz;

import android.app.Application;

import dagger.internal.Provider;

import de.elvetra.backend.QuizServiceClient;
import de.elvetra.data.Prefs;
import de.elvetra.data.repository.QuizRepository;
import de.elvetra.domain.LearnSession;
import de.elvetra.tracking.Tracker;
import de.elvetra.ui.badges.AwardManager;

import okhttp3.OkHttpClient;

public final class QuizViewModel_Factory {
  /**
   * This provider is typed as Application, so only the application object can be supplied here,
   * not an arbitrary Context.
   */
  private final Provider<Application> appProvider;

  private final Provider<QuizRepository> repoProvider;

  private final Provider<QuizServiceClient> quizClientProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<AwardManager> awardManagerProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<Tracker> trackerProvider;

  private QuizViewModel_Factory(Provider<Application> appProvider,
      Provider<QuizRepository> repoProvider, Provider<QuizServiceClient> quizClientProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<AwardManager> awardManagerProvider,
      Provider<Prefs> prefsProvider, Provider<Tracker> trackerProvider) {
    this.appProvider = appProvider;
    this.repoProvider = repoProvider;
    this.quizClientProvider = quizClientProvider;
    this.httpClientProvider = httpClientProvider;
    this.awardManagerProvider = awardManagerProvider;
    this.prefsProvider = prefsProvider;
    this.trackerProvider = trackerProvider;
  }

  public QuizViewModel get(LearnSession learnSession) {
    // The LearnSession goes second, between the Application and the repository, to match the
    // QuizViewModel constructor's parameter order. All seven providers are queried on every call,
    // so each view model gets whatever those providers return at that moment: shared instances for
    // scoped bindings and fresh ones otherwise.
    return newInstance(appProvider.get(), learnSession, repoProvider.get(), quizClientProvider.get(), httpClientProvider.get(), awardManagerProvider.get(), prefsProvider.get(), trackerProvider.get());
  }

  /**
   * The seven providers must be passed in the same order the constructor stores them. Swapping two
   * of the same type would go unnoticed by the compiler only if their types matched, and here none
   * do.
   */
  public static QuizViewModel_Factory create(Provider<Application> appProvider,
      Provider<QuizRepository> repoProvider, Provider<QuizServiceClient> quizClientProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<AwardManager> awardManagerProvider,
      Provider<Prefs> prefsProvider, Provider<Tracker> trackerProvider) {
    return new QuizViewModel_Factory(appProvider, repoProvider, quizClientProvider, httpClientProvider, awardManagerProvider, prefsProvider, trackerProvider);
  }

  /**
   * Being static, this can build a view model from dependencies a caller already holds, without
   * any provider.
   */
  public static QuizViewModel newInstance(Application app, LearnSession learnSession,
      QuizRepository repo, QuizServiceClient quizClient, OkHttpClient httpClient,
      AwardManager awardManager, Prefs prefs, Tracker tracker) {
    return new QuizViewModel(app, learnSession, repo, quizClient, httpClient, awardManager, prefs, tracker);
  }
}

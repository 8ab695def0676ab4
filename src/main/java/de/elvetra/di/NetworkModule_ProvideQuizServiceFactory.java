/*
 * Builds a QuizServiceClient for Dagger from an OkHttpClient and Prefs. Each get() draws both from
 * their providers and passes them, in that order, to NetworkModule.INSTANCE.provideQuizService.
 */
package de.elvetra.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.backend.QuizServiceClient;
import de.elvetra.data.Prefs;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideQuizServiceFactory implements Factory<QuizServiceClient> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Prefs> prefsProvider;

  private NetworkModule_ProvideQuizServiceFactory(Provider<OkHttpClient> httpClientProvider,
      Provider<Prefs> prefsProvider) {
    this.httpClientProvider = httpClientProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public QuizServiceClient get() {
    // Both providers are queried before the module method runs. The argument order must match
    // provideQuizService(httpClient, prefs).
    return provideQuizService(httpClientProvider.get(), prefsProvider.get());
  }

  public static NetworkModule_ProvideQuizServiceFactory create(
      Provider<OkHttpClient> httpClientProvider, Provider<Prefs> prefsProvider) {
    return new NetworkModule_ProvideQuizServiceFactory(httpClientProvider, prefsProvider);
  }

  public static QuizServiceClient provideQuizService(OkHttpClient httpClient, Prefs prefs) {
    // checkNotNullFromProvides throws if the module method returns null, so no caller receives a
    // null client.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideQuizService(httpClient, prefs));
  }
}

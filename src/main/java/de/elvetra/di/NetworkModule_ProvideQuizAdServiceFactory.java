/*
 * Supplies a QuizAdServiceClient to Dagger. Each get() takes an OkHttpClient from its provider and
 * passes it to NetworkModule.INSTANCE.provideQuizAdService, and the result is returned.
 */
package de.elvetra.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.backend.QuizAdServiceClient;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideQuizAdServiceFactory implements Factory<QuizAdServiceClient> {
  private final Provider<OkHttpClient> httpClientProvider;

  private NetworkModule_ProvideQuizAdServiceFactory(Provider<OkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public QuizAdServiceClient get() {
    return provideQuizAdService(httpClientProvider.get());
  }

  public static NetworkModule_ProvideQuizAdServiceFactory create(
      Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_ProvideQuizAdServiceFactory(httpClientProvider);
  }

  public static QuizAdServiceClient provideQuizAdService(OkHttpClient httpClient) {
    // checkNotNullFromProvides throws if the module method returns null, so a null client is never
    // injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideQuizAdService(httpClient));
  }
}

/*
 * Builds a JobOfferHandler from a Context, a QuizAdServiceClient and Prefs by pulling each from
 * its provider on demand and delegating to AppModule's provides method. create() is the only way
 * to build the factory. The static providesJobOfferHandler can also be called directly with ready
 * instances, which skips the providers.
 */
package de.elvetra.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.backend.QuizAdServiceClient;
import de.elvetra.data.Prefs;
import de.elvetra.paid.jobs.JobOfferHandler;

public final class AppModule_ProvidesJobOfferHandlerFactory implements Factory<JobOfferHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<QuizAdServiceClient> quizAdServiceProvider;

  private final Provider<Prefs> prefsProvider;

  private AppModule_ProvidesJobOfferHandlerFactory(Provider<Context> contextProvider,
      Provider<QuizAdServiceClient> quizAdServiceProvider, Provider<Prefs> prefsProvider) {
    this.contextProvider = contextProvider;
    this.quizAdServiceProvider = quizAdServiceProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public JobOfferHandler get() {
    // The three providers are queried in argument order, Context first and Prefs last, each time
    // get() is called.
    return providesJobOfferHandler(contextProvider.get(), quizAdServiceProvider.get(), prefsProvider.get());
  }

  public static AppModule_ProvidesJobOfferHandlerFactory create(
      Provider<Context> contextProvider, Provider<QuizAdServiceClient> quizAdServiceProvider,
      Provider<Prefs> prefsProvider) {
    return new AppModule_ProvidesJobOfferHandlerFactory(contextProvider, quizAdServiceProvider, prefsProvider);
  }

  public static JobOfferHandler providesJobOfferHandler(Context context,
      QuizAdServiceClient quizAdService, Prefs prefs) {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesJobOfferHandler(context, quizAdService, prefs));
  }
}

/*
 * Supplies a NameGenerator by resolving a Context from its provider and passing it to AppModule's
 * provides method, with a new resolution on each get() call.
 */
package de.elvetra.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.quiz.live.NameGenerator;

public final class AppModule_ProvidesNameGeneratorFactory implements Factory<NameGenerator> {
  private final Provider<Context> contextProvider;

  private AppModule_ProvidesNameGeneratorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NameGenerator get() {
    return providesNameGenerator(contextProvider.get());
  }

  public static AppModule_ProvidesNameGeneratorFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidesNameGeneratorFactory(contextProvider);
  }

  public static NameGenerator providesNameGenerator(Context context) {
    // checkNotNullFromProvides throws NullPointerException rather than let a null NameGenerator
    // reach injection sites.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesNameGenerator(context));
  }
}

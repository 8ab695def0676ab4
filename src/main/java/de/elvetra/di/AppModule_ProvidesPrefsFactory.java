/*
 * Supplies Prefs by fetching a Context when get() runs and delegating to AppModule, whose result
 * must not be null.
 */
package de.elvetra.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.data.Prefs;

public final class AppModule_ProvidesPrefsFactory implements Factory<Prefs> {
  private final Provider<Context> contextProvider;

  private AppModule_ProvidesPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Prefs get() {
    return providesPrefs(contextProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to wrap a Context provider in this
   * factory.
   */
  public static AppModule_ProvidesPrefsFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidesPrefsFactory(contextProvider);
  }

  public static Prefs providesPrefs(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesPrefs(context));
  }
}

/*
 * Supplies a Tracker by resolving a Context on each get() call and handing it to AppModule. A null
 * result is rejected with a NullPointerException.
 */
package de.elvetra.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.tracking.Tracker;

public final class AppModule_ProvidesTrackerFactory implements Factory<Tracker> {
  private final Provider<Context> contextProvider;

  private AppModule_ProvidesTrackerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Tracker get() {
    return providesTracker(contextProvider.get());
  }

  /**
   * Each call allocates a new factory around the given provider.
   */
  public static AppModule_ProvidesTrackerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidesTrackerFactory(contextProvider);
  }

  public static Tracker providesTracker(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesTracker(context));
  }
}

/*
 * Supplies an Executor from CoroutinesModule. The factory needs no dependencies, so every create()
 * call returns one shared factory kept in a nested holder class.
 */
package de.elvetra.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class CoroutinesModule_ProvidesExecutorFactory implements Factory<Executor> {
  @Override
  public Executor get() {
    return providesExecutor();
  }

  public static CoroutinesModule_ProvidesExecutorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Executor providesExecutor() {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.providesExecutor());
  }

  /**
   * The JVM initialises this class on first access to INSTANCE, so the shared factory is created
   * lazily and once.
   */
  private static final class InstanceHolder {
    static final CoroutinesModule_ProvidesExecutorFactory INSTANCE = new CoroutinesModule_ProvidesExecutorFactory();
  }
}

/*
 * Supplies KeyModule's true value as a boxed Boolean. create always returns one shared instance,
 * which the holder class builds the first time it is loaded.
 */
package de.elvetra.ui.jobmarket;

import dagger.internal.Factory;

public final class JobMarketViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static JobMarketViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return JobMarketViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class loads only when create first reads INSTANCE, which defers building the
   * instance until then.
   */
  private static final class InstanceHolder {
    static final JobMarketViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JobMarketViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

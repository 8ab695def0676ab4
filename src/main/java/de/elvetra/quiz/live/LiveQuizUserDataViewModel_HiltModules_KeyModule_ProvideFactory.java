/*
 * Supplies the Boolean true for LiveQuizUserDataViewModel's key-map entry: get and provide both
 * delegate to KeyModule.provide, and create always returns one shared instance.
 */
package de.elvetra.quiz.live;

import dagger.internal.Factory;

public final class LiveQuizUserDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LiveQuizUserDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LiveQuizUserDataViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized only when create first reads INSTANCE, and class
   * initialization ensures a single instance across threads.
   */
  private static final class InstanceHolder {
    static final LiveQuizUserDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveQuizUserDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

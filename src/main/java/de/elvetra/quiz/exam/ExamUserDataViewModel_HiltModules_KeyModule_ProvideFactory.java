/*
 * Supplies the Boolean true for ExamUserDataViewModel's key-map entry: get and provide both
 * delegate to KeyModule.provide, and create always returns one shared instance.
 */
package de.elvetra.quiz.exam;

import dagger.internal.Factory;

public final class ExamUserDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExamUserDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExamUserDataViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized only when create first reads INSTANCE, and class
   * initialization ensures a single instance across threads.
   */
  private static final class InstanceHolder {
    static final ExamUserDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExamUserDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

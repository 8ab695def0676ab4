/*
 * Records LiveQuizUserDataViewModel's fully qualified class name as a string, with a static field
 * typed to that class.
 */
package de.elvetra.quiz.live;

public final class LiveQuizUserDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LiveQuizUserDataViewModel keepFieldType;

  public static String lazyClassKeyName = "de.elvetra.quiz.live.LiveQuizUserDataViewModel";
}

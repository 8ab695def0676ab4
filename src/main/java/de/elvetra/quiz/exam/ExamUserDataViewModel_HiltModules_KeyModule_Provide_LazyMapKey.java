/*
 * Records ExamUserDataViewModel's fully qualified class name as a string, with a static field
 * typed to that class.
 */
package de.elvetra.quiz.exam;

public final class ExamUserDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ExamUserDataViewModel keepFieldType;

  public static String lazyClassKeyName = "de.elvetra.quiz.exam.ExamUserDataViewModel";
}

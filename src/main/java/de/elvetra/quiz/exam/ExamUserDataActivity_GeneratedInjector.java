/*
 * Declares the one method that hands an ExamUserDataActivity to a component for injection.
 */
package de.elvetra.quiz.exam;

public interface ExamUserDataActivity_GeneratedInjector {
  void injectExamUserDataActivity(ExamUserDataActivity examUserDataActivity);
}

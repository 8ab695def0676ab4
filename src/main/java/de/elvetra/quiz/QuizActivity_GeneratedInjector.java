/*
 * Declares the hook the component uses to fill a QuizActivity's fields.
 */
package de.elvetra.quiz;

public interface QuizActivity_GeneratedInjector {
  void injectQuizActivity(QuizActivity quizActivity);
}

/*
 * The component method that fills a LearningCardActivity's injectable fields.
 */
package de.elvetra.ui.learning_card;

public interface LearningCardActivity_GeneratedInjector {
  void injectLearningCardActivity(LearningCardActivity learningCardActivity);
}

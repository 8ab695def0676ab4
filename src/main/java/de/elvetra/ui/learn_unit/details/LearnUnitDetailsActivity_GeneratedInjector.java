/*
 * The component method that fills a LearnUnitDetailsActivity's injectable fields.
 */
package de.elvetra.ui.learn_unit.details;

public interface LearnUnitDetailsActivity_GeneratedInjector {
  void injectLearnUnitDetailsActivity(LearnUnitDetailsActivity learnUnitDetailsActivity);
}

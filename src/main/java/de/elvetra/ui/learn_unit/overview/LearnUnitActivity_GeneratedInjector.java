/*
 * The component method that fills a LearnUnitActivity's injectable fields.
 */
package de.elvetra.ui.learn_unit.overview;

public interface LearnUnitActivity_GeneratedInjector {
  void injectLearnUnitActivity(LearnUnitActivity learnUnitActivity);
}

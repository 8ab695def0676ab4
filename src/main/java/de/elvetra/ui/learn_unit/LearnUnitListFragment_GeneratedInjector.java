/*
 * Declares the single hook through which a LearnUnitListFragment receives its injected fields.
 */
package de.elvetra.ui.learn_unit;

public interface LearnUnitListFragment_GeneratedInjector {
  void injectLearnUnitListFragment(LearnUnitListFragment learnUnitListFragment);
}

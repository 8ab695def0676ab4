/*
 * Declares the one call that injects dependencies into a LearnPlanFragment.
 */
package de.elvetra.ui.learn_plan;

public interface LearnPlanFragment_GeneratedInjector {
  void injectLearnPlanFragment(LearnPlanFragment learnPlanFragment);
}

/*
 * Declares the one call that injects dependencies into a LearnPlanActivity.
 */
package de.elvetra.ui.learn_plan;

public interface LearnPlanActivity_GeneratedInjector {
  void injectLearnPlanActivity(LearnPlanActivity learnPlanActivity);
}

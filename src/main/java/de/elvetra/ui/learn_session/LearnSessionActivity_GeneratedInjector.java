/*
 * Declares the one call that injects dependencies into a LearnSessionActivity.
 */
package de.elvetra.ui.learn_session;

public interface LearnSessionActivity_GeneratedInjector {
  void injectLearnSessionActivity(LearnSessionActivity learnSessionActivity);
}

/*
 * Declares the component call that injects a given StatsActivity.
 */
package de.elvetra.ui.stats;

public interface StatsActivity_GeneratedInjector {
  void injectStatsActivity(StatsActivity statsActivity);
}

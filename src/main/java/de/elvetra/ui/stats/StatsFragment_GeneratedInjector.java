/*
 * Declares the component call that injects a given StatsFragment.
 */
package de.elvetra.ui.stats;

public interface StatsFragment_GeneratedInjector {
  void injectStatsFragment(StatsFragment statsFragment);
}

/*
 * Holds JobMarketViewModel's qualified class name as a string key for KeyModule's map entry.
 */
package de.elvetra.ui.jobmarket;

public final class JobMarketViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static JobMarketViewModel keepFieldType;

  public static String lazyClassKeyName = "de.elvetra.ui.jobmarket.JobMarketViewModel";
}

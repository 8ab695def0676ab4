/*
 * Declares the call a dependency component provides to set an ActivitySplash's fields.
 */
package de.elvetra.ui;

public interface ActivitySplash_GeneratedInjector {
  void injectActivitySplash(ActivitySplash activitySplash);
}

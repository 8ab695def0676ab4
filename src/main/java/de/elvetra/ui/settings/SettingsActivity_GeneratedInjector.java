/*
 * Declares the component call that injects a given SettingsActivity.
 */
package de.elvetra.ui.settings;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}

/*
 * Declares the component call that injects a given SettingsFragment.
 */
package de.elvetra.ui.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}

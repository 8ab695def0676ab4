/*
 * Declares the one call that injects dependencies into a ConfigurationsFragment.
 */
package de.elvetra.ui.learn_session;

public interface ConfigurationsFragment_GeneratedInjector {
  void injectConfigurationsFragment(ConfigurationsFragment configurationsFragment);
}

/*
 * Declares the call a dependency component provides to set a NavigationActivity's fields.
 */
package de.elvetra.ui;

public interface NavigationActivity_GeneratedInjector {
  void injectNavigationActivity(NavigationActivity navigationActivity);
}

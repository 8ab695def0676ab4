/*
 * Declares the call a dependency component provides to set a PinActivity's fields.
 */
package de.elvetra.ui;

public interface PinActivity_GeneratedInjector {
  void injectPinActivity(PinActivity pinActivity);
}

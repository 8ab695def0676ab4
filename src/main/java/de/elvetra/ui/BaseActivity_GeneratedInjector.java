/*
 * Declares the call a dependency component provides to set a BaseActivity's fields.
 */
package de.elvetra.ui;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}

/*
 * SingletonCImpl implements it by setting App.prefs in injectApp.
 */
package de.elvetra;

/**
 * Implemented by the singleton component; Hilt_App casts generatedComponent() to this type to
 * inject the application.
 */
public interface App_GeneratedInjector {
  void injectApp(App app);
}

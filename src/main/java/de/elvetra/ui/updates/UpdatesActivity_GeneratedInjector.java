package de.elvetra.ui.updates;

/**
 * Entry point that takes an UpdatesActivity whose fields are to be injected.
 */
public interface UpdatesActivity_GeneratedInjector {
  void injectUpdatesActivity(UpdatesActivity updatesActivity);
}

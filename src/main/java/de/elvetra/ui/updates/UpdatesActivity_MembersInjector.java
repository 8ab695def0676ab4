/*
 * Sets an UpdatesActivity's prefs field from a Prefs provider. injectMembers reads the provider
 * once per call and assigns the value through injectPrefs, which can also be called directly with
 * an existing Prefs.
 */
package de.elvetra.ui.updates;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.data.Prefs;

public final class UpdatesActivity_MembersInjector implements MembersInjector<UpdatesActivity> {
  private final Provider<Prefs> prefsProvider;

  private UpdatesActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<UpdatesActivity> create(Provider<Prefs> prefsProvider) {
    return new UpdatesActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(UpdatesActivity instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(UpdatesActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}

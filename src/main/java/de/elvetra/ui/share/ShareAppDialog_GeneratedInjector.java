/*
 * Declares the component call that injects a given ShareAppDialog.
 */
package de.elvetra.ui.share;

public interface ShareAppDialog_GeneratedInjector {
  void injectShareAppDialog(ShareAppDialog shareAppDialog);
}

/*
 * Declares the call a dependency component provides to set an LPService's fields.
 */
package de.elvetra.service;

public interface LPService_GeneratedInjector {
  void injectLPService(LPService lPService);
}

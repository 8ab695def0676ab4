/*
 * Declares the hook through which the component fills a PurchaseActivity's fields.
 */
package de.elvetra.paid;

public interface PurchaseActivity_GeneratedInjector {
  void injectPurchaseActivity(PurchaseActivity purchaseActivity);
}

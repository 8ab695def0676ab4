/*
 * Declares the one call that fills an ActivityJobMarket's injected fields.
 */
package de.elvetra.ui.jobmarket;

public interface ActivityJobMarket_GeneratedInjector {
    void injectActivityJobMarket(ActivityJobMarket activityJobMarket);
}

/*
 * Declares the one call that fills a HomeActivity's injected fields.
 */
package de.elvetra.ui.home;

public interface HomeActivity_GeneratedInjector {
    void injectHomeActivity(HomeActivity homeActivity);
}

/*
 * Entry point that the activity's component implements to fill a SearchActivity's fields.
 */
package de.elvetra.ui.search;

public interface SearchActivity_GeneratedInjector {
    void injectSearchActivity(SearchActivity searchActivity);
}

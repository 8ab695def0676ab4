/*
 * Declares the one call that fills an ActivityJobDetails' injected fields.
 */
package de.elvetra.ui.jobmarket;

public interface ActivityJobDetails_GeneratedInjector {
    void injectActivityJobDetails(ActivityJobDetails activityJobDetails);
}

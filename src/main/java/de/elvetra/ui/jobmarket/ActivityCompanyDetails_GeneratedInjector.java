/*
 * Declares the one call that fills an ActivityCompanyDetails' injected fields.
 */
package de.elvetra.ui.jobmarket;

public interface ActivityCompanyDetails_GeneratedInjector {
    void injectActivityCompanyDetails(ActivityCompanyDetails activityCompanyDetails);
}

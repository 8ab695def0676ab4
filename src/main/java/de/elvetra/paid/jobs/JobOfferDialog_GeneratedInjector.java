/*
 * Hilt_JobOfferDialog casts its component to this to inject the dialog.
 */
package de.elvetra.paid.jobs;

/**
 * Entry point that takes a JobOfferDialog whose fields are to be injected.
 */
public interface JobOfferDialog_GeneratedInjector {
  void injectJobOfferDialog(JobOfferDialog jobOfferDialog);
}

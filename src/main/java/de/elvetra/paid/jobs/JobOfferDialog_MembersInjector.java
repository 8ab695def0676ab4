/*
 * Injects a JobOfferDialog's two fields, jobOfferHandler and tracker, reading each from its
 * provider at injection time. The static setters can also be called on their own.
 */
package de.elvetra.paid.jobs;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.tracking.Tracker;

public final class JobOfferDialog_MembersInjector implements MembersInjector<JobOfferDialog> {
  private final Provider<JobOfferHandler> jobOfferHandlerProvider;

  private final Provider<Tracker> trackerProvider;

  private JobOfferDialog_MembersInjector(Provider<JobOfferHandler> jobOfferHandlerProvider,
      Provider<Tracker> trackerProvider) {
    this.jobOfferHandlerProvider = jobOfferHandlerProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<JobOfferDialog> create(
      Provider<JobOfferHandler> jobOfferHandlerProvider, Provider<Tracker> trackerProvider) {
    return new JobOfferDialog_MembersInjector(jobOfferHandlerProvider, trackerProvider);
  }

  @Override
  public void injectMembers(JobOfferDialog instance) {
    // The handler is set before the tracker. If trackerProvider throws, the dialog is left with
    // only jobOfferHandler set.
    injectJobOfferHandler(instance, jobOfferHandlerProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectJobOfferHandler(JobOfferDialog instance,
      JobOfferHandler jobOfferHandler) {
    // This is a plain field write, so jobOfferHandler must be non-private in JobOfferDialog, which
    // shares this package.
    instance.jobOfferHandler = jobOfferHandler;
  }

  public static void injectTracker(JobOfferDialog instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}

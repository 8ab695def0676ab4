/*
 * Fills an ActivityCompanyDetails' two dependencies from providers on each injectMembers call. The
 * tracker is declared in BaseActivity, so that class's injector assigns it first. Then the ad
 * service client is set by this class's own static helper. create is the only way to build an
 * instance.
 */
package de.elvetra.ui.jobmarket;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.backend.QuizAdServiceClient;
import de.elvetra.tracking.Tracker;
import de.elvetra.ui.BaseActivity_MembersInjector;

public final class ActivityCompanyDetails_MembersInjector implements MembersInjector<ActivityCompanyDetails> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<QuizAdServiceClient> adClientProvider;

  private ActivityCompanyDetails_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<QuizAdServiceClient> adClientProvider) {
    this.trackerProvider = trackerProvider;
    this.adClientProvider = adClientProvider;
  }

  @Override
  public void injectMembers(ActivityCompanyDetails instance) {
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider.get());
    injectAdClient(instance, adClientProvider.get());
  }

  public static MembersInjector<ActivityCompanyDetails> create(
      Provider<Tracker> trackerProvider, Provider<QuizAdServiceClient> adClientProvider) {
    return new ActivityCompanyDetails_MembersInjector(trackerProvider, adClientProvider);
  }

  /**
   * Assigns the field directly, for use without a full injectMembers pass.
   */
  public static void injectAdClient(ActivityCompanyDetails instance, QuizAdServiceClient adClient) {
    instance.adClient = adClient;
  }
}

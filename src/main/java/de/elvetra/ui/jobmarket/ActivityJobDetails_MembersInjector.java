/*
 * Fills an ActivityJobDetails' two dependencies from providers each time injectMembers runs.
 * BaseActivity's injector sets the inherited tracker first, then this class's helper sets the ad
 * service client. The private constructor leaves create as the only entry point.
 */
package de.elvetra.ui.jobmarket;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.elvetra.backend.QuizAdServiceClient;
import de.elvetra.tracking.Tracker;
import de.elvetra.ui.BaseActivity_MembersInjector;

public final class ActivityJobDetails_MembersInjector implements MembersInjector<ActivityJobDetails> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<QuizAdServiceClient> adClientProvider;

  private ActivityJobDetails_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<QuizAdServiceClient> adClientProvider) {
    this.trackerProvider = trackerProvider;
    this.adClientProvider = adClientProvider;
  }

  @Override
  public void injectMembers(ActivityJobDetails instance) {
    BaseActivity_MembersInjector.injectTracker(instance, trackerProvider.get());
    injectAdClient(instance, adClientProvider.get());
  }

  public static MembersInjector<ActivityJobDetails> create(
      Provider<Tracker> trackerProvider, Provider<QuizAdServiceClient> adClientProvider) {
    return new ActivityJobDetails_MembersInjector(trackerProvider, adClientProvider);
  }

  /**
   * Writes the field directly, for callers that already hold a client.
   */
  public static void injectAdClient(ActivityJobDetails instance, QuizAdServiceClient adClient) {
    instance.adClient = adClient;
  }
}

/*
 * Builds LearnSessionViewModel instances from arguments given at call time plus injected services.
 * create() stores a learn-unit repository provider and a tracker provider. get() takes pcode and
 * contentType from the caller, fetches the repository and tracker, and passes all four to
 * newInstance(), which calls the constructor.
 */
package de.elvetra.ui.learn_session;

import dagger.internal.Provider;

import de.elvetra.data.repository.LearnUnitRepository;
import de.elvetra.domain.LearnSession;
import de.elvetra.tracking.Tracker;

public final class LearnSessionViewModel_Factory {
  private final Provider<LearnUnitRepository> repoProvider;

  private final Provider<Tracker> trackerProvider;

  private LearnSessionViewModel_Factory(Provider<LearnUnitRepository> repoProvider,
      Provider<Tracker> trackerProvider) {
    this.repoProvider = repoProvider;
    this.trackerProvider = trackerProvider;
  }

  public static LearnSessionViewModel_Factory create(Provider<LearnUnitRepository> repoProvider,
      Provider<Tracker> trackerProvider) {
    return new LearnSessionViewModel_Factory(repoProvider, trackerProvider);
  }

  public static LearnSessionViewModel newInstance(String pcode,
      LearnSession.ContentType contentType, LearnUnitRepository repo, Tracker tracker) {
    return new LearnSessionViewModel(pcode, contentType, repo, tracker);
  }

  /**
   * Both providers are queried on each call, so whether view models share a repository or tracker
   * depends on how those providers are bound.
   */
  public LearnSessionViewModel get(String pcode, LearnSession.ContentType contentType) {
    return newInstance(pcode, contentType, repoProvider.get(), trackerProvider.get());
  }
}

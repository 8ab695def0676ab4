/*
 * Builds StatsViewModel instances from two kinds of input. Six values are chosen per call: mode,
 * pcode, content unit id and type, initial plan stats and the learn session. Four services come
 * from providers: the quiz repository, the unit repository, the job offer handler and the award
 * manager. get reads each service from its provider and passes everything to newInstance, which
 * calls the StatsViewModel constructor. The constructor is private, so a factory is obtained only
 * through create.
 */
package de.elvetra.ui.stats;

import dagger.internal.Provider;

import de.elvetra.data.repository.LearnUnitRepository;
import de.elvetra.data.repository.QuizRepository;
import de.elvetra.data.structures.LearnPlanStats;
import de.elvetra.domain.LearnSession;
import de.elvetra.paid.jobs.JobOfferHandler;
import de.elvetra.ui.badges.AwardManager;

public final class StatsViewModel_Factory {
  private final Provider<QuizRepository> repoProvider;

  private final Provider<LearnUnitRepository> unitRepoProvider;

  private final Provider<JobOfferHandler> jobOfferHandlerProvider;

  private final Provider<AwardManager> awardManagerProvider;

  private StatsViewModel_Factory(Provider<QuizRepository> repoProvider,
      Provider<LearnUnitRepository> unitRepoProvider, Provider<JobOfferHandler> jobOfferHandlerProvider,
      Provider<AwardManager> awardManagerProvider) {
    this.repoProvider = repoProvider;
    this.unitRepoProvider = unitRepoProvider;
    this.jobOfferHandlerProvider = jobOfferHandlerProvider;
    this.awardManagerProvider = awardManagerProvider;
  }

  /**
   * The four providers are read on every call, in constructor order. Each view model therefore
   * receives whatever those providers return at that moment.
   */
  public StatsViewModel get(StatsMode mode, String pcode, long contentUnitId,
      LearnSession.ContentType contentUnitType, LearnPlanStats initialLpStats, LearnSession learnSession) {
    return newInstance(mode, pcode, contentUnitId, contentUnitType, initialLpStats, learnSession, repoProvider.get(), unitRepoProvider.get(), jobOfferHandlerProvider.get(), awardManagerProvider.get());
  }

  public static StatsViewModel_Factory create(Provider<QuizRepository> repoProvider,
      Provider<LearnUnitRepository> unitRepoProvider, Provider<JobOfferHandler> jobOfferHandlerProvider,
      Provider<AwardManager> awardManagerProvider) {
    return new StatsViewModel_Factory(repoProvider, unitRepoProvider, jobOfferHandlerProvider, awardManagerProvider);
  }

  /**
   * Takes all ten constructor arguments in StatsViewModel's order. A view model can therefore be
   * built here with every service supplied directly and no provider involved.
   */
  public static StatsViewModel newInstance(StatsMode mode, String pcode, long contentUnitId,
      LearnSession.ContentType contentUnitType, LearnPlanStats initialLpStats, LearnSession learnSession,
      QuizRepository repo, LearnUnitRepository unitRepo, JobOfferHandler jobOfferHandler,
      AwardManager awardManager) {
    return new StatsViewModel(mode, pcode, contentUnitId, contentUnitType, initialLpStats, learnSession, repo, unitRepo, jobOfferHandler, awardManager);
  }
}

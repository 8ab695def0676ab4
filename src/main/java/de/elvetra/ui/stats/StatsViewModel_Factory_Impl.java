/*
 * Adapts StatsViewModel_Factory to the StatsViewModel.Factory interface, and create forwards its
 * six arguments unchanged to the delegate's get. Both static methods wrap one new adapter in an
 * InstanceFactory, so the returned provider hands back that same adapter every time. They differ
 * only in returning a javax.inject or a dagger.internal Provider type.
 */
package de.elvetra.ui.stats;

import dagger.internal.InstanceFactory;

import de.elvetra.data.structures.LearnPlanStats;
import de.elvetra.domain.LearnSession;

import javax.inject.Provider;

public final class StatsViewModel_Factory_Impl implements StatsViewModel.Factory {
  private final StatsViewModel_Factory delegateFactory;

  StatsViewModel_Factory_Impl(StatsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public StatsViewModel create(StatsMode mode, String pcode, long contentUnitId,
      LearnSession.ContentType contentUnitType, LearnPlanStats initialLpStats, LearnSession learnSession) {
    return delegateFactory.get(mode, pcode, contentUnitId, contentUnitType, initialLpStats, learnSession);
  }

  public static Provider<StatsViewModel.Factory> create(StatsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new StatsViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<StatsViewModel.Factory> createFactoryProvider(
      StatsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new StatsViewModel_Factory_Impl(delegateFactory));
  }
}

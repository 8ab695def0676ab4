/*
 * Adapts LearnPlanViewModel_Factory to the LearnPlanViewModel.Factory interface, where
 * create(pcode, contentType) forwards to the delegate's get(). The static methods wrap a new
 * adapter as either a javax.inject Provider or a dagger.internal Provider.
 */
package de.elvetra.ui.learn_plan;

import dagger.internal.InstanceFactory;

import de.elvetra.domain.LearnSession;

import javax.inject.Provider;

public final class LearnPlanViewModel_Factory_Impl implements LearnPlanViewModel.Factory {
  private final LearnPlanViewModel_Factory delegateFactory;

  LearnPlanViewModel_Factory_Impl(LearnPlanViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LearnPlanViewModel create(String pcode, LearnSession.ContentType contentType) {
    return delegateFactory.get(pcode, contentType);
  }

  public static Provider<LearnPlanViewModel.Factory> create(
      LearnPlanViewModel_Factory delegateFactory) {
    // InstanceFactory holds this single adapter, so each get() on the returned provider yields the
    // same object.
    return InstanceFactory.create(new LearnPlanViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LearnPlanViewModel.Factory> createFactoryProvider(
      LearnPlanViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LearnPlanViewModel_Factory_Impl(delegateFactory));
  }
}

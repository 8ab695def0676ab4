/*
 * Adapts LearnUnitViewModel_Factory to the LearnUnitViewModel.Factory interface by forwarding
 * create(pcode) to the delegate's get. Each static method wraps one new adapter in an
 * InstanceFactory, which returns that same adapter every time. The two methods differ only in the
 * Provider type they return, javax.inject or dagger.internal.
 */
package de.elvetra.ui.learn_unit.overview;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LearnUnitViewModel_Factory_Impl implements LearnUnitViewModel.Factory {
  private final LearnUnitViewModel_Factory delegateFactory;

  LearnUnitViewModel_Factory_Impl(LearnUnitViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LearnUnitViewModel create(String pcode) {
    return delegateFactory.get(pcode);
  }

  public static Provider<LearnUnitViewModel.Factory> create(
      LearnUnitViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LearnUnitViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LearnUnitViewModel.Factory> createFactoryProvider(
      LearnUnitViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LearnUnitViewModel_Factory_Impl(delegateFactory));
  }
}

/*
 * Implements LearnUnitListViewModel.Factory by forwarding create(listMode, categoryResolver)
 * unchanged to LearnUnitListViewModel_Factory.get, which adds the injected collaborators. The
 * static create and createFactoryProvider both return an InstanceFactory around one new wrapper,
 * so every lookup through that provider yields the same factory object.
 */
package de.elvetra.ui.learn_unit;

import dagger.internal.InstanceFactory;

import de.elvetra.util.CategoryResolver;

import javax.inject.Provider;

public final class LearnUnitListViewModel_Factory_Impl implements LearnUnitListViewModel.Factory {
  private final LearnUnitListViewModel_Factory delegateFactory;

  LearnUnitListViewModel_Factory_Impl(LearnUnitListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LearnUnitListViewModel create(LearnUnitListMode listMode,
      CategoryResolver categoryResolver) {
    return delegateFactory.get(listMode, categoryResolver);
  }

  public static Provider<LearnUnitListViewModel.Factory> create(
      LearnUnitListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LearnUnitListViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LearnUnitListViewModel.Factory> createFactoryProvider(
      LearnUnitListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LearnUnitListViewModel_Factory_Impl(delegateFactory));
  }
}

/*
 * Adapts LearnSessionViewModel_Factory to the LearnSessionViewModel.Factory interface, where
 * create(pcode, contentType) forwards to the delegate's get(). The static methods wrap a new
 * adapter as either a javax.inject Provider or a dagger.internal Provider.
 */
package de.elvetra.ui.learn_session;

import dagger.internal.InstanceFactory;

import de.elvetra.domain.LearnSession;

import javax.inject.Provider;

public final class LearnSessionViewModel_Factory_Impl implements LearnSessionViewModel.Factory {
  private final LearnSessionViewModel_Factory delegateFactory;

  LearnSessionViewModel_Factory_Impl(LearnSessionViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LearnSessionViewModel create(String pcode, LearnSession.ContentType contentType) {
    return delegateFactory.get(pcode, contentType);
  }

  public static Provider<LearnSessionViewModel.Factory> create(
      LearnSessionViewModel_Factory delegateFactory) {
    // InstanceFactory holds this single adapter, so each get() on the returned provider yields the
    // same object.
    return InstanceFactory.create(new LearnSessionViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LearnSessionViewModel.Factory> createFactoryProvider(
      LearnSessionViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LearnSessionViewModel_Factory_Impl(delegateFactory));
  }
}

/*
 * Adapts LearningCardsViewModel_Factory to the LearningCardsViewModel.Factory interface,
 * forwarding create(learnSession) to the delegate's get. Both static methods wrap one new adapter
 * in an InstanceFactory, which always returns that same adapter. They differ only in whether a
 * javax.inject or a dagger.internal Provider is returned.
 */
package de.elvetra.ui.learning_card;

import dagger.internal.InstanceFactory;

import de.elvetra.domain.LearnSession;

import javax.inject.Provider;

public final class LearningCardsViewModel_Factory_Impl implements LearningCardsViewModel.Factory {
  private final LearningCardsViewModel_Factory delegateFactory;

  LearningCardsViewModel_Factory_Impl(LearningCardsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LearningCardsViewModel create(LearnSession learnSession) {
    return delegateFactory.get(learnSession);
  }

  public static Provider<LearningCardsViewModel.Factory> create(
      LearningCardsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LearningCardsViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LearningCardsViewModel.Factory> createFactoryProvider(
      LearningCardsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LearningCardsViewModel_Factory_Impl(delegateFactory));
  }
}

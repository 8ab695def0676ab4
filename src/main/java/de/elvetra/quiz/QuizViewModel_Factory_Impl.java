/*
 * Adapts QuizViewModel_Factory to the QuizViewModel.Factory interface, so callers create view
 * models by passing only a LearnSession. The adapter is wrapped in an InstanceFactory so Dagger
 * can inject it.
 */
package de.elvetra.quiz;

import dagger.internal.InstanceFactory;

import de.elvetra.domain.LearnSession;

import javax.inject.Provider;

public final class QuizViewModel_Factory_Impl implements QuizViewModel.Factory {
  private final QuizViewModel_Factory delegateFactory;

  QuizViewModel_Factory_Impl(QuizViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public QuizViewModel create(LearnSession learnSession) {
    return delegateFactory.get(learnSession);
  }

  public static Provider<QuizViewModel.Factory> create(QuizViewModel_Factory delegateFactory) {
    // InstanceFactory always returns this single wrapper object.
    return InstanceFactory.create(new QuizViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create, typed as Dagger's Provider rather than javax.inject.Provider.
   */
  public static dagger.internal.Provider<QuizViewModel.Factory> createFactoryProvider(
      QuizViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new QuizViewModel_Factory_Impl(delegateFactory));
  }
}

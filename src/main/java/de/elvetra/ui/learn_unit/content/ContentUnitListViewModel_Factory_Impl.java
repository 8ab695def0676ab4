/*
 * Implements ContentUnitListViewModel.Factory by passing pcode and contentType straight through to
 * ContentUnitListViewModel_Factory.get, which adds the repository. Both static methods wrap one
 * new wrapper in an InstanceFactory, so the provider they return hands out that same factory
 * instance on every request. They differ only in which Provider interface the result is declared
 * as.
 */
package de.elvetra.ui.learn_unit.content;

import dagger.internal.InstanceFactory;

import de.elvetra.domain.LearnSession;

import javax.inject.Provider;

public final class ContentUnitListViewModel_Factory_Impl implements ContentUnitListViewModel.Factory {
  private final ContentUnitListViewModel_Factory delegateFactory;

  ContentUnitListViewModel_Factory_Impl(ContentUnitListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ContentUnitListViewModel create(String pcode, LearnSession.ContentType contentType) {
    return delegateFactory.get(pcode, contentType);
  }

  public static Provider<ContentUnitListViewModel.Factory> create(
      ContentUnitListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ContentUnitListViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ContentUnitListViewModel.Factory> createFactoryProvider(
      ContentUnitListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ContentUnitListViewModel_Factory_Impl(delegateFactory));
  }
}

/*
 * Adapts LearnUnitListAdapter_Factory to the LearnUnitListAdapter.Factory interface, so callers
 * pass only the four runtime arguments while the delegate supplies the injected ones. Both static
 * methods wrap a new instance in an InstanceFactory, giving a provider that returns that same
 * factory object every time. They differ only in which Provider type they declare.
 */
package de.elvetra.ui.learn_unit;

import android.content.Context;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LearnUnitListAdapter_Factory_Impl implements LearnUnitListAdapter.Factory {
  private final LearnUnitListAdapter_Factory delegateFactory;

  LearnUnitListAdapter_Factory_Impl(LearnUnitListAdapter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LearnUnitListAdapter create(Context context, LearnUnitListMode listMode,
      LearnUnitHandler handler, LearnUnitOnClickListener onClickListener) {
    return delegateFactory.get(context, listMode, handler, onClickListener);
  }

  public static Provider<LearnUnitListAdapter.Factory> create(
      LearnUnitListAdapter_Factory delegateFactory) {
    return InstanceFactory.create(new LearnUnitListAdapter_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LearnUnitListAdapter.Factory> createFactoryProvider(
      LearnUnitListAdapter_Factory delegateFactory) {
    return InstanceFactory.create(new LearnUnitListAdapter_Factory_Impl(delegateFactory));
  }
}

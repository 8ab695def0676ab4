/*
 * Registers JobMarketViewModel under its class key in two maps. BindsModule puts the view model
 * itself into a map of ViewModel values. KeyModule puts the value true under the same key.
 */
package de.elvetra.ui.jobmarket;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class JobMarketViewModel_HiltModules {
  private JobMarketViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(JobMarketViewModel.class)
    public abstract ViewModel binds(JobMarketViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(JobMarketViewModel.class)
    public static boolean provide() {
      // The value carries no data; only the presence of the key matters.
      return true;
    }
  }
}

package de.elvetra.quiz.live;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LiveQuizUserDataViewModel_HiltModules {
  private LiveQuizUserDataViewModel_HiltModules() {
  }

  /**
   * Binds {@link de.elvetra.quiz.live.LiveQuizUserDataViewModel} into the
   * {@code Class<?>}-keyed {@link ViewModel} multibinding map.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The lazy class key stores the class by name, so the view model class loads only when its
     * entry is looked up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LiveQuizUserDataViewModel.class)
    public abstract ViewModel binds(LiveQuizUserDataViewModel arg);
  }

  /**
   * Provides the map key for {@link de.elvetra.quiz.live.LiveQuizUserDataViewModel} in the
   * {@code Class<?>}-keyed {@code Boolean} multibinding map.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LiveQuizUserDataViewModel.class)
    public static boolean provide() {
      // Always true; only the key's presence matters.
      return true;
    }
  }
}

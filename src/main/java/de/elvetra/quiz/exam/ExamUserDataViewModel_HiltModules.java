package de.elvetra.quiz.exam;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExamUserDataViewModel_HiltModules {
  private ExamUserDataViewModel_HiltModules() {
  }

  /**
   * Binds {@link de.elvetra.quiz.exam.ExamUserDataViewModel} into the
   * {@code Class<?>}-keyed {@link ViewModel} multibinding map.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The lazy class key holds the class by name, so the view model class is not loaded until its
     * entry is looked up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ExamUserDataViewModel.class)
    public abstract ViewModel binds(ExamUserDataViewModel arg);
  }

  /**
   * Provides the map key for {@link de.elvetra.quiz.exam.ExamUserDataViewModel} in the
   * {@code Class<?>}-keyed {@code Boolean} multibinding map.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExamUserDataViewModel.class)
    public static boolean provide() {
      // Always true; only the key's presence in the map matters.
      return true;
    }
  }
}

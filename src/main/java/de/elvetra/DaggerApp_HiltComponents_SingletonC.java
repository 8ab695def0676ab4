package de.elvetra;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.elvetra.backend.QuizAdServiceClient;
import de.elvetra.backend.QuizServiceClient;
import de.elvetra.billing.BillingHandler;
import de.elvetra.billing.PurchaseActivator;
import de.elvetra.data.CourseManager;
import de.elvetra.data.Prefs;
import de.elvetra.data.QuizDatabase;
import de.elvetra.data.datasource.LearnUnitPagingProvider;
import de.elvetra.data.structures.QuizStateManager_Factory;
import de.elvetra.data.repository.LearnUnitRepository;
import de.elvetra.data.repository.QuizRepository;
import de.elvetra.di.AppModule_ProvidesAwardManagerFactory;
import de.elvetra.di.AppModule_ProvidesBillingHandlerFactory;
import de.elvetra.di.AppModule_ProvidesJobOfferHandlerFactory;
import de.elvetra.di.AppModule_ProvidesNameGeneratorFactory;
import de.elvetra.di.AppModule_ProvidesPrefsFactory;
import de.elvetra.di.AppModule_ProvidesPurchaseActivatorFactory;
import de.elvetra.di.AppModule_ProvidesTrackerFactory;
import de.elvetra.di.CoroutinesModule_ProvidesExecutorFactory;
import de.elvetra.di.DataModule_ProvidesCourseManagerFactory;
import de.elvetra.di.DataModule_ProvidesLearnUnitPagingProviderFactory;
import de.elvetra.di.DataModule_ProvidesLearnUnitRepositoryFactory;
import de.elvetra.di.DataModule_ProvidesQuizDatabaseFactory;
import de.elvetra.di.DataModule_ProvidesQuizRepositoryFactory;
import de.elvetra.di.NetworkModule;
import de.elvetra.di.NetworkModule_ProvideQuizAdServiceFactory;
import de.elvetra.di.NetworkModule_ProvideQuizServiceFactory;
import de.elvetra.domain.LearnSessionFactory_Factory;
import de.elvetra.paid.PurchaseActivity;
import de.elvetra.paid.PurchaseActivity_GeneratedInjector;
import de.elvetra.paid.PurchaseActivity_MembersInjector;
import de.elvetra.paid.PurchaseViewModel_Factory;
import de.elvetra.paid.PurchaseViewModel_Factory_Impl;
import de.elvetra.paid.jobs.JobOfferHandler;
import de.elvetra.quiz.live.NameGenerator;
import de.elvetra.tracking.Tracker;
import de.elvetra.ui.ActivitySplash;
import de.elvetra.ui.ActivitySplash_GeneratedInjector;
import de.elvetra.ui.ActivitySplash_MembersInjector;
import de.elvetra.ui.BaseActivity;
import de.elvetra.ui.BaseActivity_GeneratedInjector;
import de.elvetra.ui.BaseActivity_MembersInjector;
import de.elvetra.ui.badges.AwardManager;
import de.elvetra.ui.learn_unit.content.ContentUnitListFragment;
import de.elvetra.ui.learn_unit.content.ContentUnitListFragment_GeneratedInjector;
import de.elvetra.ui.learn_unit.content.ContentUnitListFragment_MembersInjector;
import de.elvetra.ui.learn_unit.content.ContentUnitListViewModel_Factory;
import de.elvetra.ui.learn_unit.content.ContentUnitListViewModel_Factory_Impl;
import de.elvetra.ui.learn_unit.details.LearnUnitDetailsActivity;
import de.elvetra.ui.learn_unit.details.LearnUnitDetailsActivity_GeneratedInjector;
import de.elvetra.ui.learn_unit.details.LearnUnitDetailsActivity_MembersInjector;
import de.elvetra.ui.learn_unit.overview.LearnUnitActivity;
import de.elvetra.ui.learn_unit.overview.LearnUnitActivity_GeneratedInjector;
import de.elvetra.ui.learn_unit.overview.LearnUnitActivity_MembersInjector;
import de.elvetra.ui.learn_unit.overview.LearnUnitViewModel_Factory;
import de.elvetra.ui.learn_unit.overview.LearnUnitViewModel_Factory_Impl;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

/**
 * The app's dependency graph, written by hand in the shape of the component that Dagger generates
 * for a @HiltAndroidApp (no annotation processor runs in this build). The singleton component
 * provides what the modules in di/ provide; the activity-retained, activity, fragment, view-model,
 * view and service components below it implement the checked-in *_GeneratedInjector interfaces
 * with the checked-in factories and members injectors. @Singleton bindings are held once
 * (DoubleCheck); the others are created per request, as their modules say.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  private DaggerApp_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public SingletonCImpl build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  public static final class SingletonCImpl implements App_GeneratedInjector,
      ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    final Provider<Context> contextProvider;

    final Provider<Application> applicationProvider;

    final Provider<Tracker> trackerProvider;

    final Provider<Prefs> prefsProvider;

    final Provider<AwardManager> awardManagerProvider;

    final Provider<NameGenerator> nameGeneratorProvider;

    final Provider<QuizDatabase> quizDatabaseProvider;

    final Provider<OkHttpClient> httpClientProvider;

    final Provider<Executor> executorProvider;

    final Provider<QuizServiceClient> quizServiceClientProvider;

    final Provider<QuizAdServiceClient> quizAdServiceClientProvider;

    final Provider<QuizRepository> quizRepositoryProvider;

    final Provider<LearnUnitRepository> learnUnitRepositoryProvider;

    final Provider<CourseManager> courseManagerProvider;

    final Provider<PurchaseActivator> purchaseActivatorProvider;

    final Provider<BillingHandler> billingHandlerProvider;

    final Provider<JobOfferHandler> jobOfferHandlerProvider;

    final Provider<LearnUnitPagingProvider> learnUnitPagingProvider;

    SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.contextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
      this.applicationProvider = ApplicationContextModule_ProvideApplicationFactory.create(applicationContextModule);
      this.trackerProvider = DoubleCheck.provider(AppModule_ProvidesTrackerFactory.create(contextProvider));
      this.prefsProvider = DoubleCheck.provider(AppModule_ProvidesPrefsFactory.create(contextProvider));
      this.awardManagerProvider = DoubleCheck.provider(AppModule_ProvidesAwardManagerFactory.create(prefsProvider, trackerProvider));
      this.nameGeneratorProvider = DoubleCheck.provider(AppModule_ProvidesNameGeneratorFactory.create(contextProvider));
      this.quizDatabaseProvider = DoubleCheck.provider(DataModule_ProvidesQuizDatabaseFactory.create(contextProvider));
      this.httpClientProvider = DoubleCheck.provider(new Provider<OkHttpClient>() {
        @Override
        public OkHttpClient get() {
          return NetworkModule.INSTANCE.provideHttpClient();
        }
      });
      this.executorProvider = DoubleCheck.provider(CoroutinesModule_ProvidesExecutorFactory.create());
      this.quizServiceClientProvider = NetworkModule_ProvideQuizServiceFactory.create(httpClientProvider, prefsProvider);
      this.quizAdServiceClientProvider = NetworkModule_ProvideQuizAdServiceFactory.create(httpClientProvider);
      this.quizRepositoryProvider = DataModule_ProvidesQuizRepositoryFactory.create(quizDatabaseProvider, prefsProvider);
      this.learnUnitRepositoryProvider = DataModule_ProvidesLearnUnitRepositoryFactory.create(quizDatabaseProvider, quizServiceClientProvider, executorProvider, prefsProvider);
      this.courseManagerProvider = DataModule_ProvidesCourseManagerFactory.create(quizRepositoryProvider, quizServiceClientProvider, httpClientProvider);
      this.purchaseActivatorProvider = DoubleCheck.provider(AppModule_ProvidesPurchaseActivatorFactory.create(learnUnitRepositoryProvider));
      this.billingHandlerProvider = DoubleCheck.provider(AppModule_ProvidesBillingHandlerFactory.create(contextProvider, purchaseActivatorProvider));
      this.jobOfferHandlerProvider = DoubleCheck.provider(AppModule_ProvidesJobOfferHandlerFactory.create(contextProvider, quizAdServiceClientProvider, prefsProvider));
      this.learnUnitPagingProvider = DataModule_ProvidesLearnUnitPagingProviderFactory.create(learnUnitRepositoryProvider, billingHandlerProvider);
    }

    @Override
    public void injectApp(App app) {
      app.prefs = prefsProvider.get();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(this);
    }
  }

  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  private static final class ActivityRetainedCImpl implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
    final SingletonCImpl singletonCImpl;

    private final Provider<ActivityRetainedLifecycle> lifecycleProvider =
        DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }
  }

  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl);
    }
  }

  private static final class ActivityCImpl implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      BaseActivity_GeneratedInjector,
      ActivitySplash_GeneratedInjector,
      // a-overview: learn-unit overview, details and purchase screens
      LearnUnitActivity_GeneratedInjector,
      LearnUnitDetailsActivity_GeneratedInjector,
      PurchaseActivity_GeneratedInjector {
    final SingletonCImpl singletonCImpl;

    final ActivityRetainedCImpl activityRetainedCImpl;

    ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          ViewModelCImpl.keySet(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, this);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder();
    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      BaseActivity_MembersInjector.injectTracker(baseActivity, singletonCImpl.trackerProvider.get());
    }

    @Override
    public void injectActivitySplash(ActivitySplash activitySplash) {
      ActivitySplash_MembersInjector.create(singletonCImpl.trackerProvider, singletonCImpl.prefsProvider,
          singletonCImpl.quizDatabaseProvider, singletonCImpl.quizRepositoryProvider).injectMembers(activitySplash);
    }

    // a-overview: learn-unit overview, details and purchase screens
    @Override
    public void injectLearnUnitActivity(LearnUnitActivity learnUnitActivity) {
      LearnUnitActivity_MembersInjector.create(singletonCImpl.trackerProvider, singletonCImpl.prefsProvider,
          LearnUnitViewModel_Factory_Impl.createFactoryProvider(LearnUnitViewModel_Factory.create(
              singletonCImpl.learnUnitRepositoryProvider, singletonCImpl.courseManagerProvider)),
          singletonCImpl.learnUnitRepositoryProvider).injectMembers(learnUnitActivity);
    }

    @Override
    public void injectLearnUnitDetailsActivity(LearnUnitDetailsActivity learnUnitDetailsActivity) {
      LearnUnitDetailsActivity_MembersInjector.create(singletonCImpl.trackerProvider, singletonCImpl.prefsProvider,
          singletonCImpl.quizRepositoryProvider, singletonCImpl.learnUnitRepositoryProvider,
          singletonCImpl.billingHandlerProvider, singletonCImpl.courseManagerProvider).injectMembers(learnUnitDetailsActivity);
    }

    @Override
    public void injectPurchaseActivity(PurchaseActivity purchaseActivity) {
      PurchaseActivity_MembersInjector.create(singletonCImpl.trackerProvider,
          PurchaseViewModel_Factory_Impl.createFactoryProvider(PurchaseViewModel_Factory.create(
              singletonCImpl.quizRepositoryProvider, singletonCImpl.billingHandlerProvider))).injectMembers(purchaseActivity);
      // the promo-code entry's fields (J20), not known to the checked-in members injector
      purchaseActivity.prefs = singletonCImpl.prefsProvider.get();
      purchaseActivity.purchaseActivator = singletonCImpl.purchaseActivatorProvider.get();
    }
  }

  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  private static final class FragmentCImpl implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      // a-overview: content-unit lists of the learn-unit overview
      ContentUnitListFragment_GeneratedInjector {
    final SingletonCImpl singletonCImpl;

    final ActivityRetainedCImpl activityRetainedCImpl;

    final ActivityCImpl activityCImpl;

    FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    // a-overview: content-unit lists of the learn-unit overview
    @Override
    public void injectContentUnitListFragment(ContentUnitListFragment contentUnitListFragment) {
      ContentUnitListFragment_MembersInjector.create(singletonCImpl.trackerProvider,
          ContentUnitListViewModel_Factory_Impl.createFactoryProvider(ContentUnitListViewModel_Factory.create(
              singletonCImpl.quizRepositoryProvider)),
          LearnSessionFactory_Factory.create(singletonCImpl.learnUnitRepositoryProvider),
          QuizStateManager_Factory.create(singletonCImpl.quizRepositoryProvider)).injectMembers(contentUnitListFragment);
    }
  }

  private static final class ViewCBuilder implements ViewComponentBuilder {
    private View view;

    @Override
    public ViewComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponent() {
      };
    }
  }

  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl);
    }
  }

  /**
   * Holds the @HiltViewModel classes: keySet() names them for the default view-model factory, and
   * getHiltViewModelMap() builds them from their checked-in factories.
   */
  private static final class ViewModelCImpl implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    final SingletonCImpl singletonCImpl;

    ViewModelCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    static Map<Class<?>, Boolean> keySet() {
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(0).build());
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(
          MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(0).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }
  }

  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl);
    }
  }

  private static final class ServiceCImpl implements ServiceComponent {
    final SingletonCImpl singletonCImpl;

    ServiceCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }
  }
}

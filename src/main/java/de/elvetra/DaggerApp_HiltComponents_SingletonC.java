/*
 * Builds the app's object graph as a tree of components that all point back to one SingletonCImpl.
 * Builder needs the ApplicationContextModule, and build() creates SingletonCImpl, whose
 * constructor wires every provider but creates no object until a first get(). Control then goes
 * down through builders: singleton to activity-retained and service, retained to activity, and
 * activity to fragment, view and view model. Each builder demands its seed object before build().
 * Lower components hold no providers of their own and read the singleton's fields, so unscoped
 * bindings give a new object per injection and DoubleCheck ones give one object per process.
 */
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
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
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
// a-quiz: quiz and stats entry points
import de.elvetra.quiz.QuizActivity;
import de.elvetra.quiz.QuizActivity_GeneratedInjector;
import de.elvetra.quiz.QuizActivity_MembersInjector;
import de.elvetra.quiz.QuizViewModel_Factory;
import de.elvetra.quiz.QuizViewModel_Factory_Impl;
import de.elvetra.ui.stats.StatsActivity;
import de.elvetra.ui.stats.StatsActivity_GeneratedInjector;
import de.elvetra.ui.stats.StatsFragment;
import de.elvetra.ui.stats.StatsFragment_GeneratedInjector;
import de.elvetra.ui.stats.StatsFragment_MembersInjector;
import de.elvetra.ui.stats.StatsViewModel_Factory;
import de.elvetra.ui.stats.StatsViewModel_Factory_Impl;
import de.elvetra.tracking.Tracker;
import de.elvetra.ui.ActivitySplash;
import de.elvetra.ui.ActivitySplash_GeneratedInjector;
import de.elvetra.ui.ActivitySplash_MembersInjector;
import de.elvetra.ui.BaseActivity;
import de.elvetra.ui.BaseActivity_GeneratedInjector;
import de.elvetra.ui.BaseActivity_MembersInjector;
import de.elvetra.ui.badges.AwardManager;
// a-onboard: badges, settings, updates
import de.elvetra.ui.badges.BadgeActivity;
import de.elvetra.ui.badges.BadgeActivity_GeneratedInjector;
import de.elvetra.ui.badges.BadgeActivity_MembersInjector;
import de.elvetra.ui.badges.BadgeDialog;
import de.elvetra.ui.badges.BadgeDialog_GeneratedInjector;
import de.elvetra.ui.badges.BadgeDialog_MembersInjector;
import de.elvetra.ui.settings.SettingsActivity;
import de.elvetra.ui.settings.SettingsActivity_GeneratedInjector;
import de.elvetra.ui.settings.SettingsFragment;
import de.elvetra.ui.settings.SettingsFragment_GeneratedInjector;
import de.elvetra.ui.settings.SettingsFragment_MembersInjector;
import de.elvetra.ui.updates.UpdatesActivity;
import de.elvetra.ui.updates.UpdatesActivity_GeneratedInjector;
import de.elvetra.ui.updates.UpdatesActivity_MembersInjector;
// a-shell: start, Home, learn-unit list, share dialog, services
import de.elvetra.service.CourseCheckService;
import de.elvetra.service.CourseCheckService_GeneratedInjector;
import de.elvetra.service.CourseCheckService_MembersInjector;
import de.elvetra.service.CourseUpdateService;
import de.elvetra.service.CourseUpdateService_GeneratedInjector;
import de.elvetra.service.CourseUpdateService_MembersInjector;
import de.elvetra.service.LPService;
import de.elvetra.service.LPService_GeneratedInjector;
import de.elvetra.service.LPService_MembersInjector;
import de.elvetra.ui.NavigationActivity;
import de.elvetra.ui.NavigationActivity_GeneratedInjector;
import de.elvetra.ui.NavigationActivity_MembersInjector;
import de.elvetra.ui.home.HomeActivity;
import de.elvetra.ui.home.HomeActivity_GeneratedInjector;
import de.elvetra.ui.home.HomeActivity_MembersInjector;
import de.elvetra.ui.learn_unit.LearnUnitListAdapter;
import de.elvetra.ui.learn_unit.LearnUnitListAdapter_Factory;
import de.elvetra.ui.learn_unit.LearnUnitListAdapter_Factory_Impl;
import de.elvetra.ui.learn_unit.LearnUnitListFragment;
import de.elvetra.ui.learn_unit.LearnUnitListFragment_GeneratedInjector;
import de.elvetra.ui.learn_unit.LearnUnitListFragment_MembersInjector;
import de.elvetra.ui.learn_unit.LearnUnitListViewModel;
import de.elvetra.ui.learn_unit.LearnUnitListViewModel_Factory;
import de.elvetra.ui.learn_unit.LearnUnitListViewModel_Factory_Impl;
import de.elvetra.ui.share.ShareAppDialog;
import de.elvetra.ui.share.ShareAppDialog_GeneratedInjector;
import de.elvetra.ui.share.ShareAppDialog_MembersInjector;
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
 * view and service components below it implement the *_GeneratedInjector interfaces
 * with the generated factories and members injectors. @Singleton bindings are held once
 * (DoubleCheck); the others are created per request, as their modules say.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * Never instantiated; builder() is the only entry point, and the graph itself lives in
   * SingletonCImpl.
   */
  private DaggerApp_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * This is the one required seed; SingletonCImpl takes both the Context and the Application
     * from it.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null module fails here with a NullPointerException, and calling the setter again
      // replaces the earlier module.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public SingletonCImpl build() {
      // Throws IllegalStateException when applicationContextModule() was never called, before any
      // provider is wired.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Root of the graph. It injects App, and through the two entry-point interfaces Hilt's
   * activity-retained and service managers obtain their builders from it.
   */
  public static final class SingletonCImpl implements GeneratedComponent, App_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    final Provider<Context> contextProvider;

    final Provider<Application> applicationProvider;

    /**
     * Wrapped in DoubleCheck below, like prefs, award manager, name generator, database, HTTP
     * client, executor, purchase activator, billing handler and job-offer handler: each is one
     * object, created on first get() and reused afterwards.
     */
    final Provider<Tracker> trackerProvider;

    final Provider<Prefs> prefsProvider;

    final Provider<AwardManager> awardManagerProvider;

    /**
     * A single NameGenerator, which in this graph only LiveQuizUserDataViewModel receives.
     */
    final Provider<NameGenerator> nameGeneratorProvider;

    /**
     * One QuizDatabase per process; every repository, and ActivitySplash's direct injection, works
     * on this same instance.
     */
    final Provider<QuizDatabase> quizDatabaseProvider;

    final Provider<OkHttpClient> httpClientProvider;

    /**
     * One Executor for the process, shared by every LearnUnitRepository and by JobOfferRepository.
     */
    final Provider<Executor> executorProvider;

    /**
     * Unscoped: every get() runs the module factory again, so each injection site holds its own
     * service client, though all of them share the one OkHttpClient and, for this client, the one
     * Prefs.
     */
    final Provider<QuizServiceClient> quizServiceClientProvider;

    final Provider<QuizAdServiceClient> quizAdServiceClientProvider;

    /**
     * Also unscoped: each injection gets a new QuizRepository, but all of them sit on the single
     * QuizDatabase and Prefs.
     */
    final Provider<QuizRepository> quizRepositoryProvider;

    /**
     * A new repository on each get(), built over the database, a fresh QuizServiceClient, the
     * shared executor and Prefs.
     */
    final Provider<LearnUnitRepository> learnUnitRepositoryProvider;

    /**
     * A new course manager on each get(), and each one pulls its own QuizRepository and
     * QuizServiceClient when built.
     */
    final Provider<CourseManager> courseManagerProvider;

    final Provider<PurchaseActivator> purchaseActivatorProvider;

    /**
     * A single BillingHandler, shared by the paging provider, the list factories and the Home,
     * details, purchase and learn-unit list screens.
     */
    final Provider<BillingHandler> billingHandlerProvider;

    final Provider<JobOfferHandler> jobOfferHandlerProvider;

    /**
     * Unscoped: each use gets a new paging provider, built over a fresh LearnUnitRepository and
     * the single BillingHandler.
     */
    final Provider<LearnUnitPagingProvider> learnUnitPagingProvider;

    // a-shell: assisted factories of the learn-unit list
    final Provider<LearnUnitListViewModel.Factory> learnUnitListViewModelFactoryProvider;

    /**
     * Holds one assisted factory object for the whole process; each adapter built through it gets
     * a fresh QuizRepository and the single BillingHandler.
     */
    final Provider<LearnUnitListAdapter.Factory> learnUnitListAdapterFactoryProvider;

    /**
     * Providers are assigned in dependency order, each factory taking fields already assigned
     * above it. Java refuses to compile a read of a final field by simple name before its
     * assignment, so a new binding goes below everything it needs. Nothing is built here: module
     * code runs only when a get() first reaches it, so for example the QuizDatabase is created on
     * the first request for it.
     */
    SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.contextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
      this.applicationProvider = ApplicationContextModule_ProvideApplicationFactory.create(applicationContextModule);
      this.trackerProvider = DoubleCheck.provider(AppModule_ProvidesTrackerFactory.create(contextProvider));
      this.prefsProvider = DoubleCheck.provider(AppModule_ProvidesPrefsFactory.create(contextProvider));
      // Built with the same single Prefs and Tracker the screens receive, because both providers
      // above are DoubleCheck.
      this.awardManagerProvider = DoubleCheck.provider(AppModule_ProvidesAwardManagerFactory.create(prefsProvider, trackerProvider));
      this.nameGeneratorProvider = DoubleCheck.provider(AppModule_ProvidesNameGeneratorFactory.create(contextProvider));
      this.quizDatabaseProvider = DoubleCheck.provider(DataModule_ProvidesQuizDatabaseFactory.create(contextProvider));
      // One OkHttpClient for the process, so its connection pool and dispatcher are shared by
      // everything given httpClientProvider.
      this.httpClientProvider = DoubleCheck.provider(new Provider<OkHttpClient>() {
        @Override
        public OkHttpClient get() {
          // NetworkModule is a Kotlin object, so its INSTANCE is called directly;
          // provideHttpClient takes no dependencies.
          return NetworkModule.INSTANCE.provideHttpClient();
        }
      });
      this.executorProvider = DoubleCheck.provider(CoroutinesModule_ProvidesExecutorFactory.create());
      this.quizServiceClientProvider = NetworkModule_ProvideQuizServiceFactory.create(httpClientProvider, prefsProvider);
      // The ad client takes only the shared HTTP client and no Prefs.
      this.quizAdServiceClientProvider = NetworkModule_ProvideQuizAdServiceFactory.create(httpClientProvider);
      this.quizRepositoryProvider = DataModule_ProvidesQuizRepositoryFactory.create(quizDatabaseProvider, prefsProvider);
      this.learnUnitRepositoryProvider = DataModule_ProvidesLearnUnitRepositoryFactory.create(quizDatabaseProvider, quizServiceClientProvider, executorProvider, prefsProvider);
      this.courseManagerProvider = DataModule_ProvidesCourseManagerFactory.create(quizRepositoryProvider, quizServiceClientProvider, httpClientProvider);
      // A DoubleCheck over an unscoped repository: the activator keeps the one LearnUnitRepository
      // fetched on its first get(), while each screen gets its own. This same single activator
      // goes to BillingHandler below and to PurchaseActivity.
      this.purchaseActivatorProvider = DoubleCheck.provider(AppModule_ProvidesPurchaseActivatorFactory.create(learnUnitRepositoryProvider));
      this.billingHandlerProvider = DoubleCheck.provider(AppModule_ProvidesBillingHandlerFactory.create(contextProvider, purchaseActivatorProvider));
      // A single handler, built from the context, Prefs and an ad client taken once when the
      // handler is created.
      this.jobOfferHandlerProvider = DoubleCheck.provider(AppModule_ProvidesJobOfferHandlerFactory.create(contextProvider, quizAdServiceClientProvider, prefsProvider));
      this.learnUnitPagingProvider = DataModule_ProvidesLearnUnitPagingProviderFactory.create(learnUnitRepositoryProvider, billingHandlerProvider);
      // a-shell: assisted factories of the learn-unit list
      this.learnUnitListViewModelFactoryProvider = LearnUnitListViewModel_Factory_Impl.createFactoryProvider(
          LearnUnitListViewModel_Factory.create(learnUnitPagingProvider, learnUnitRepositoryProvider, billingHandlerProvider, awardManagerProvider));
      // The view-model factory above and this adapter factory are the ones HomeActivity and
      // LearnUnitListFragment receive; SearchActivity builds its own view-model factory instead.
      this.learnUnitListAdapterFactoryProvider = LearnUnitListAdapter_Factory_Impl.createFactoryProvider(
          LearnUnitListAdapter_Factory.create(quizRepositoryProvider, billingHandlerProvider));
    }

    @Override
    public void injectApp(App app) {
      // Called from App's Hilt base; App.quizBaseUrl and liveEventWSUrl then read the same Prefs
      // object every screen gets.
      app.prefs = prefsProvider.get();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new builder on each call; Hilt's activity-retained manager builds one component
      // from it and keeps that component across configuration changes.
      return new ActivityRetainedCBuilder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Returns a new builder per call, so each service instance gets its own ServiceCImpl over
      // the shared singleton.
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
      // Throws IllegalStateException unless savedStateHandleHolder() was first called with a
      // non-null holder.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Holds no providers of its own, so the activity-retained level adds no scoped bindings besides
   * its lifecycle.
   */
  private static final class ActivityRetainedCImpl implements GeneratedComponent, ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    final SingletonCImpl singletonCImpl;

    /**
     * A field initializer runs per instance, so each retained component, which lasts for one
     * activity across rotations, gets one ActivityRetainedLifecycle, created lazily on first
     * request.
     */
    private final Provider<ActivityRetainedLifecycle> lifecycleProvider =
        DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a fresh builder per call and passes this component along, so the activity
      // component can hand the retained scope to view-model building.
      return new ActivityCBuilder(singletonCImpl, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same lifecycle object on every call for this retained component.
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
      // Throws IllegalStateException unless activity() was called; a null activity has already
      // failed in activity() with a NullPointerException.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl);
    }
  }

  /**
   * One class serves every activity. Each Hilt activity base casts its component to that
   * activity's _GeneratedInjector, so a new entry-point activity needs its interface listed here
   * and its inject method below, or the cast fails with ClassCastException when the activity is
   * injected.
   */
  private static final class ActivityCImpl implements GeneratedComponent, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      BaseActivity_GeneratedInjector,
      ActivitySplash_GeneratedInjector,
      // a-quiz
      QuizActivity_GeneratedInjector,
      StatsActivity_GeneratedInjector,
      // a-cards
      de.elvetra.ui.learning_card.LearningCardActivity_GeneratedInjector,
      de.elvetra.ui.learn_session.LearnSessionActivity_GeneratedInjector,
      de.elvetra.ui.learn_plan.LearnPlanActivity_GeneratedInjector,
      // a-onboard
      BadgeActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector,
      UpdatesActivity_GeneratedInjector,
      // a-net: PIN, scanner, search, exam, live quiz, job market
      de.elvetra.ui.PinActivity_GeneratedInjector,
      de.elvetra.ui.scanner.ScannerActivity_GeneratedInjector,
      de.elvetra.ui.search.SearchActivity_GeneratedInjector,
      de.elvetra.quiz.exam.ExamUserDataActivity_GeneratedInjector,
      de.elvetra.quiz.live.LiveQuizUserDataActivity_GeneratedInjector,
      de.elvetra.ui.jobmarket.ActivityJobMarket_GeneratedInjector,
      de.elvetra.ui.jobmarket.ActivityJobDetails_GeneratedInjector,
      de.elvetra.ui.jobmarket.ActivityCompanyDetails_GeneratedInjector,
      // a-shell
      NavigationActivity_GeneratedInjector,
      HomeActivity_GeneratedInjector,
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
      // Returns a new factory holder per call, listing the keySet() classes together with a
      // ViewModelCBuilder. Hilt's default view-model factory uses it, so a @HiltViewModel missing
      // from keySet() is not built through ViewModelCImpl.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          ViewModelCImpl.keySet(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragments get a builder that carries all three levels, so their injections can read the
      // singleton's providers.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, this);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Takes no parent components, so a view component can reach no binding at all.
      return new ViewCBuilder();
    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      // Injects only the tracker, from the single DoubleCheck instance; every activity that needs
      // nothing beyond BaseActivity's field is injected through this same helper.
      BaseActivity_MembersInjector.injectTracker(baseActivity, singletonCImpl.trackerProvider.get());
    }

    @Override
    public void injectActivitySplash(ActivitySplash activitySplash) {
      // The injector calls get() on each provider during injectMembers, so the splash screen gets
      // the shared tracker, prefs and database but a new QuizRepository.
      ActivitySplash_MembersInjector.create(singletonCImpl.trackerProvider, singletonCImpl.prefsProvider,
          singletonCImpl.quizDatabaseProvider, singletonCImpl.quizRepositoryProvider).injectMembers(activitySplash);
    }

    // a-quiz: the quiz screen gets its assisted view-model factory; the stats screen only the
    // tracker.
    @Override
    public void injectQuizActivity(QuizActivity quizActivity) {
      // Builds a new assisted factory on every injection, so each QuizActivity instance, including
      // one recreated after rotation, holds its own factory. View models made through it share the
      // single application, tracker, prefs, award manager and HTTP client, but each gets a fresh
      // repository and service client.
      QuizActivity_MembersInjector.create(singletonCImpl.trackerProvider,
          QuizViewModel_Factory_Impl.createFactoryProvider(QuizViewModel_Factory.create(
              singletonCImpl.applicationProvider, singletonCImpl.quizRepositoryProvider,
              singletonCImpl.quizServiceClientProvider, singletonCImpl.httpClientProvider,
              singletonCImpl.awardManagerProvider, singletonCImpl.prefsProvider,
              singletonCImpl.trackerProvider))).injectMembers(quizActivity);
    }

    @Override
    public void injectStatsActivity(StatsActivity statsActivity) {
      // Injects only the tracker; the StatsViewModel factory goes to StatsFragment below.
      BaseActivity_MembersInjector.injectTracker(statsActivity, singletonCImpl.trackerProvider.get());
    }

    // a-cards: flashcards, learn session, learn plan
    @Override
    public void injectLearningCardActivity(de.elvetra.ui.learning_card.LearningCardActivity learningCardActivity) {
      // Same shape as QuizActivity's injection minus the award manager: a fresh assisted factory
      // per activity, and a new repository and service client for each view model.
      de.elvetra.ui.learning_card.LearningCardActivity_MembersInjector.create(singletonCImpl.trackerProvider,
          de.elvetra.ui.learning_card.LearningCardsViewModel_Factory_Impl.createFactoryProvider(
              de.elvetra.ui.learning_card.LearningCardsViewModel_Factory.create(singletonCImpl.applicationProvider,
                  singletonCImpl.quizRepositoryProvider, singletonCImpl.quizServiceClientProvider,
                  singletonCImpl.httpClientProvider, singletonCImpl.prefsProvider, singletonCImpl.trackerProvider)))
          .injectMembers(learningCardActivity);
    }

    @Override
    public void injectLearnSessionActivity(de.elvetra.ui.learn_session.LearnSessionActivity learnSessionActivity) {
      // Injects only the tracker; the LearnSessionViewModel factory goes to ConfigurationsFragment
      // below.
      BaseActivity_MembersInjector.injectTracker(learnSessionActivity, singletonCImpl.trackerProvider.get());
    }

    @Override
    public void injectLearnPlanActivity(de.elvetra.ui.learn_plan.LearnPlanActivity learnPlanActivity) {
      BaseActivity_MembersInjector.injectTracker(learnPlanActivity, singletonCImpl.trackerProvider.get());
    }

    // a-onboard: badges, settings, updates
    @Override
    public void injectBadgeActivity(BadgeActivity badgeActivity) {
      // Injects the tracker and Prefs, both process-wide objects.
      BadgeActivity_MembersInjector.create(singletonCImpl.trackerProvider, singletonCImpl.prefsProvider).injectMembers(badgeActivity);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
      BaseActivity_MembersInjector.injectTracker(settingsActivity, singletonCImpl.trackerProvider.get());
    }

    @Override
    public void injectUpdatesActivity(UpdatesActivity updatesActivity) {
      // Sets Prefs alone with the static injectPrefs helper, which assigns one field directly
      // without creating a MembersInjector.
      UpdatesActivity_MembersInjector.injectPrefs(updatesActivity, singletonCImpl.prefsProvider.get());
    }

    // a-net: PIN, scanner, search, exam, live quiz, job market
    @Override
    public void injectPinActivity(de.elvetra.ui.PinActivity pinActivity) {
      // Takes seven providers. The tracker, prefs and HTTP client are shared, while the service
      // client, both repositories and the course manager are new for each PinActivity instance.
      de.elvetra.ui.PinActivity_MembersInjector.create(singletonCImpl.trackerProvider, singletonCImpl.prefsProvider,
          singletonCImpl.quizServiceClientProvider, singletonCImpl.httpClientProvider, singletonCImpl.quizRepositoryProvider,
          singletonCImpl.learnUnitRepositoryProvider, singletonCImpl.courseManagerProvider).injectMembers(pinActivity);
    }

    @Override
    public void injectScannerActivity(de.elvetra.ui.scanner.ScannerActivity scannerActivity) {
      // Receives exactly the same providers, in the same order, as PinActivity, so both screens
      // get their course manager and repositories the same way.
      de.elvetra.ui.scanner.ScannerActivity_MembersInjector.create(singletonCImpl.trackerProvider, singletonCImpl.prefsProvider,
          singletonCImpl.quizServiceClientProvider, singletonCImpl.httpClientProvider, singletonCImpl.quizRepositoryProvider,
          singletonCImpl.learnUnitRepositoryProvider, singletonCImpl.courseManagerProvider).injectMembers(scannerActivity);
    }

    @Override
    public void injectSearchActivity(de.elvetra.ui.search.SearchActivity searchActivity) {
      // Builds its own LearnUnitListViewModel factory from the same providers instead of using
      // singletonCImpl.learnUnitListViewModelFactoryProvider, so Search and Home hold different
      // factory objects. View models from either factory get a fresh paging provider and
      // repository.
      de.elvetra.ui.search.SearchActivity_MembersInjector.create(singletonCImpl.trackerProvider, singletonCImpl.prefsProvider,
          singletonCImpl.quizServiceClientProvider, singletonCImpl.quizRepositoryProvider,
          de.elvetra.ui.learn_unit.LearnUnitListViewModel_Factory_Impl.createFactoryProvider(
              de.elvetra.ui.learn_unit.LearnUnitListViewModel_Factory.create(singletonCImpl.learnUnitPagingProvider,
                  singletonCImpl.learnUnitRepositoryProvider, singletonCImpl.billingHandlerProvider,
                  singletonCImpl.awardManagerProvider)),
          singletonCImpl.courseManagerProvider).injectMembers(searchActivity);
    }

    @Override
    public void injectExamUserDataActivity(de.elvetra.quiz.exam.ExamUserDataActivity examUserDataActivity) {
      // Injects only the tracker. ExamUserDataViewModel, LiveQuizUserDataViewModel and
      // JobMarketViewModel are built from getHiltViewModelMap() rather than by a factory injected
      // here.
      BaseActivity_MembersInjector.injectTracker(examUserDataActivity, singletonCImpl.trackerProvider.get());
    }

    @Override
    public void injectLiveQuizUserDataActivity(de.elvetra.quiz.live.LiveQuizUserDataActivity liveQuizUserDataActivity) {
      BaseActivity_MembersInjector.injectTracker(liveQuizUserDataActivity, singletonCImpl.trackerProvider.get());
    }

    @Override
    public void injectActivityJobMarket(de.elvetra.ui.jobmarket.ActivityJobMarket activityJobMarket) {
      // Sets two fields in turn from their singletons: the tracker through BaseActivity's helper,
      // then Prefs through NavigationActivity's.
      BaseActivity_MembersInjector.injectTracker(activityJobMarket, singletonCImpl.trackerProvider.get());
      de.elvetra.ui.NavigationActivity_MembersInjector.injectPrefs(activityJobMarket, singletonCImpl.prefsProvider.get());
    }

    @Override
    public void injectActivityJobDetails(de.elvetra.ui.jobmarket.ActivityJobDetails activityJobDetails) {
      // Each details screen gets the single tracker and its own ad service client over the shared
      // HTTP client.
      de.elvetra.ui.jobmarket.ActivityJobDetails_MembersInjector.create(singletonCImpl.trackerProvider,
          singletonCImpl.quizAdServiceClientProvider).injectMembers(activityJobDetails);
    }

    @Override
    public void injectActivityCompanyDetails(de.elvetra.ui.jobmarket.ActivityCompanyDetails activityCompanyDetails) {
      // Like ActivityJobDetails, it gets the shared tracker and its own ad client.
      de.elvetra.ui.jobmarket.ActivityCompanyDetails_MembersInjector.create(singletonCImpl.trackerProvider,
          singletonCImpl.quizAdServiceClientProvider).injectMembers(activityCompanyDetails);
    }

    // a-shell: drawer screens and Home
    @Override
    public void injectNavigationActivity(NavigationActivity navigationActivity) {
      // Injects only the tracker and Prefs; the job market screen sets the same two fields through
      // separate static helpers.
      NavigationActivity_MembersInjector.create(singletonCImpl.trackerProvider, singletonCImpl.prefsProvider)
          .injectMembers(navigationActivity);
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
      // Uses the singleton-held LearnUnitListViewModel factory, unlike SearchActivity. The
      // handlers, tracker and prefs are shared, while the service client, repository and course
      // manager are new for this activity.
      HomeActivity_MembersInjector.create(singletonCImpl.trackerProvider, singletonCImpl.prefsProvider,
          singletonCImpl.billingHandlerProvider, singletonCImpl.quizServiceClientProvider,
          singletonCImpl.jobOfferHandlerProvider, singletonCImpl.learnUnitRepositoryProvider,
          singletonCImpl.courseManagerProvider, singletonCImpl.learnUnitListViewModelFactoryProvider)
          .injectMembers(homeActivity);
    }

    // a-overview: learn-unit overview, details and purchase screens
    @Override
    public void injectLearnUnitActivity(LearnUnitActivity learnUnitActivity) {
      // The activity's own LearnUnitRepository and the one inside each LearnUnitViewModel are
      // separate objects, because the provider is unscoped and get() runs once for the field and
      // once per view model.
      LearnUnitActivity_MembersInjector.create(singletonCImpl.trackerProvider, singletonCImpl.prefsProvider,
          LearnUnitViewModel_Factory_Impl.createFactoryProvider(LearnUnitViewModel_Factory.create(
              singletonCImpl.learnUnitRepositoryProvider, singletonCImpl.courseManagerProvider)),
          singletonCImpl.learnUnitRepositoryProvider).injectMembers(learnUnitActivity);
    }

    @Override
    public void injectLearnUnitDetailsActivity(LearnUnitDetailsActivity learnUnitDetailsActivity) {
      // Takes six providers at injection; the billing handler, tracker and prefs are the
      // process-wide ones.
      LearnUnitDetailsActivity_MembersInjector.create(singletonCImpl.trackerProvider, singletonCImpl.prefsProvider,
          singletonCImpl.quizRepositoryProvider, singletonCImpl.learnUnitRepositoryProvider,
          singletonCImpl.billingHandlerProvider, singletonCImpl.courseManagerProvider).injectMembers(learnUnitDetailsActivity);
    }

    @Override
    public void injectPurchaseActivity(PurchaseActivity purchaseActivity) {
      PurchaseActivity_MembersInjector.create(singletonCImpl.trackerProvider,
          PurchaseViewModel_Factory_Impl.createFactoryProvider(PurchaseViewModel_Factory.create(
              singletonCImpl.quizRepositoryProvider, singletonCImpl.billingHandlerProvider))).injectMembers(purchaseActivity);
      // the promo-code entry's fields, which PurchaseActivity_MembersInjector does not inject
      purchaseActivity.prefs = singletonCImpl.prefsProvider.get();
      // This is the same activator object BillingHandler holds, because purchaseActivatorProvider
      // is DoubleCheck. Assigning the fields directly needs them to stay accessible from this
      // package.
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
      // Throws IllegalStateException unless fragment() was called with a non-null fragment.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * The same casting rule as ActivityCImpl applies. Each Hilt fragment or dialog casts this
   * component to its _GeneratedInjector, so a new one needs its interface and its inject method
   * here.
   */
  private static final class FragmentCImpl implements GeneratedComponent, FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      // a-quiz
      StatsFragment_GeneratedInjector,
      // a-cards
      de.elvetra.ui.learn_session.ConfigurationsFragment_GeneratedInjector,
      de.elvetra.ui.learn_plan.LearnPlanFragment_GeneratedInjector,
      // a-onboard
      BadgeDialog_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      // a-net: job-offer invitation
      de.elvetra.paid.jobs.JobOfferDialog_GeneratedInjector,
      // a-shell
      LearnUnitListFragment_GeneratedInjector,
      ShareAppDialog_GeneratedInjector,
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
      // Delegates to the host activity's component, so a fragment's Hilt view models use the
      // activity's keySet() and a ViewModelCBuilder tied to the same retained component; each call
      // still makes a new holder.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    // a-quiz: the stats page gets its assisted view-model factory and the prefs.
    @Override
    public void injectStatsFragment(StatsFragment statsFragment) {
      // StatsViewModel shares the single job-offer handler and award manager with the rest of the
      // app, but each view model gets fresh Quiz and LearnUnit repositories.
      StatsFragment_MembersInjector.create(singletonCImpl.trackerProvider,
          StatsViewModel_Factory_Impl.createFactoryProvider(StatsViewModel_Factory.create(
              singletonCImpl.quizRepositoryProvider, singletonCImpl.learnUnitRepositoryProvider,
              singletonCImpl.jobOfferHandlerProvider, singletonCImpl.awardManagerProvider)),
          singletonCImpl.prefsProvider).injectMembers(statsFragment);
    }

    // a-cards: learn session, learn plan
    @Override
    public void injectConfigurationsFragment(de.elvetra.ui.learn_session.ConfigurationsFragment configurationsFragment) {
      // Creates a new assisted LearnSessionViewModel factory per fragment injection; each view
      // model gets a fresh LearnUnitRepository and the single tracker.
      de.elvetra.ui.learn_session.ConfigurationsFragment_MembersInjector.create(singletonCImpl.trackerProvider,
          de.elvetra.ui.learn_session.LearnSessionViewModel_Factory_Impl.createFactoryProvider(
              de.elvetra.ui.learn_session.LearnSessionViewModel_Factory.create(singletonCImpl.learnUnitRepositoryProvider,
                  singletonCImpl.trackerProvider)))
          .injectMembers(configurationsFragment);
    }

    @Override
    public void injectLearnPlanFragment(de.elvetra.ui.learn_plan.LearnPlanFragment learnPlanFragment) {
      // The repositories go in twice, once as the fragment's own fields and once into its
      // view-model factory, so the fragment and its view model hold different repository objects.
      de.elvetra.ui.learn_plan.LearnPlanFragment_MembersInjector.create(singletonCImpl.trackerProvider,
          singletonCImpl.quizRepositoryProvider, singletonCImpl.learnUnitRepositoryProvider,
          de.elvetra.ui.learn_plan.LearnPlanViewModel_Factory_Impl.createFactoryProvider(
              de.elvetra.ui.learn_plan.LearnPlanViewModel_Factory.create(singletonCImpl.quizRepositoryProvider,
                  singletonCImpl.learnUnitRepositoryProvider)))
          .injectMembers(learnPlanFragment);
    }

    // a-onboard: badges, settings
    @Override
    public void injectBadgeDialog(BadgeDialog badgeDialog) {
      // Injects only the tracker, through the dialog's static helper.
      BadgeDialog_MembersInjector.injectTracker(badgeDialog, singletonCImpl.trackerProvider.get());
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
      // This injector takes Prefs first and the tracker second; argument order follows each
      // MembersInjector's own create, not one shared convention.
      SettingsFragment_MembersInjector.create(singletonCImpl.prefsProvider, singletonCImpl.trackerProvider).injectMembers(settingsFragment);
    }

    // a-net: job-offer invitation
    @Override
    public void injectJobOfferDialog(de.elvetra.paid.jobs.JobOfferDialog jobOfferDialog) {
      // Gets the same JobOfferHandler object that HomeActivity and StatsViewModel get, because its
      // provider is DoubleCheck.
      de.elvetra.paid.jobs.JobOfferDialog_MembersInjector.create(singletonCImpl.jobOfferHandlerProvider,
          singletonCImpl.trackerProvider).injectMembers(jobOfferDialog);
    }

    // a-shell: learn-unit list and share dialog
    @Override
    public void injectLearnUnitListFragment(LearnUnitListFragment learnUnitListFragment) {
      // Gets the singleton-held adapter factory, so all list fragments share one factory, while
      // each adapter built from it pulls a new QuizRepository.
      LearnUnitListFragment_MembersInjector.create(singletonCImpl.quizRepositoryProvider,
          singletonCImpl.prefsProvider, singletonCImpl.learnUnitListAdapterFactoryProvider,
          singletonCImpl.billingHandlerProvider).injectMembers(learnUnitListFragment);
    }

    @Override
    public void injectShareAppDialog(ShareAppDialog shareAppDialog) {
      // Passes Prefs then the tracker, matching this injector's own create order.
      ShareAppDialog_MembersInjector.create(singletonCImpl.prefsProvider, singletonCImpl.trackerProvider)
          .injectMembers(shareAppDialog);
    }

    // a-overview: content-unit lists of the learn-unit overview
    @Override
    public void injectContentUnitListFragment(ContentUnitListFragment contentUnitListFragment) {
      // LearnSessionFactory_Factory and QuizStateManager_Factory are passed as unscoped providers,
      // so each fragment injection creates its own session factory and state manager over fresh
      // repositories. ExamUserDataViewModel builds its session factory the same way.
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
      // An empty ViewComponent that implements no _GeneratedInjector, so a Hilt view whose base
      // casts the component to its injector would throw ClassCastException.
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
      // Both seeds must be set before build(), or it throws IllegalStateException; Hilt's
      // view-model factory supplies them for each new view model.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Only the singleton reaches ViewModelCImpl, so view models get process-wide or unscoped
      // bindings, never per-activity ones.
      return new ViewModelCImpl(singletonCImpl);
    }
  }

  /**
   * Holds the @HiltViewModel classes: keySet() names them for the default view-model factory, and
   * getHiltViewModelMap() builds them from their generated factories.
   */
  private static final class ViewModelCImpl implements GeneratedComponent, ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    final SingletonCImpl singletonCImpl;

    ViewModelCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    static Map<Class<?>, Boolean> keySet() {
      // The map is keyed by class-name strings inside LazyClassKeyMap, so the classes need not be
      // loaded to build it. Each @HiltViewModel needs an entry here and a matching one in
      // getHiltViewModelMap(). The 0 given to newMapBuilder is only a size hint, and the map still
      // takes all three entries.
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(0)
          // a-net: exam, live quiz, job market
          .put(de.elvetra.quiz.exam.ExamUserDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
              de.elvetra.quiz.exam.ExamUserDataViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .put(de.elvetra.quiz.live.LiveQuizUserDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
              de.elvetra.quiz.live.LiveQuizUserDataViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .put(de.elvetra.ui.jobmarket.JobMarketViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
              de.elvetra.ui.jobmarket.JobMarketViewModel_HiltModules_KeyModule_ProvideFactory.provide())
          .build());
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Each value is the view model's factory used as a javax.inject.Provider, and every get()
      // builds a new view model, which the view-model store then keeps. The raw cast lets a
      // factory of a concrete view model stand in for Provider<ViewModel>. The job market view
      // model also gets a new JobOfferRepository over the ad client and the shared executor each
      // time.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(
          MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(0)
          // a-net: exam, live quiz, job market
          .put(de.elvetra.quiz.exam.ExamUserDataViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
              (javax.inject.Provider) de.elvetra.quiz.exam.ExamUserDataViewModel_Factory.create(
                  singletonCImpl.quizServiceClientProvider, singletonCImpl.httpClientProvider,
                  singletonCImpl.quizRepositoryProvider,
                  de.elvetra.domain.LearnSessionFactory_Factory.create(singletonCImpl.learnUnitRepositoryProvider)))
          .put(de.elvetra.quiz.live.LiveQuizUserDataViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
              (javax.inject.Provider) de.elvetra.quiz.live.LiveQuizUserDataViewModel_Factory.create(
                  singletonCImpl.learnUnitRepositoryProvider, singletonCImpl.quizRepositoryProvider,
                  singletonCImpl.nameGeneratorProvider))
          .put(de.elvetra.ui.jobmarket.JobMarketViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
              (javax.inject.Provider) de.elvetra.ui.jobmarket.JobMarketViewModel_Factory.create(
                  de.elvetra.data.repository.JobOfferRepository_Factory.create(
                      singletonCImpl.quizAdServiceClientProvider, singletonCImpl.executorProvider)))
          .build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // This graph registers no assisted @HiltViewModel; the assisted view models are built by
      // *_Factory_Impl objects injected into their screens instead.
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
      // Throws IllegalStateException unless service() was called with a non-null service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl);
    }
  }

  /**
   * The same casting rule holds for services: each Hilt service base casts this component to its
   * _GeneratedInjector.
   */
  private static final class ServiceCImpl implements GeneratedComponent, ServiceComponent,
      // a-shell
      LPService_GeneratedInjector,
      CourseCheckService_GeneratedInjector,
      CourseUpdateService_GeneratedInjector {
    final SingletonCImpl singletonCImpl;

    ServiceCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    // a-shell: the job services
    @Override
    public void injectLPService(LPService lPService) {
      // LPService gets a fresh LearnUnitRepository, itself built over the single database,
      // executor and Prefs.
      LPService_MembersInjector.create(singletonCImpl.learnUnitRepositoryProvider).injectMembers(lPService);
    }

    @Override
    public void injectCourseCheckService(CourseCheckService courseCheckService) {
      // Each service instance gets a new QuizRepository, course manager and service client, and
      // the course manager pulls yet another repository and client of its own.
      CourseCheckService_MembersInjector.create(singletonCImpl.quizRepositoryProvider,
          singletonCImpl.courseManagerProvider, singletonCImpl.quizServiceClientProvider)
          .injectMembers(courseCheckService);
    }

    @Override
    public void injectCourseUpdateService(CourseUpdateService courseUpdateService) {
      // Injects two fresh objects, both over the shared database, HTTP client and Prefs.
      CourseUpdateService_MembersInjector.create(singletonCImpl.quizRepositoryProvider,
          singletonCImpl.quizServiceClientProvider).injectMembers(courseUpdateService);
    }
  }
}

/*
 * Builds the app's Dagger object graph and pushes its objects into already-constructed classes. A
 * Builder collects module instances, and the constructor turns each module's provide method into a
 * lazily created, single-instance provider. The inject methods then hand those cached instances to
 * the App, repositories, activities, fragments, dialogs, presenters and adapters. App-wide
 * providers live as fields of DaggerAppComponent, and every LessonsComponentImpl reads them
 * directly while adding three lesson providers of its own. Callers must use builder(), set at
 * least an AppModule, call build(), and only then call inject or
 * lessonsComponentBuilder().build().
 */
package ru.sollenix.vocaberry.view.mainnew.di.components;

import android.content.Context;
import android.content.res.Resources;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.App_MembersInjector;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.repository.CourseRepository_MembersInjector;
import ru.sollenix.vocaberry.view.AnalyticEvents;
import ru.sollenix.vocaberry.view.game.GameActivity;
import ru.sollenix.vocaberry.view.game.GameActivityPresenter;
import ru.sollenix.vocaberry.view.game.GameActivityPresenter_MembersInjector;
import ru.sollenix.vocaberry.view.game.GameActivity_MembersInjector;
import ru.sollenix.vocaberry.view.game.GameResultActivity;
import ru.sollenix.vocaberry.view.game.GameResultActivity_MembersInjector;
import ru.sollenix.vocaberry.view.game.ThanksToAdActivity;
import ru.sollenix.vocaberry.view.game.ThanksToAdActivity_MembersInjector;
import ru.sollenix.vocaberry.view.game.fragments.SubscriptionDialogFragment;
import ru.sollenix.vocaberry.view.game.fragments.SubscriptionDialogFragment_MembersInjector;
import ru.sollenix.vocaberry.view.main.SubscriptionActivity;
import ru.sollenix.vocaberry.view.main.SubscriptionActivity_MembersInjector;
import ru.sollenix.vocaberry.view.main.dialog.languages.DialogLessonLanguages;
import ru.sollenix.vocaberry.view.main.dialog.languages.DialogLessonLanguages_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.NewMainActivity;
import ru.sollenix.vocaberry.view.mainnew.adapters.AlertAdapter;
import ru.sollenix.vocaberry.view.mainnew.adapters.AlertAdapter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.adapters.DictionaryAdapter;
import ru.sollenix.vocaberry.view.mainnew.adapters.DictionaryAdapter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.adapters.EducationFromZeroAdapter;
import ru.sollenix.vocaberry.view.mainnew.adapters.EducationFromZeroAdapter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.adapters.ExerciseFromZeroAdapter;
import ru.sollenix.vocaberry.view.mainnew.adapters.ExerciseFromZeroAdapter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.adapters.ExercisesAdapter;
import ru.sollenix.vocaberry.view.mainnew.adapters.ExercisesAdapter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.adapters.LessonsDifficultiesAdapter;
import ru.sollenix.vocaberry.view.mainnew.adapters.LessonsDifficultiesAdapter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.adapters.SectionAdapter;
import ru.sollenix.vocaberry.view.mainnew.adapters.SectionAdapter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.adapters.VoiceHitsAdapter;
import ru.sollenix.vocaberry.view.mainnew.adapters.VoiceHitsAdapter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.additional_courses.AdditionalCoursesAdapter;
import ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment;
import ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.ads.AdsManager;
import ru.sollenix.vocaberry.view.mainnew.api.SheetsApi;
import ru.sollenix.vocaberry.view.mainnew.api.YoutubeApi;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.ActivityBase;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.ActivityBase_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.bloggerLessons.BloggerLessonPresenter;
import ru.sollenix.vocaberry.view.mainnew.bloggerLessons.BloggerLessonPresenter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.bloggerLessons.BloggerRepository;
import ru.sollenix.vocaberry.view.mainnew.bloggerLessons.BloggerRepository_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.billing.ActivityReferenceHolder;
import ru.sollenix.vocaberry.view.mainnew.billing.BillingException;
import ru.sollenix.vocaberry.view.mainnew.billing.BillingException_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.course_from_zero.EducationFromZeroPresenter;
import ru.sollenix.vocaberry.view.mainnew.course_from_zero.EducationFromZeroPresenter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.di.modules.AdsModule;
import ru.sollenix.vocaberry.view.mainnew.di.modules.AdsModule_ProvideAdsManagerFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.ApiModule;
import ru.sollenix.vocaberry.view.mainnew.di.modules.ApiModule_ProvideOkHttpClientFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.ApiModule_ProvideSheetsApiFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.ApiModule_ProvideYoutubeApiFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.ApiModule_ProvidesCallAdapterFactoryFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.ApiModule_ProvidesConverterFactoryFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.ApiModule_ProvidesGsonFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.AppModule;
import ru.sollenix.vocaberry.view.mainnew.di.modules.AppModule_FirebaseAnalyticsFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.AppModule_ProvideContextFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.AppModule_ProvideNetworkChangeReceiverFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.AppModule_ProvideResourcesFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.BillingModule;
import ru.sollenix.vocaberry.view.mainnew.di.modules.BillingModule_ProvideActivityReferenceHolderFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.DatabaseModule;
import ru.sollenix.vocaberry.view.mainnew.di.modules.DatabaseModule_ProvideCourseRepositoryFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.InteractorModule;
import ru.sollenix.vocaberry.view.mainnew.di.modules.InteractorModule_ProvideBillingInteractorFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.InteractorModule_ProvideNetworkStateChangeInteractorFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.LessonsModule;
import ru.sollenix.vocaberry.view.mainnew.di.modules.LessonsModule_ProvideLessonsDifficultiesFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.LessonsModule_ProvideLessonsDifficultyUtilsFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.LessonsModule_ProvideLessonsProgressInteractorFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.LocaleModule;
import ru.sollenix.vocaberry.view.mainnew.di.modules.LocaleModule_ProvideLanguageCodesFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.LocaleModule_ProvideLanguageValuesFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.LocaleModule_ProvideLocaleValuesFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.NavigationModule;
import ru.sollenix.vocaberry.view.mainnew.di.modules.NavigationModule_ProvideNavigatorHolderFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.NavigationModule_ProvideRouterFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.UtilsModule;
import ru.sollenix.vocaberry.view.mainnew.di.modules.UtilsModule_ProvideAnalyticEventsFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.UtilsModule_ProvideDensityUtilsFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.UtilsModule_ProvideLocaleUtilsFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.UtilsModule_ProvideResourcesUtilsFactory;
import ru.sollenix.vocaberry.view.mainnew.di.modules.UtilsModule_ProvideSharedPrefsFactory;
import ru.sollenix.vocaberry.view.mainnew.dictionary.DictionaryFragmentPresenter;
import ru.sollenix.vocaberry.view.mainnew.dictionary.DictionaryFragmentPresenter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.education.EducationPresenter;
import ru.sollenix.vocaberry.view.mainnew.education.EducationPresenter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.education_from_zero.EducationFromZeroFragment;
import ru.sollenix.vocaberry.view.mainnew.education_from_zero.EducationFromZeroFragmentPresenter;
import ru.sollenix.vocaberry.view.mainnew.education_from_zero.EducationFromZeroFragmentPresenter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.education_from_zero.EducationFromZeroFragment_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.exercise_from_zero.ExerciseFromZeroPresenter;
import ru.sollenix.vocaberry.view.mainnew.exercise_from_zero.ExerciseFromZeroPresenter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.fragments.container.BottomSheetContainerPresenter;
import ru.sollenix.vocaberry.view.mainnew.fragments.container.BottomSheetContainerPresenter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.fragments.courses.CoursesFragment;
import ru.sollenix.vocaberry.view.mainnew.fragments.courses.CoursesFragment_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube.VideoExercisePresenter;
import ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube.VideoExercisePresenter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.fragments.lesson.LessonPresenter;
import ru.sollenix.vocaberry.view.mainnew.fragments.lesson.LessonPresenter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.fragments.lesson_youtube.LessonYoutubePresenter;
import ru.sollenix.vocaberry.view.mainnew.fragments.lesson_youtube.LessonYoutubePresenter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.fragments.lessons.LessonsFragment;
import ru.sollenix.vocaberry.view.mainnew.fragments.lessons.LessonsFragment_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.fragments.lessons.LessonsPresenter;
import ru.sollenix.vocaberry.view.mainnew.fragments.lessons.LessonsPresenter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.fragments.player.FragmentVoicePlayer;
import ru.sollenix.vocaberry.view.mainnew.fragments.player.FragmentVoicePlayerPresenter;
import ru.sollenix.vocaberry.view.mainnew.fragments.player.FragmentVoicePlayerPresenter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.fragments.player.FragmentVoicePlayer_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.fragments.player.VoicePlayerActivity;
import ru.sollenix.vocaberry.view.mainnew.fragments.progress.MyProgressFragmentPresenter;
import ru.sollenix.vocaberry.view.mainnew.fragments.progress.MyProgressFragmentPresenter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.fragments.rate_app.RateAppPresenter;
import ru.sollenix.vocaberry.view.mainnew.fragments.rate_app.RateAppPresenter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.fragments.settings.SettingsFragment;
import ru.sollenix.vocaberry.view.mainnew.fragments.settings.SettingsFragment_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.fragments.user.UserFragment;
import ru.sollenix.vocaberry.view.mainnew.fragments.user.UserFragment_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.fragments.voice.FragmentVoicePresenter;
import ru.sollenix.vocaberry.view.mainnew.fragments.voice.FragmentVoicePresenter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.helpers.LanguageDialog;
import ru.sollenix.vocaberry.view.mainnew.helpers.LanguageDialog_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.helpers.LessonsListHolder;
import ru.sollenix.vocaberry.view.mainnew.helpers.LessonsListHolder_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.LanguagesSettingDialog;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.LanguagesSettingDialog_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.TonalitySettingsDialog;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.TonalitySettingsDialog_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;
import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;
import ru.sollenix.vocaberry.view.mainnew.interactor.NetworkStateChangeInteractor;
import ru.sollenix.vocaberry.view.mainnew.lessons.NewLessonsPresenter;
import ru.sollenix.vocaberry.view.mainnew.lessons.NewLessonsPresenter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.models.LessonDifficulty;
import ru.sollenix.vocaberry.view.mainnew.presenters.CourseFromZeroPresenter;
import ru.sollenix.vocaberry.view.mainnew.presenters.CourseFromZeroPresenter_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.utils.DateUtil;
import ru.sollenix.vocaberry.view.mainnew.utils.DateUtil_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.utils.DensityUtils;
import ru.sollenix.vocaberry.view.mainnew.utils.DifficultiesItemDecoration;
import ru.sollenix.vocaberry.view.mainnew.utils.DifficultiesItemDecoration_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.utils.LessonImageLoader;
import ru.sollenix.vocaberry.view.mainnew.utils.LessonImageLoader_LessonImageFetcher_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.utils.LessonsDifficultyUtils;
import ru.sollenix.vocaberry.view.mainnew.utils.LocaleUtils;
import ru.sollenix.vocaberry.view.mainnew.utils.NetworkChangeReceiver;
import ru.sollenix.vocaberry.view.mainnew.utils.ResourcesUtils;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.sollenix.vocaberry.view.mainnew.utils.TopItemMarginDecoration;
import ru.sollenix.vocaberry.view.mainnew.utils.TopItemMarginDecoration_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.voice.VoiceActivityPresenter;
import ru.sollenix.vocaberry.view.mainnew.voice.VoiceActivityPresenter_MembersInjector;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

/**
 * Dagger component for the whole application; the constructor is private, so the only way to get
 * one is Builder.build(), which guarantees every module field is non-null before initialize runs.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every Provider field is assigned exactly once in initialize and wrapped with
   * DoubleCheck.provider, so the first get() runs the module method and every later get() returns
   * that same object for the life of this component.
   */
  private Provider<NavigatorHolder> provideNavigatorHolderProvider;

  private Provider<ActivityReferenceHolder> provideActivityReferenceHolderProvider;

  /**
   * Application Context from AppModule; it feeds LocaleUtils, SharedPrefs, both locale lists,
   * AdsManager and FirebaseAnalytics, so its first get() happens whenever any of those is first
   * built.
   */
  private Provider<Context> provideContextProvider;

  private Provider<LocaleUtils> provideLocaleUtilsProvider;

  /**
   * Shares the type List<String> with the next field; the two are told apart only by which
   * LocaleModule factory fills them, so the compiler cannot catch the two fields being swapped
   * where they are passed on.
   */
  private Provider<List<String>> provideLanguageCodesProvider;

  private Provider<List<String>> provideLanguageValuesProvider;

  /**
   * Built from the two List<String> providers above; it is read only by injectSettingsFragment, so
   * neither list is loaded until a SettingsFragment is injected.
   */
  private Provider<Map<String, String>> provideLocaleValuesProvider;

  /**
   * The call adapter factory, the Gson-based converter factory and the OkHttpClient are each
   * passed to both the Sheets and YouTube API factories, so the two APIs are built on the same
   * three objects.
   */
  private Provider<CallAdapter.Factory> providesCallAdapterFactoryProvider;

  private Provider<Gson> providesGsonProvider;

  private Provider<Converter.Factory> providesConverterFactoryProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<SheetsApi> provideSheetsApiProvider;

  private Provider<YoutubeApi> provideYoutubeApiProvider;

  /**
   * Network-state interactor shared by the receiver that is built from it and by App, which also
   * gets it injected.
   */
  private Provider<NetworkStateChangeInteractor> provideNetworkStateChangeInteractorProvider;

  private Provider<NetworkChangeReceiver> provideNetworkChangeReceiverProvider;

  private Provider<BillingInteractor> provideBillingInteractorProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<ResourcesUtils> provideResourcesUtilsProvider;

  /**
   * Router from NavigationModule; it is injected into most presenters in both components, so every
   * screen navigates through the same Router object.
   */
  private Provider<Router> provideRouterProvider;

  private Provider<DensityUtils> provideDensityUtilsProvider;

  /**
   * Built by DatabaseModule with no other providers, so its creation does not trigger any Context
   * or API provider.
   */
  private Provider<CourseRepository> provideCourseRepositoryProvider;

  private Provider<AdsManager> provideAdsManagerProvider;

  private Provider<SharedPrefs> provideSharedPrefsProvider;

  /**
   * Read only by the AnalyticEvents provider, so FirebaseAnalytics is not created until something
   * asks for AnalyticEvents.
   */
  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<AnalyticEvents> provideAnalyticEventsProvider;

  /**
   * All wiring happens in initialize; the builder passed in has already had its module fields
   * filled or defaulted by build().
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder with every module unset; builders are not shared between
   * components.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns all providers in dependency order: each factory's create receives the current value of
   * the provider fields it depends on, so a field must be assigned above every line that passes
   * it, or the factory would be handed null. No module method runs here; DoubleCheck defers every
   * module call to the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideNavigatorHolderProvider = DoubleCheck.provider(NavigationModule_ProvideNavigatorHolderFactory.create(builder.navigationModule));
    this.provideActivityReferenceHolderProvider = DoubleCheck.provider(BillingModule_ProvideActivityReferenceHolderFactory.create(builder.billingModule));
    // Context and Resources come first because most later providers are built on one of them.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    this.provideResourcesProvider = DoubleCheck.provider(AppModule_ProvideResourcesFactory.create(builder.appModule));
    // LocaleUtils is built from the Context provider and must exist before SharedPrefs, which
    // takes it as a dependency.
    this.provideLocaleUtilsProvider = DoubleCheck.provider(UtilsModule_ProvideLocaleUtilsFactory.create(builder.utilsModule, provideContextProvider));
    // SharedPrefs depends on both Context and LocaleUtils; since both are DoubleCheck providers,
    // the LocaleUtils seen here is the same instance injected into DialogLessonLanguages.
    this.provideSharedPrefsProvider = DoubleCheck.provider(UtilsModule_ProvideSharedPrefsFactory.create(builder.utilsModule, provideContextProvider, provideLocaleUtilsProvider));
    this.provideLanguageCodesProvider = DoubleCheck.provider(LocaleModule_ProvideLanguageCodesFactory.create(builder.localeModule, provideContextProvider));
    this.provideLanguageValuesProvider = DoubleCheck.provider(LocaleModule_ProvideLanguageValuesFactory.create(builder.localeModule, provideContextProvider));
    // Placed after both list providers because it takes them as inputs; the map is created once,
    // on its first get().
    this.provideLocaleValuesProvider = DoubleCheck.provider(LocaleModule_ProvideLocaleValuesFactory.create(builder.localeModule, provideLanguageCodesProvider, provideLanguageValuesProvider));
    this.providesCallAdapterFactoryProvider = DoubleCheck.provider(ApiModule_ProvidesCallAdapterFactoryFactory.create(builder.apiModule));
    // Gson must be assigned before the converter factory on the next line, which is built from it.
    this.providesGsonProvider = DoubleCheck.provider(ApiModule_ProvidesGsonFactory.create(builder.apiModule));
    this.providesConverterFactoryProvider = DoubleCheck.provider(ApiModule_ProvidesConverterFactoryFactory.create(builder.apiModule, providesGsonProvider));
    this.provideOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideOkHttpClientFactory.create(builder.apiModule));
    // The Sheets and YouTube APIs take the same three provider fields, so for example both share
    // the one OkHttpClient created on the first get() of either API.
    this.provideSheetsApiProvider = DoubleCheck.provider(ApiModule_ProvideSheetsApiFactory.create(builder.apiModule, providesCallAdapterFactoryProvider, providesConverterFactoryProvider, provideOkHttpClientProvider));
    this.provideYoutubeApiProvider = DoubleCheck.provider(ApiModule_ProvideYoutubeApiFactory.create(builder.apiModule, providesCallAdapterFactoryProvider, providesConverterFactoryProvider, provideOkHttpClientProvider));
    this.provideNetworkStateChangeInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideNetworkStateChangeInteractorFactory.create(builder.interactorModule));
    // The receiver's factory gets the interactor provider from the line above, so any interactor
    // it obtains is the same cached instance that injectApp hands to App.
    this.provideNetworkChangeReceiverProvider = DoubleCheck.provider(AppModule_ProvideNetworkChangeReceiverFactory.create(builder.appModule, provideNetworkStateChangeInteractorProvider));
    // Billing interactor has no inputs besides the module; the same instance reaches App,
    // SubscriptionActivity, SubscriptionDialogFragment and several lesson presenters.
    this.provideBillingInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideBillingInteractorFactory.create(builder.interactorModule));
    // ResourcesUtils and DensityUtils are both built from the Resources provider and are also
    // passed into LessonsComponentImpl's LessonsDifficultyUtils factory.
    this.provideResourcesUtilsProvider = DoubleCheck.provider(UtilsModule_ProvideResourcesUtilsFactory.create(builder.utilsModule, provideResourcesProvider));
    // Router comes from NavigationModule, independently of the NavigatorHolder provider assigned
    // at the top.
    this.provideRouterProvider = DoubleCheck.provider(NavigationModule_ProvideRouterFactory.create(builder.navigationModule));
    this.provideDensityUtilsProvider = DoubleCheck.provider(UtilsModule_ProvideDensityUtilsFactory.create(builder.utilsModule, provideResourcesProvider));
    this.provideCourseRepositoryProvider = DoubleCheck.provider(DatabaseModule_ProvideCourseRepositoryFactory.create(builder.databaseModule));
    // AdsManager needs Context; it is read only when a VideoExercisePresenter is injected, so it
    // is not created before that.
    this.provideAdsManagerProvider = DoubleCheck.provider(AdsModule_ProvideAdsManagerFactory.create(builder.adsModule, provideContextProvider));
    this.firebaseAnalyticsProvider = DoubleCheck.provider(AppModule_FirebaseAnalyticsFactory.create(builder.appModule, provideContextProvider));
    // Assigned after firebaseAnalyticsProvider because it wraps it; the first RateAppPresenter
    // injection is what creates both.
    this.provideAnalyticEventsProvider = DoubleCheck.provider(UtilsModule_ProvideAnalyticEventsFactory.create(builder.utilsModule, firebaseAnalyticsProvider));
  }

  /**
   * Every call returns a new builder, and every build() on it yields a new LessonsComponentImpl
   * with its own lesson caches but the same app-wide providers as this component.
   */
  @Override
  public LessonsComponent.Builder lessonsComponentBuilder() {
    return new LessonsComponentBuilder();
  }

  /**
   * Public entry point; the private helper returns the instance, but that return value is not used
   * here.
   */
  @Override
  public void inject(App application) {
    injectApp(application);
  }

  /**
   * Fills App's three members from app-wide providers; calling this on a second App object would
   * hand it the same receiver and interactors.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectNetworkChangeReceiver(instance, provideNetworkChangeReceiverProvider.get());
    App_MembersInjector.injectNetworkStateChangeInteractor(instance, provideNetworkStateChangeInteractorProvider.get());
    App_MembersInjector.injectBillingInteractor(instance, provideBillingInteractorProvider.get());
    return instance;
  }

  @Override
  public void inject(CourseRepository courseRepository) {
    injectCourseRepository(courseRepository);
  }

  /**
   * Supplies both remote APIs and the Context; the YouTube API reaches no other class through this
   * component.
   */
  private CourseRepository injectCourseRepository(CourseRepository instance) {
    CourseRepository_MembersInjector.injectApiService(instance, provideSheetsApiProvider.get());
    CourseRepository_MembersInjector.injectYoutubeApi(instance, provideYoutubeApiProvider.get());
    CourseRepository_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }

  @Override
  public void inject(NewMainActivity activity) {
    injectNewMainActivity(activity);
  }

  /**
   * Uses only ActivityBase's injector, so NewMainActivity receives exactly the NavigatorHolder and
   * ActivityBase reference holder that injectActivityBase sets, nothing of its own.
   */
  private NewMainActivity injectNewMainActivity(NewMainActivity instance) {
    ActivityBase_MembersInjector.injectNavigatorHolder(instance, provideNavigatorHolderProvider.get());
    ActivityBase_MembersInjector.injectActivityReferenceHolder(instance, provideActivityReferenceHolderProvider.get());
    return instance;
  }

  @Override
  public void inject(SubscriptionActivity subscriptionActivity) {
    injectSubscriptionActivity(subscriptionActivity);
  }

  /**
   * Only the billing interactor is set; it is the same object App and the game screens receive.
   */
  private SubscriptionActivity injectSubscriptionActivity(SubscriptionActivity instance) {
    SubscriptionActivity_MembersInjector.injectBillingInteractor(instance, provideBillingInteractorProvider.get());
    return instance;
  }

  @Override
  public void inject(DialogLessonLanguages dialogLessonLanguages) {
    injectDialogLessonLanguages(dialogLessonLanguages);
  }

  /**
   * SharedPrefs and LocaleUtils are both cached, and SharedPrefs was built from that same
   * LocaleUtils instance.
   */
  private DialogLessonLanguages injectDialogLessonLanguages(DialogLessonLanguages instance) {
    DialogLessonLanguages_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
    DialogLessonLanguages_MembersInjector.injectLocaleUtils(instance, provideLocaleUtilsProvider.get());
    return instance;
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  /**
   * The only reader of the locale map, so the first SettingsFragment injection triggers loading
   * both locale lists and building the map.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
    SettingsFragment_MembersInjector.injectLocales(instance, provideLocaleValuesProvider.get());
    return instance;
  }

  @Override
  public void inject(CoursesFragment coursesFragment) {
    injectCoursesFragment(coursesFragment);
  }

  /**
   * Sets the Context only; LessonsComponentImpl has its own helper with the same body, so both
   * paths give the fragment the same Context.
   */
  private CoursesFragment injectCoursesFragment(CoursesFragment instance) {
    CoursesFragment_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }

  /**
   * Target is the nested LessonImageLoader.LessonImageFetcher class, which has its own injector
   * class named after both outer and inner types.
   */
  @Override
  public void inject(LessonImageLoader.LessonImageFetcher lessonImageFetcher) {
    injectLessonImageFetcher(lessonImageFetcher);
  }

  /**
   * Hands the fetcher the app Context and Resources, both straight from AppModule providers.
   */
  private LessonImageLoader.LessonImageFetcher injectLessonImageFetcher(LessonImageLoader.LessonImageFetcher instance) {
    LessonImageLoader_LessonImageFetcher_MembersInjector.injectContext(instance, provideContextProvider.get());
    LessonImageLoader_LessonImageFetcher_MembersInjector.injectResources(instance, provideResourcesProvider.get());
    return instance;
  }

  @Override
  public void inject(LanguageDialog languageDialog) {
    injectLanguageDialog(languageDialog);
  }

  private LanguageDialog injectLanguageDialog(LanguageDialog instance) {
    LanguageDialog_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
    return instance;
  }

  @Override
  public void inject(ActivityBase activityBase) {
    injectActivityBase(activityBase);
  }

  /**
   * Sets the two ActivityBase members; the same NavigatorHolder object is shared by every activity
   * injected through either this method or injectNewMainActivity.
   */
  private ActivityBase injectActivityBase(ActivityBase instance) {
    ActivityBase_MembersInjector.injectNavigatorHolder(instance, provideNavigatorHolderProvider.get());
    ActivityBase_MembersInjector.injectActivityReferenceHolder(instance, provideActivityReferenceHolderProvider.get());
    return instance;
  }

  @Override
  public void inject(BillingException billingException) {
    injectBillingException(billingException);
  }

  /**
   * BillingException receives only the app Context through this component.
   */
  private BillingException injectBillingException(BillingException instance) {
    BillingException_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }

  @Override
  public void inject(EducationFromZeroAdapter educationFromZeroAdapter) {
    injectEducationFromZeroAdapter(educationFromZeroAdapter);
  }

  /**
   * Context and ResourcesUtils both come from app-wide caches; ResourcesUtils is built on the same
   * Resources used elsewhere.
   */
  private EducationFromZeroAdapter injectEducationFromZeroAdapter(
      EducationFromZeroAdapter instance) {
    EducationFromZeroAdapter_MembersInjector.injectContext(instance, provideContextProvider.get());
    EducationFromZeroAdapter_MembersInjector.injectResourcesUtils(instance, provideResourcesUtilsProvider.get());
    return instance;
  }

  @Override
  public void inject(AlertAdapter alertAdapter) {
    injectAlertAdapter(alertAdapter);
  }

  private AlertAdapter injectAlertAdapter(AlertAdapter instance) {
    AlertAdapter_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
    return instance;
  }

  @Override
  public void inject(AdditionalExerciseFragment additionalExerciseFragment) {
    injectAdditionalExerciseFragment(additionalExerciseFragment);
  }

  /**
   * Same body as the LessonsComponentImpl helper of this name; both read the outer providers, so
   * either path gives the fragment the same Router and SharedPrefs.
   */
  private AdditionalExerciseFragment injectAdditionalExerciseFragment(
      AdditionalExerciseFragment instance) {
    AdditionalExerciseFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
    AdditionalExerciseFragment_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
    return instance;
  }

  @Override
  public void inject(SubscriptionDialogFragment subscriptionDialogFragment) {
    injectSubscriptionDialogFragment(subscriptionDialogFragment);
  }

  private SubscriptionDialogFragment injectSubscriptionDialogFragment(
      SubscriptionDialogFragment instance) {
    SubscriptionDialogFragment_MembersInjector.injectBillingInteractor(instance, provideBillingInteractorProvider.get());
    return instance;
  }

  @Override
  public void inject(GameActivityPresenter gameActivityPresenter) {
    injectGameActivityPresenter(gameActivityPresenter);
  }

  /**
   * The game presenter receives only SharedPrefs here; the game activity itself is injected
   * through LessonsComponentImpl.
   */
  private GameActivityPresenter injectGameActivityPresenter(GameActivityPresenter instance) {
    GameActivityPresenter_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
    return instance;
  }

  @Override
  public void inject(BloggerRepository bloggerRepository) {
    injectBloggerRepository(bloggerRepository);
  }

  /**
   * The blogger repository receives only SharedPrefs; the blogger presenter is injected through
   * LessonsComponentImpl.
   */
  private BloggerRepository injectBloggerRepository(BloggerRepository instance) {
    BloggerRepository_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
    return instance;
  }

  /**
   * Collects module instances; every field stays null until its setter is called or build() fills
   * a default.
   */
  public static final class Builder {
    private AppModule appModule;

    private ApiModule apiModule;

    private NavigationModule navigationModule;

    private UtilsModule utilsModule;

    private DatabaseModule databaseModule;

    private LocaleModule localeModule;

    private BillingModule billingModule;

    private AdsModule adsModule;

    private InteractorModule interactorModule;

    /**
     * Private, so callers must go through DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Rejects null through Preconditions.checkNotNull, which throws a NullPointerException;
     * calling a setter twice keeps only the last module passed.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = Preconditions.checkNotNull(navigationModule);
      return this;
    }

    public Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder localeModule(LocaleModule localeModule) {
      this.localeModule = Preconditions.checkNotNull(localeModule);
      return this;
    }

    public Builder billingModule(BillingModule billingModule) {
      this.billingModule = Preconditions.checkNotNull(billingModule);
      return this;
    }

    public Builder adsModule(AdsModule adsModule) {
      this.adsModule = Preconditions.checkNotNull(adsModule);
      return this;
    }

    public Builder interactorModule(InteractorModule interactorModule) {
      this.interactorModule = Preconditions.checkNotNull(interactorModule);
      return this;
    }

    /**
     * Fills every unset module with a new default instance except AppModule, which has no default
     * and must be set by the caller.
     */
    public AppComponent build() {
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      // With no AppModule the build fails before any component exists, for example with the
      // message "ru.sollenix.vocaberry.view.mainnew.di.modules.AppModule must be set"; the
      // defaults filled just above are then left on the unused builder.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      if (localeModule == null) {
        this.localeModule = new LocaleModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (adsModule == null) {
        this.adsModule = new AdsModule();
      }
      // By this point every module field is non-null, which initialize relies on when it passes
      // them to the factories.
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Non-static inner class, so each builder and the component it builds stay bound to the
   * DaggerAppComponent that created them.
   */
  private final class LessonsComponentBuilder implements LessonsComponent.Builder {
    private LessonsModule lessonsModule;

    @Override
    public LessonsComponentBuilder lessonsModule(LessonsModule lessonsModule) {
      // Same null rule as the outer builder: a null module throws NullPointerException at once.
      this.lessonsModule = Preconditions.checkNotNull(lessonsModule);
      return this;
    }

    @Override
    public LessonsComponent build() {
      if (lessonsModule == null) {
        this.lessonsModule = new LessonsModule();
      }
      return new LessonsComponentImpl(this);
    }
  }

  /**
   * Lesson subcomponent: it adds three lesson providers of its own and reads every other
   * dependency from the enclosing component's fields, so app-wide objects such as Router and
   * SharedPrefs are shared across all LessonsComponentImpl instances.
   */
  private final class LessonsComponentImpl implements LessonsComponent {
    /**
     * These three caches belong to one LessonsComponentImpl; two built subcomponents each create
     * their own difficulties list, difficulty utils and progress interactor.
     */
    private Provider<List<LessonDifficulty>> provideLessonsDifficultiesProvider;

    private Provider<LessonsDifficultyUtils> provideLessonsDifficultyUtilsProvider;

    private Provider<LessonsProgressInteractor> provideLessonsProgressInteractorProvider;

    private LessonsComponentImpl(LessonsComponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LessonsComponentBuilder builder) {
      this.provideLessonsDifficultiesProvider = DoubleCheck.provider(LessonsModule_ProvideLessonsDifficultiesFactory.create(builder.lessonsModule));
      // Mixes scopes: the difficulties list is cached per subcomponent, while ResourcesUtils and
      // DensityUtils are the app-wide instances from the enclosing component.
      this.provideLessonsDifficultyUtilsProvider = DoubleCheck.provider(LessonsModule_ProvideLessonsDifficultyUtilsFactory.create(builder.lessonsModule, provideLessonsDifficultiesProvider, DaggerAppComponent.this.provideResourcesUtilsProvider, DaggerAppComponent.this.provideDensityUtilsProvider));
      // Progress interactor has no inputs besides the module; it is cached per subcomponent, not
      // app-wide.
      this.provideLessonsProgressInteractorProvider = DoubleCheck.provider(LessonsModule_ProvideLessonsProgressInteractorFactory.create(builder.lessonsModule));
    }

    @Override
    public void inject(NewLessonsPresenter newLessonsPresenter) {
      injectNewLessonsPresenter(newLessonsPresenter);
    }

    @Override
    public void inject(DifficultiesItemDecoration difficultiesItemDecoration) {
      injectDifficultiesItemDecoration(difficultiesItemDecoration);
    }

    @Override
    public void inject(LessonsPresenter lessonsPresenter) {
      injectLessonsPresenter(lessonsPresenter);
    }

    @Override
    public void inject(TopItemMarginDecoration topItemMarginDecoration) {
      injectTopItemMarginDecoration(topItemMarginDecoration);
    }

    @Override
    public void inject(LessonsFragment lessonsFragment) {
      injectLessonsFragment(lessonsFragment);
    }

    @Override
    public void inject(LessonPresenter lessonPresenter) {
      injectLessonPresenter(lessonPresenter);
    }

    @Override
    public void inject(LessonsDifficultiesAdapter lessonsDifficultiesAdapter) {
      injectLessonsDifficultiesAdapter(lessonsDifficultiesAdapter);
    }

    @Override
    public void inject(ExercisesAdapter exercisesAdapter) {
      injectExercisesAdapter(exercisesAdapter);
    }

    @Override
    public void inject(GameActivity gameActivity) {
      injectGameActivity(gameActivity);
    }

    @Override
    public void inject(GameResultActivity gameResultActivity) {
      injectGameResultActivity(gameResultActivity);
    }

    @Override
    public void inject(LessonYoutubePresenter lessonYoutubePresenter) {
      injectLessonYoutubePresenter(lessonYoutubePresenter);
    }

    @Override
    public void inject(VideoExercisePresenter videoExercisePresenter) {
      injectVideoExercisePresenter(videoExercisePresenter);
    }

    @Override
    public void inject(EducationPresenter educationPresenter) {
      injectEducationPresenter(educationPresenter);
    }

    @Override
    public void inject(RateAppPresenter rateAppPresenter) {
      injectRateAppPresenter(rateAppPresenter);
    }

    @Override
    public void inject(LessonsListHolder lessonsListHolder) {
      injectLessonsListHolder(lessonsListHolder);
    }

    @Override
    public void inject(TonalitySettingsDialog tonalitySettingsDialog) {
      injectTonalitySettingsDialog(tonalitySettingsDialog);
    }

    @Override
    public void inject(UserFragment userFragment) {
      injectUserFragment(userFragment);
    }

    @Override
    public void inject(VoiceActivityPresenter voiceActivityPresenter) {
      injectVoiceActivityPresenter(voiceActivityPresenter);
    }

    @Override
    public void inject(FragmentVoicePresenter fragmentVoicePresenter) {
      injectFragmentVoicePresenter(fragmentVoicePresenter);
    }

    @Override
    public void inject(FragmentVoicePlayerPresenter fragmentVoicePlayerPresenter) {
      injectFragmentVoicePlayerPresenter(fragmentVoicePlayerPresenter);
    }

    @Override
    public void inject(FragmentVoicePlayer fragmentVoicePlayer) {
      injectFragmentVoicePlayer(fragmentVoicePlayer);
    }

    @Override
    public void inject(VoiceHitsAdapter voiceHitsAdapter) {
      injectVoiceHitsAdapter(voiceHitsAdapter);
    }

    @Override
    public void inject(BottomSheetContainerPresenter bottomSheetContainerPresenter) {
      injectBottomSheetContainerPresenter(bottomSheetContainerPresenter);
    }

    @Override
    public void inject(ThanksToAdActivity thanksToAdActivity) {
      injectThanksToAdActivity(thanksToAdActivity);
    }

    @Override
    public void inject(MyProgressFragmentPresenter myProgressFragmentPresenter) {
      injectMyProgressFragmentPresenter(myProgressFragmentPresenter);
    }

    @Override
    public void inject(DateUtil dateUtil) {
      injectDateUtil(dateUtil);
    }

    /**
     * Resolves to this inner class's own injectCoursesFragment helper, which sets the same Context
     * as the outer one.
     */
    @Override
    public void inject(CoursesFragment coursesFragment) {
      injectCoursesFragment(coursesFragment);
    }

    @Override
    public void inject(EducationFromZeroPresenter educationFromZeroPresenter) {
      injectEducationFromZeroPresenter(educationFromZeroPresenter);
    }

    @Override
    public void inject(EducationFromZeroFragmentPresenter educationFromZeroFragmentPresenter) {
      injectEducationFromZeroFragmentPresenter(educationFromZeroFragmentPresenter);
    }

    @Override
    public void inject(ExerciseFromZeroPresenter exerciseFromZeroPresenter) {
      injectExerciseFromZeroPresenter(exerciseFromZeroPresenter);
    }

    @Override
    public void inject(ExerciseFromZeroAdapter exerciseFromZeroAdapter) {
      injectExerciseFromZeroAdapter(exerciseFromZeroAdapter);
    }

    @Override
    public void inject(DictionaryFragmentPresenter dictionaryFragmentPresenter) {
      injectDictionaryFragmentPresenter(dictionaryFragmentPresenter);
    }

    @Override
    public void inject(EducationFromZeroFragment educationFromZeroFragment) {
      injectEducationFromZeroFragment(educationFromZeroFragment);
    }

    @Override
    public void inject(SectionAdapter sectionAdapter) {
      injectSectionAdapter(sectionAdapter);
    }

    @Override
    public void inject(DictionaryAdapter dictionaryAdapter) {
      injectDictionaryAdapter(dictionaryAdapter);
    }

    @Override
    public void inject(AdditionalCoursesAdapter additionalCoursesAdapter) {
    }

    /**
     * Resolves to the inner helper of the same name; its body matches the outer one, so the result
     * is identical.
     */
    @Override
    public void inject(AdditionalExerciseFragment additionalExerciseFragment) {
      injectAdditionalExerciseFragment(additionalExerciseFragment);
    }

    /**
     * Inside this inner class, unqualified names such as provideRouterProvider and
     * provideSheetsApiProvider refer to the enclosing component's fields, since this class
     * declares no fields of those names.
     */
    private NewLessonsPresenter injectNewLessonsPresenter(NewLessonsPresenter instance) {
      NewLessonsPresenter_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      NewLessonsPresenter_MembersInjector.injectApi(instance, provideSheetsApiProvider.get());
      return instance;
    }

    private DifficultiesItemDecoration injectDifficultiesItemDecoration(
        DifficultiesItemDecoration instance) {
      DifficultiesItemDecoration_MembersInjector.injectResourcesUtils(instance, provideResourcesUtilsProvider.get());
      return instance;
    }

    /**
     * Combines scopes: the progress interactor is cached per LessonsComponentImpl, the other four
     * are app-wide. Two presenters injected through different subcomponents get distinct progress
     * interactors but the same Router and CourseRepository.
     */
    private LessonsPresenter injectLessonsPresenter(LessonsPresenter instance) {
      LessonsPresenter_MembersInjector.injectLessonsProgressInteractor(instance, provideLessonsProgressInteractorProvider.get());
      LessonsPresenter_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      LessonsPresenter_MembersInjector.injectCourseRepository(instance, provideCourseRepositoryProvider.get());
      LessonsPresenter_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      LessonsPresenter_MembersInjector.injectBillingInteractor(instance, provideBillingInteractorProvider.get());
      return instance;
    }

    private TopItemMarginDecoration injectTopItemMarginDecoration(
        TopItemMarginDecoration instance) {
      TopItemMarginDecoration_MembersInjector.injectResourcesUtils(instance, provideResourcesUtilsProvider.get());
      return instance;
    }

    private LessonsFragment injectLessonsFragment(LessonsFragment instance) {
      LessonsFragment_MembersInjector.injectResourcesUtils(instance, provideResourcesUtilsProvider.get());
      return instance;
    }

    /**
     * Same members as LessonsPresenter except the billing interactor.
     */
    private LessonPresenter injectLessonPresenter(LessonPresenter instance) {
      LessonPresenter_MembersInjector.injectLessonsProgressInteractor(instance, provideLessonsProgressInteractorProvider.get());
      LessonPresenter_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      LessonPresenter_MembersInjector.injectCourseRepository(instance, provideCourseRepositoryProvider.get());
      LessonPresenter_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      return instance;
    }

    /**
     * The difficulty utils come from this subcomponent's cache, so adapters injected through the
     * same LessonsComponentImpl share one instance, while ResourcesUtils is always the app-wide
     * one.
     */
    private LessonsDifficultiesAdapter injectLessonsDifficultiesAdapter(
        LessonsDifficultiesAdapter instance) {
      LessonsDifficultiesAdapter_MembersInjector.injectLessonsDifficultyUtils(instance, provideLessonsDifficultyUtilsProvider.get());
      LessonsDifficultiesAdapter_MembersInjector.injectResourcesUtils(instance, provideResourcesUtilsProvider.get());
      return instance;
    }

    private ExercisesAdapter injectExercisesAdapter(ExercisesAdapter instance) {
      ExercisesAdapter_MembersInjector.injectResourcesUtils(instance, provideResourcesUtilsProvider.get());
      return instance;
    }

    /**
     * The game activity receives the per-subcomponent progress interactor together with three
     * app-wide objects.
     */
    private GameActivity injectGameActivity(GameActivity instance) {
      GameActivity_MembersInjector.injectLessonsProgressInteractor(instance, provideLessonsProgressInteractorProvider.get());
      GameActivity_MembersInjector.injectBillingInteractor(instance, provideBillingInteractorProvider.get());
      GameActivity_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      GameActivity_MembersInjector.injectCourseRepository(instance, provideCourseRepositoryProvider.get());
      return instance;
    }

    /**
     * Only the progress interactor and SharedPrefs; for results to match the game screen, both
     * activities must be injected through the same LessonsComponentImpl, since the interactor is
     * cached per subcomponent.
     */
    private GameResultActivity injectGameResultActivity(GameResultActivity instance) {
      GameResultActivity_MembersInjector.injectLessonsProgressInteractor(instance, provideLessonsProgressInteractorProvider.get());
      GameResultActivity_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      return instance;
    }

    private LessonYoutubePresenter injectLessonYoutubePresenter(
        LessonYoutubePresenter instance) {
      LessonYoutubePresenter_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      return instance;
    }

    /**
     * The only method that reads provideAdsManagerProvider, so the AdsManager module method runs
     * no earlier than the first VideoExercisePresenter injection.
     */
    private VideoExercisePresenter injectVideoExercisePresenter(
        VideoExercisePresenter instance) {
      VideoExercisePresenter_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      VideoExercisePresenter_MembersInjector.injectCourseRepository(instance, provideCourseRepositoryProvider.get());
      VideoExercisePresenter_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      VideoExercisePresenter_MembersInjector.injectLessonsProgressInteractor(instance, provideLessonsProgressInteractorProvider.get());
      VideoExercisePresenter_MembersInjector.injectAdsManager(instance, provideAdsManagerProvider.get());
      return instance;
    }

    private EducationPresenter injectEducationPresenter(EducationPresenter instance) {
      EducationPresenter_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      EducationPresenter_MembersInjector.injectCourseRepository(instance, provideCourseRepositoryProvider.get());
      EducationPresenter_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      return instance;
    }

    /**
     * The only reader of provideAnalyticEventsProvider, so injecting the first RateAppPresenter is
     * what creates both FirebaseAnalytics and AnalyticEvents.
     */
    private RateAppPresenter injectRateAppPresenter(RateAppPresenter instance) {
      RateAppPresenter_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      RateAppPresenter_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      RateAppPresenter_MembersInjector.injectAnalyticEvents(instance, provideAnalyticEventsProvider.get());
      return instance;
    }

    /**
     * Course repository and SharedPrefs are both app-wide, so every LessonsListHolder sees the
     * same objects regardless of which subcomponent injected it.
     */
    private LessonsListHolder injectLessonsListHolder(LessonsListHolder instance) {
      LessonsListHolder_MembersInjector.injectCourseRepository(instance, provideCourseRepositoryProvider.get());
      LessonsListHolder_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      return instance;
    }

    private TonalitySettingsDialog injectTonalitySettingsDialog(
        TonalitySettingsDialog instance) {
      TonalitySettingsDialog_MembersInjector.injectCourseRepository(instance, provideCourseRepositoryProvider.get());
      TonalitySettingsDialog_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      return instance;
    }

    private UserFragment injectUserFragment(UserFragment instance) {
      UserFragment_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      return instance;
    }

    private VoiceActivityPresenter injectVoiceActivityPresenter(VoiceActivityPresenter instance) {
      VoiceActivityPresenter_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      return instance;
    }

    /**
     * Receives five members, the most of any voice class; all but the progress interactor are
     * app-wide.
     */
    private FragmentVoicePresenter injectFragmentVoicePresenter(
        FragmentVoicePresenter instance) {
      FragmentVoicePresenter_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      FragmentVoicePresenter_MembersInjector.injectBillingInteractor(instance, provideBillingInteractorProvider.get());
      FragmentVoicePresenter_MembersInjector.injectLessonsProgressInteractor(instance, provideLessonsProgressInteractorProvider.get());
      FragmentVoicePresenter_MembersInjector.injectCourseRepository(instance, provideCourseRepositoryProvider.get());
      FragmentVoicePresenter_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      return instance;
    }

    private FragmentVoicePlayerPresenter injectFragmentVoicePlayerPresenter(
        FragmentVoicePlayerPresenter instance) {
      FragmentVoicePlayerPresenter_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      FragmentVoicePlayerPresenter_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      return instance;
    }

    private FragmentVoicePlayer injectFragmentVoicePlayer(FragmentVoicePlayer instance) {
      FragmentVoicePlayer_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      return instance;
    }

    private VoiceHitsAdapter injectVoiceHitsAdapter(VoiceHitsAdapter instance) {
      VoiceHitsAdapter_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      return instance;
    }

    /**
     * Receives the app-wide billing interactor and the per-subcomponent progress interactor.
     */
    private BottomSheetContainerPresenter injectBottomSheetContainerPresenter(
        BottomSheetContainerPresenter instance) {
      BottomSheetContainerPresenter_MembersInjector.injectBillingInteractor(instance, provideBillingInteractorProvider.get());
      BottomSheetContainerPresenter_MembersInjector.injectLessonsProgressInteractor(instance, provideLessonsProgressInteractorProvider.get());
      return instance;
    }

    private ThanksToAdActivity injectThanksToAdActivity(ThanksToAdActivity instance) {
      ThanksToAdActivity_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      return instance;
    }

    /**
     * All four members are app-wide; none depends on which LessonsComponentImpl performs the
     * injection.
     */
    private MyProgressFragmentPresenter injectMyProgressFragmentPresenter(
        MyProgressFragmentPresenter instance) {
      MyProgressFragmentPresenter_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      MyProgressFragmentPresenter_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      MyProgressFragmentPresenter_MembersInjector.injectCourseRepository(instance, provideCourseRepositoryProvider.get());
      MyProgressFragmentPresenter_MembersInjector.injectBillingInteractor(instance, provideBillingInteractorProvider.get());
      return instance;
    }

    /**
     * DateUtil receives only SharedPrefs.
     */
    private DateUtil injectDateUtil(DateUtil instance) {
      DateUtil_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      return instance;
    }

    /**
     * Duplicate of the outer helper, kept in this class so that inject(CoursesFragment) here
     * resolves to a method of this class.
     */
    private CoursesFragment injectCoursesFragment(CoursesFragment instance) {
      CoursesFragment_MembersInjector.injectContext(instance, provideContextProvider.get());
      return instance;
    }

    private EducationFromZeroPresenter injectEducationFromZeroPresenter(
        EducationFromZeroPresenter instance) {
      EducationFromZeroPresenter_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      return instance;
    }

    /**
     * Billing and progress interactors, Router and course repository; only the progress interactor
     * is tied to this subcomponent.
     */
    private EducationFromZeroFragmentPresenter injectEducationFromZeroFragmentPresenter(
        EducationFromZeroFragmentPresenter instance) {
      EducationFromZeroFragmentPresenter_MembersInjector.injectBillingInteractor(instance, provideBillingInteractorProvider.get());
      EducationFromZeroFragmentPresenter_MembersInjector.injectLessonsProgressInteractor(instance, provideLessonsProgressInteractorProvider.get());
      EducationFromZeroFragmentPresenter_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      EducationFromZeroFragmentPresenter_MembersInjector.injectCourseRepository(instance, provideCourseRepositoryProvider.get());
      return instance;
    }

    private ExerciseFromZeroPresenter injectExerciseFromZeroPresenter(
        ExerciseFromZeroPresenter instance) {
      ExerciseFromZeroPresenter_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      ExerciseFromZeroPresenter_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      ExerciseFromZeroPresenter_MembersInjector.injectCourseRepository(instance, provideCourseRepositoryProvider.get());
      return instance;
    }

    private ExerciseFromZeroAdapter injectExerciseFromZeroAdapter(
        ExerciseFromZeroAdapter instance) {
      ExerciseFromZeroAdapter_MembersInjector.injectResourcesUtils(instance, provideResourcesUtilsProvider.get());
      return instance;
    }

    private DictionaryFragmentPresenter injectDictionaryFragmentPresenter(
        DictionaryFragmentPresenter instance) {
      DictionaryFragmentPresenter_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      DictionaryFragmentPresenter_MembersInjector.injectCourseRepository(instance, provideCourseRepositoryProvider.get());
      return instance;
    }

    private EducationFromZeroFragment injectEducationFromZeroFragment(
        EducationFromZeroFragment instance) {
      EducationFromZeroFragment_MembersInjector.injectResourcesUtils(instance, provideResourcesUtilsProvider.get());
      return instance;
    }

    /**
     * Uses only the per-subcomponent difficulty utils; reading it creates this subcomponent's
     * difficulties list on first use.
     */
    private SectionAdapter injectSectionAdapter(SectionAdapter instance) {
      SectionAdapter_MembersInjector.injectLessonsDifficultyUtils(instance, provideLessonsDifficultyUtilsProvider.get());
      return instance;
    }

    private DictionaryAdapter injectDictionaryAdapter(DictionaryAdapter instance) {
      DictionaryAdapter_MembersInjector.injectResourcesUtils(instance, provideResourcesUtilsProvider.get());
      return instance;
    }

    /**
     * Same members and sources as the outer injectAdditionalExerciseFragment.
     */
    private AdditionalExerciseFragment injectAdditionalExerciseFragment(
        AdditionalExerciseFragment instance) {
      AdditionalExerciseFragment_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      AdditionalExerciseFragment_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      return instance;
    }

    @Override
    public void inject(LanguagesSettingDialog languagesSettingDialog) {
      injectLanguagesSettingDialog(languagesSettingDialog);
    }

    @Override
    public void inject(BloggerLessonPresenter bloggerLessonPresenter) {
      injectBloggerLessonPresenter(bloggerLessonPresenter);
    }

    @Override
    public void inject(VoicePlayerActivity voicePlayerActivity) {
    }

    @Override
    public void inject(CourseFromZeroPresenter courseFromZeroPresenter) {
      injectCourseFromZeroPresenter(courseFromZeroPresenter);
    }

    /**
     * Course repository and SharedPrefs, both from the enclosing component.
     */
    private LanguagesSettingDialog injectLanguagesSettingDialog(LanguagesSettingDialog instance) {
      LanguagesSettingDialog_MembersInjector.injectCourseRepository(instance, provideCourseRepositoryProvider.get());
      LanguagesSettingDialog_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      return instance;
    }

    /**
     * Four members: SharedPrefs, Router and course repository are app-wide, the progress
     * interactor is per subcomponent.
     */
    private BloggerLessonPresenter injectBloggerLessonPresenter(BloggerLessonPresenter instance) {
      BloggerLessonPresenter_MembersInjector.injectSharedPrefs(instance, provideSharedPrefsProvider.get());
      BloggerLessonPresenter_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      BloggerLessonPresenter_MembersInjector.injectLessonsProgressInteractor(instance, provideLessonsProgressInteractorProvider.get());
      BloggerLessonPresenter_MembersInjector.injectCourseRepository(instance, provideCourseRepositoryProvider.get());
      return instance;
    }

    /**
     * Only the Router is set, the same object shared by every presenter here.
     */
    private CourseFromZeroPresenter injectCourseFromZeroPresenter(CourseFromZeroPresenter instance) {
      CourseFromZeroPresenter_MembersInjector.injectRouter(instance, provideRouterProvider.get());
      return instance;
    }
  }
}

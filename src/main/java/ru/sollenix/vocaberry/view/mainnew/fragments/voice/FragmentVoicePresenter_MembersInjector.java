/*
 * Implements Dagger's MembersInjector for FragmentVoicePresenter, with one Provider for each of
 * the presenter's five @Inject fields. injectMembers takes a value from each provider and assigns
 * it through the matching static inject method, which writes the presenter's package-private field
 * directly. FragmentVoicePresenter's constructor calls inject and relies on every field being set
 * before it subscribes to the interactors and reads billing, so nothing in this class may be
 * skipped or deferred.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.voice;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;
import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

public final class FragmentVoicePresenter_MembersInjector implements MembersInjector<FragmentVoicePresenter> {
  private final Provider<Router> routerProvider;

  private final Provider<BillingInteractor> billingInteractorProvider;

  private final Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  /**
   * Only stores the providers; no dependency is created until injectMembers calls get.
   */
  public FragmentVoicePresenter_MembersInjector(Provider<Router> routerProvider,
      Provider<BillingInteractor> billingInteractorProvider,
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.routerProvider = routerProvider;
    this.billingInteractorProvider = billingInteractorProvider;
    this.lessonsProgressInteractorProvider = lessonsProgressInteractorProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  /**
   * Static factory that builds the same injector from the five providers, in the same order as the
   * constructor.
   */
  public static MembersInjector<FragmentVoicePresenter> create(Provider<Router> routerProvider,
      Provider<BillingInteractor> billingInteractorProvider,
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new FragmentVoicePresenter_MembersInjector(routerProvider, billingInteractorProvider, lessonsProgressInteractorProvider, courseRepositoryProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(FragmentVoicePresenter instance) {
    // Fields are set in declaration order, and each get may return a shared or a new instance
    // depending on how the binding is scoped.
    injectRouter(instance, routerProvider.get());
    injectBillingInteractor(instance, billingInteractorProvider.get());
    injectLessonsProgressInteractor(instance, lessonsProgressInteractorProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * Each static setter writes a single field, so a component can set one dependency without
   * building an injector.
   */
  public static void injectRouter(FragmentVoicePresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectBillingInteractor(FragmentVoicePresenter instance,
      BillingInteractor billingInteractor) {
    instance.billingInteractor = billingInteractor;
  }

  public static void injectLessonsProgressInteractor(FragmentVoicePresenter instance,
      LessonsProgressInteractor lessonsProgressInteractor) {
    instance.lessonsProgressInteractor = lessonsProgressInteractor;
  }

  public static void injectCourseRepository(FragmentVoicePresenter instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }

  public static void injectSharedPrefs(FragmentVoicePresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}

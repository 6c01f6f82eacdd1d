/*
 * Fills LessonsPresenter's five injected fields from Dagger providers in a fixed order: progress
 * interactor, router, course repository, shared prefs, then billing interactor. injectMembers
 * takes a fresh value from each provider per call, and the static setters allow each field to be
 * assigned on its own. The presenter constructor depends on this having run, because it subscribes
 * to both interactors straight after injection. The billing field is not among those set here.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lessons;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;
import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

public final class LessonsPresenter_MembersInjector implements MembersInjector<LessonsPresenter> {
  private final Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider;

  private final Provider<Router> routerProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<BillingInteractor> billingInteractorProvider;

  /**
   * Keeps the providers without calling them; no value is fetched until injectMembers runs.
   */
  public LessonsPresenter_MembersInjector(
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<Router> routerProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<BillingInteractor> billingInteractorProvider) {
    this.lessonsProgressInteractorProvider = lessonsProgressInteractorProvider;
    this.routerProvider = routerProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.billingInteractorProvider = billingInteractorProvider;
  }

  /**
   * Static factory with the same argument order as the constructor. The order is lessons progress,
   * router, repository, prefs, billing, and swapping two providers of one type would not be caught
   * here.
   */
  public static MembersInjector<LessonsPresenter> create(
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<Router> routerProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<BillingInteractor> billingInteractorProvider) {
    return new LessonsPresenter_MembersInjector(lessonsProgressInteractorProvider, routerProvider, courseRepositoryProvider, sharedPrefsProvider, billingInteractorProvider);
  }

  @Override
  public void injectMembers(LessonsPresenter instance) {
    // Each get may return a new or a shared instance, depending on the provider's scope.
    injectLessonsProgressInteractor(instance, lessonsProgressInteractorProvider.get());
    injectRouter(instance, routerProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectBillingInteractor(instance, billingInteractorProvider.get());
  }

  public static void injectLessonsProgressInteractor(LessonsPresenter instance,
      LessonsProgressInteractor lessonsProgressInteractor) {
    // Writes the package-private field directly, which is why this class shares the presenter's
    // package.
    instance.lessonsProgressInteractor = lessonsProgressInteractor;
  }

  public static void injectRouter(LessonsPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectCourseRepository(LessonsPresenter instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }

  public static void injectSharedPrefs(LessonsPresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectBillingInteractor(LessonsPresenter instance,
      BillingInteractor billingInteractor) {
    instance.billingInteractor = billingInteractor;
  }
}

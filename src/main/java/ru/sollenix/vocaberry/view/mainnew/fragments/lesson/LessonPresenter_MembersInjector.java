/*
 * Fills the four @Inject fields of LessonPresenter from providers. injectMembers asks each
 * provider for a value and writes it through the matching static setter, in the order interactor,
 * router, repository, preferences. The static create and setters let other code build this
 * injector or set single fields. LessonPresenter's constructor needs lessonsProgressInteractor set
 * by the time it subscribes to it.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lesson;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

public final class LessonPresenter_MembersInjector implements MembersInjector<LessonPresenter> {
  /**
   * Providers are held instead of values, so each injectMembers call fetches values anew; whether
   * these are new or shared instances depends on how the providers are bound.
   */
  private final Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider;

  private final Provider<Router> routerProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public LessonPresenter_MembersInjector(
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<Router> routerProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.lessonsProgressInteractorProvider = lessonsProgressInteractorProvider;
    this.routerProvider = routerProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<LessonPresenter> create(
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<Router> routerProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new LessonPresenter_MembersInjector(lessonsProgressInteractorProvider, routerProvider, courseRepositoryProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(LessonPresenter instance) {
    injectLessonsProgressInteractor(instance, lessonsProgressInteractorProvider.get());
    injectRouter(instance, routerProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectLessonsProgressInteractor(LessonPresenter instance,
      LessonsProgressInteractor lessonsProgressInteractor) {
    instance.lessonsProgressInteractor = lessonsProgressInteractor;
  }

  public static void injectRouter(LessonPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectCourseRepository(LessonPresenter instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }

  public static void injectSharedPrefs(LessonPresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}

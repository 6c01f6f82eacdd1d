/*
 * Dagger members injector for the exercise presenter. injectMembers pulls a Router, SharedPrefs
 * and CourseRepository from their providers and writes each one into the presenter's fields
 * through the static inject methods. Each call asks the providers again, so whether instances are
 * shared depends on how those providers are bound.
 */
package ru.sollenix.vocaberry.view.mainnew.exercise_from_zero;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

public final class ExerciseFromZeroPresenter_MembersInjector implements MembersInjector<ExerciseFromZeroPresenter> {
  private final Provider<Router> routerProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  public ExerciseFromZeroPresenter_MembersInjector(Provider<Router> routerProvider,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<CourseRepository> courseRepositoryProvider) {
    this.routerProvider = routerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
  }

  public static MembersInjector<ExerciseFromZeroPresenter> create(
      Provider<Router> routerProvider, Provider<SharedPrefs> sharedPrefsProvider,
      Provider<CourseRepository> courseRepositoryProvider) {
    return new ExerciseFromZeroPresenter_MembersInjector(routerProvider, sharedPrefsProvider, courseRepositoryProvider);
  }

  @Override
  public void injectMembers(ExerciseFromZeroPresenter instance) {
    // Fields are assigned in the order router, prefs, repository. Until this returns, the
    // presenter's three fields are not set by this injector.
    injectRouter(instance, routerProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
  }

  /**
   * The static setters allow injection with an instance already in hand, without going through a
   * provider.
   */
  public static void injectRouter(ExerciseFromZeroPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectSharedPrefs(ExerciseFromZeroPresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectCourseRepository(ExerciseFromZeroPresenter instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }
}

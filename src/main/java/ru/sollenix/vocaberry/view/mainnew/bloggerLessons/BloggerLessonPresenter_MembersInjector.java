/*
 * Fills the four dependency fields of a BloggerLessonPresenter from providers. injectMembers sets
 * all four in one pass by calling get() on each provider, while the static inject methods each
 * assign a single field from a value the caller already holds. The fields are written directly, so
 * they must stay non-private and visible from this package.
 */
package ru.sollenix.vocaberry.view.mainnew.bloggerLessons;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

public final class BloggerLessonPresenter_MembersInjector
    implements MembersInjector<BloggerLessonPresenter> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<Router> routerProvider;

  private final Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  public BloggerLessonPresenter_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider,
      Provider<Router> routerProvider,
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<CourseRepository> courseRepositoryProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.routerProvider = routerProvider;
    this.lessonsProgressInteractorProvider = lessonsProgressInteractorProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
  }

  /**
   * Static factory that only forwards to the constructor; the four providers must be passed in the
   * same order the constructor takes them.
   */
  public static MembersInjector<BloggerLessonPresenter> create(
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<Router> routerProvider,
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<CourseRepository> courseRepositoryProvider) {
    return new BloggerLessonPresenter_MembersInjector(
        sharedPrefsProvider, routerProvider, lessonsProgressInteractorProvider, courseRepositoryProvider);
  }

  @Override
  public void injectMembers(BloggerLessonPresenter instance) {
    // Each get() runs at injection time, so whether the presenter shares an instance with other
    // objects depends on how that provider is scoped. The four assignments do not depend on each
    // other's order.
    instance.sharedPrefs = sharedPrefsProvider.get();
    instance.router = routerProvider.get();
    instance.lessonsProgressInteractor = lessonsProgressInteractorProvider.get();
    instance.courseRepository = courseRepositoryProvider.get();
  }

  /**
   * Sets this one field without touching the providers and leaves the other three fields as they
   * were.
   */
  public static void injectSharedPrefs(
      BloggerLessonPresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectRouter(BloggerLessonPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectLessonsProgressInteractor(
      BloggerLessonPresenter instance, LessonsProgressInteractor lessonsProgressInteractor) {
    instance.lessonsProgressInteractor = lessonsProgressInteractor;
  }

  public static void injectCourseRepository(
      BloggerLessonPresenter instance, CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }
}

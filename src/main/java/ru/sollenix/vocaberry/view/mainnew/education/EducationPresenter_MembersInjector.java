/*
 * Fills the router, course repository and SharedPrefs fields of an EducationPresenter that already
 * exists, taking each value from its own Provider. create only stores the three providers. Each
 * injectMembers call pulls one fresh value from every provider and passes it to the matching
 * static setter, which writes the package-visible field. The presenter's constructor asks the
 * lessons component to inject it, so these fields are set before onFirstViewAttach uses the
 * router.
 */
package ru.sollenix.vocaberry.view.mainnew.education;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

public final class EducationPresenter_MembersInjector implements MembersInjector<EducationPresenter> {
  private final Provider<Router> routerProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public EducationPresenter_MembersInjector(Provider<Router> routerProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.routerProvider = routerProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<EducationPresenter> create(Provider<Router> routerProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new EducationPresenter_MembersInjector(routerProvider, courseRepositoryProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(EducationPresenter instance) {
    // The order is router, repository, then prefs; none of the setters reads another field, so the
    // order does not change the result.
    injectRouter(instance, routerProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * Static, so a caller with a Router in hand can set the field without a provider; it writes the
   * value as given, null included.
   */
  public static void injectRouter(EducationPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectCourseRepository(EducationPresenter instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }

  public static void injectSharedPrefs(EducationPresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}

/*
 * Fills the router and course repository fields of a DictionaryFragmentPresenter that already
 * exists, taking each value from a Provider. create wraps the two providers. Each injectMembers
 * call asks both providers for a value and passes it to a static setter, which writes the
 * presenter's package-visible field directly. The static setters can also be called alone when the
 * values are already in hand, without going through the providers.
 */
package ru.sollenix.vocaberry.view.mainnew.dictionary;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.terrakok.cicerone.Router;

public final class DictionaryFragmentPresenter_MembersInjector implements MembersInjector<DictionaryFragmentPresenter> {
  private final Provider<Router> routerProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  public DictionaryFragmentPresenter_MembersInjector(Provider<Router> routerProvider,
      Provider<CourseRepository> courseRepositoryProvider) {
    this.routerProvider = routerProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
  }

  public static MembersInjector<DictionaryFragmentPresenter> create(
      Provider<Router> routerProvider, Provider<CourseRepository> courseRepositoryProvider) {
    return new DictionaryFragmentPresenter_MembersInjector(routerProvider, courseRepositoryProvider);
  }

  @Override
  public void injectMembers(DictionaryFragmentPresenter instance) {
    // The router is set before the repository, and get() runs again on every call, so whether two
    // presenters share one instance depends on the provider.
    injectRouter(instance, routerProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
  }

  public static void injectRouter(DictionaryFragmentPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectCourseRepository(DictionaryFragmentPresenter instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }
}

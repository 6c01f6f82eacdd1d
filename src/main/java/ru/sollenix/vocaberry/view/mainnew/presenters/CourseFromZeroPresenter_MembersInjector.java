/*
 * Dagger members injector for CourseFromZeroPresenter: injectMembers takes a Router from the
 * provider and assigns it through injectRouter to the presenter's package-visible router field.
 */
package ru.sollenix.vocaberry.view.mainnew.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class CourseFromZeroPresenter_MembersInjector implements MembersInjector<CourseFromZeroPresenter> {
  private final Provider<Router> routerProvider;

  public CourseFromZeroPresenter_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<CourseFromZeroPresenter> create(Provider<Router> routerProvider) {
    return new CourseFromZeroPresenter_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(CourseFromZeroPresenter instance) {
    // The provider is queried on every injection; its scoping decides whether the same Router
    // comes back.
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(CourseFromZeroPresenter instance, Router router) {
    instance.router = router;
  }
}

/*
 * Implements Dagger's MembersInjector for EducationFromZeroPresenter by assigning a Cicerone
 * Router from a Provider to its package-visible router field. injectMembers takes one Router per
 * call, and the static injectRouter sets the field without an injector instance. LessonsComponent
 * declares an inject method for this presenter.
 */
package ru.sollenix.vocaberry.view.mainnew.course_from_zero;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class EducationFromZeroPresenter_MembersInjector implements MembersInjector<EducationFromZeroPresenter> {
  private final Provider<Router> routerProvider;

  public EducationFromZeroPresenter_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<EducationFromZeroPresenter> create(Provider<Router> routerProvider) {
    return new EducationFromZeroPresenter_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(EducationFromZeroPresenter instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(EducationFromZeroPresenter instance, Router router) {
    instance.router = router;
  }
}

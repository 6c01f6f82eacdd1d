/*
 * Fills LessonYoutubePresenter's router field. injectMembers takes a Router from the provider on
 * every call and assigns it through injectRouter, which writes the field directly, so the field
 * has to stay non-private.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lesson_youtube;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class LessonYoutubePresenter_MembersInjector implements MembersInjector<LessonYoutubePresenter> {
  private final Provider<Router> routerProvider;

  public LessonYoutubePresenter_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<LessonYoutubePresenter> create(Provider<Router> routerProvider) {
    return new LessonYoutubePresenter_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(LessonYoutubePresenter instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(LessonYoutubePresenter instance, Router router) {
    instance.router = router;
  }
}

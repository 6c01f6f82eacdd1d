/*
 * Sets VoiceActivityPresenter's router field for Dagger: create wraps a Provider, injectMembers
 * asks that provider once per call, and injectRouter assigns the given Router straight into the
 * package-visible field, which is why this class shares the presenter's package.
 */
package ru.sollenix.vocaberry.view.mainnew.voice;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class VoiceActivityPresenter_MembersInjector implements MembersInjector<VoiceActivityPresenter> {
  private final Provider<Router> routerProvider;

  public VoiceActivityPresenter_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<VoiceActivityPresenter> create(Provider<Router> routerProvider) {
    return new VoiceActivityPresenter_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(VoiceActivityPresenter instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(VoiceActivityPresenter instance, Router router) {
    instance.router = router;
  }
}

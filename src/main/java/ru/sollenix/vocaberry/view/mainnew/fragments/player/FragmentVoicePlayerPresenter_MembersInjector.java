/*
 * Fills the presenter's router and sharedPrefs fields from two providers. injectMembers takes a
 * fresh get() from each provider when it is called, router first, then sharedPrefs. The static
 * helpers each assign one field and can be used on their own.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

public final class FragmentVoicePlayerPresenter_MembersInjector implements MembersInjector<FragmentVoicePlayerPresenter> {
  private final Provider<Router> routerProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public FragmentVoicePlayerPresenter_MembersInjector(Provider<Router> routerProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.routerProvider = routerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<FragmentVoicePlayerPresenter> create(
      Provider<Router> routerProvider, Provider<SharedPrefs> sharedPrefsProvider) {
    // Keeps the providers only; nothing is resolved until injectMembers runs.
    return new FragmentVoicePlayerPresenter_MembersInjector(routerProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(FragmentVoicePlayerPresenter instance) {
    injectRouter(instance, routerProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectRouter(FragmentVoicePlayerPresenter instance, Router router) {
    // Writes the field directly, which is why the presenter's injected fields cannot be private.
    instance.router = router;
  }

  public static void injectSharedPrefs(FragmentVoicePlayerPresenter instance,
      SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}

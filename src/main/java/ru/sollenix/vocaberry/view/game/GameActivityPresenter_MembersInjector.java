/*
 * Dagger members injector that fills GameActivityPresenter's sharedPrefs field from a provider.
 */
package ru.sollenix.vocaberry.view.game;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public final class GameActivityPresenter_MembersInjector implements MembersInjector<GameActivityPresenter> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public GameActivityPresenter_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<GameActivityPresenter> create(
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new GameActivityPresenter_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(GameActivityPresenter instance) {
    // Asks the provider for a value on each call, so whether SharedPrefs is shared is decided by
    // the provider, not here.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectSharedPrefs(GameActivityPresenter instance, SharedPrefs sharedPrefs) {
    // Direct field assignment requires sharedPrefs to be non-private and visible in this package.
    instance.sharedPrefs = sharedPrefs;
  }
}

/*
 * Dagger injector that sets the activity's sharedPrefs field from a provider; injectMembers
 * fetches the value and hands it to the static injectSharedPrefs, which can also be called on its
 * own.
 */
package ru.sollenix.vocaberry.view.game;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public final class ThanksToAdActivity_MembersInjector implements MembersInjector<ThanksToAdActivity> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public ThanksToAdActivity_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<ThanksToAdActivity> create(
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new ThanksToAdActivity_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(ThanksToAdActivity instance) {
    // A value is requested from the provider on every injection; whether repeated calls give the
    // same instance depends on the provider's scope.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectSharedPrefs(ThanksToAdActivity instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}

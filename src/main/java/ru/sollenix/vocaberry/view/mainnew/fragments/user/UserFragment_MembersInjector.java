/*
 * Implements Dagger's MembersInjector for UserFragment. injectMembers takes one SharedPrefs from
 * its provider and stores it in the fragment's package-private sharedPrefs field through
 * injectSharedPrefs. The static create and injectSharedPrefs methods let a component build the
 * injector or set the field directly.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public UserFragment_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<UserFragment> create(Provider<SharedPrefs> sharedPrefsProvider) {
    return new UserFragment_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(UserFragment instance) {
    // Provider.get runs on each injection, so the binding's scope decides whether fragments share
    // one SharedPrefs.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectSharedPrefs(UserFragment instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}

/*
 * Dagger members injector that writes a SharedPrefs into DateUtil's sharedPrefs field.
 * injectMembers pulls one instance from the provider per call. The static injectSharedPrefs
 * assigns a given value without needing an injector instance.
 */
package ru.sollenix.vocaberry.view.mainnew.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DateUtil_MembersInjector implements MembersInjector<DateUtil> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public DateUtil_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<DateUtil> create(Provider<SharedPrefs> sharedPrefsProvider) {
    return new DateUtil_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(DateUtil instance) {
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectSharedPrefs(DateUtil instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}

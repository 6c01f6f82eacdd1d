/*
 * Supplies AlertAdapter's sharedPrefs field through Dagger. injectMembers takes one SharedPrefs
 * from the provider and writes it straight into the package-visible field, so that field cannot be
 * private.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public final class AlertAdapter_MembersInjector implements MembersInjector<AlertAdapter> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public AlertAdapter_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<AlertAdapter> create(Provider<SharedPrefs> sharedPrefsProvider) {
    return new AlertAdapter_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(AlertAdapter instance) {
    // The provider is asked again on every call, so whether adapters share one instance depends on
    // its binding.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectSharedPrefs(AlertAdapter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}

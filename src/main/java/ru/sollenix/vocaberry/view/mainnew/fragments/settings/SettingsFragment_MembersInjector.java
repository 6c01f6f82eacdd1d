/*
 * Dagger MembersInjector for SettingsFragment. It holds providers for SharedPrefs and the locale
 * map, and injectMembers pulls one value from each and assigns the fragment's fields directly.
 * This works only because those fields are package-private and this class is in the same package.
 * The static inject methods let a single field be set without the providers.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.settings;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<Map<String, String>> localesProvider;

  public SettingsFragment_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider,
      Provider<Map<String, String>> localesProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.localesProvider = localesProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<Map<String, String>> localesProvider) {
    return new SettingsFragment_MembersInjector(sharedPrefsProvider, localesProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Each call to injectMembers asks the providers again, so scoping in the provider decides
    // whether the fragment gets a shared instance or a new one.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectLocales(instance, localesProvider.get());
  }

  public static void injectSharedPrefs(SettingsFragment instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectLocales(SettingsFragment instance, Map<String, String> locales) {
    instance.locales = locales;
  }
}

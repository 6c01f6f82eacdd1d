/*
 * Implements Dagger's MembersInjector for LanguageDialog. It keeps a SharedPrefs provider and, on
 * injectMembers, fetches a value from it and assigns the value to the dialog's package-visible
 * field.
 */
package ru.sollenix.vocaberry.view.mainnew.helpers;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public final class LanguageDialog_MembersInjector implements MembersInjector<LanguageDialog> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public LanguageDialog_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<LanguageDialog> create(
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new LanguageDialog_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(LanguageDialog instance) {
    // Calls the provider on each injection. Whether that returns a shared instance depends on the
    // provider's binding.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * A static method, so a component can assign the field without creating an injector.
   */
  public static void injectSharedPrefs(LanguageDialog instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}

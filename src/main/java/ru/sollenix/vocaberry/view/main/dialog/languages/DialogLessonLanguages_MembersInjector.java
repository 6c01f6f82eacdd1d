/*
 * Dagger members injector that fills the dialog's sharedPrefs and localeUtils fields from two
 * providers; DialogLessonLanguages reaches it through the app component's inject call in its
 * constructor. The static setters write the package-private fields directly, so those fields must
 * stay non-private.
 */
package ru.sollenix.vocaberry.view.main.dialog.languages;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.LocaleUtils;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public final class DialogLessonLanguages_MembersInjector implements MembersInjector<DialogLessonLanguages> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<LocaleUtils> localeUtilsProvider;

  public DialogLessonLanguages_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider,
      Provider<LocaleUtils> localeUtilsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  public static MembersInjector<DialogLessonLanguages> create(
      Provider<SharedPrefs> sharedPrefsProvider, Provider<LocaleUtils> localeUtilsProvider) {
    return new DialogLessonLanguages_MembersInjector(sharedPrefsProvider, localeUtilsProvider);
  }

  @Override
  public void injectMembers(DialogLessonLanguages instance) {
    // Each injection asks both providers again; whether that yields a shared or a fresh instance
    // is up to the provider.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectLocaleUtils(instance, localeUtilsProvider.get());
  }

  public static void injectSharedPrefs(DialogLessonLanguages instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectLocaleUtils(DialogLessonLanguages instance, LocaleUtils localeUtils) {
    instance.localeUtils = localeUtils;
  }
}

/*
 * Fills an AdditionalExerciseFragment's router and SharedPrefs fields from two providers.
 * injectMembers fetches both on each call, router first and then prefs, and assigns them directly
 * to the fragment's fields. Both fields must therefore be reachable from this package.
 */
package ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

public final class AdditionalExerciseFragment_MembersInjector
    implements MembersInjector<AdditionalExerciseFragment> {
  /**
   * Source of the navigation Router given to the fragment.
   */
  private final Provider<Router> routerProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public AdditionalExerciseFragment_MembersInjector(
      Provider<Router> routerProvider, Provider<SharedPrefs> sharedPrefsProvider) {
    this.routerProvider = routerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<AdditionalExerciseFragment> create(
      Provider<Router> routerProvider, Provider<SharedPrefs> sharedPrefsProvider) {
    return new AdditionalExerciseFragment_MembersInjector(routerProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(AdditionalExerciseFragment instance) {
    injectRouter(instance, routerProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * These static setters let each field be assigned on its own, without going through the
   * providers.
   */
  public static void injectRouter(AdditionalExerciseFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectSharedPrefs(
      AdditionalExerciseFragment instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}

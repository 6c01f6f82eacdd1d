/*
 * Dagger members injector for TonalitySettingsDialog. It holds one Provider per @Inject field and,
 * in injectMembers, fetches a value from each provider and assigns it directly to the field. These
 * direct assignments work only because courseRepository and sharedPrefs are package-private and
 * the target is in this package.
 */
package ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public final class TonalitySettingsDialog_MembersInjector implements MembersInjector<TonalitySettingsDialog> {
  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public TonalitySettingsDialog_MembersInjector(
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<TonalitySettingsDialog> create(
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new TonalitySettingsDialog_MembersInjector(courseRepositoryProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(TonalitySettingsDialog instance) {
    // Each call asks the providers again, so the providers' scoping decides whether instances are
    // shared between dialogs.
    injectCourseRepository(instance, courseRepositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectCourseRepository(TonalitySettingsDialog instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }

  public static void injectSharedPrefs(TonalitySettingsDialog instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}

package ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

/**
 * Fills the dialog's two injected fields from providers. injectMembers takes one value from each
 * provider per call and writes it into the dialog's package-visible fields. The static helpers
 * each do a single assignment and work without an injector instance.
 */
public final class LanguagesSettingDialog_MembersInjector implements MembersInjector<LanguagesSettingDialog> {
  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public LanguagesSettingDialog_MembersInjector(Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<LanguagesSettingDialog> create(
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new LanguagesSettingDialog_MembersInjector(courseRepositoryProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(LanguagesSettingDialog instance) {
    // Each get() may return a fresh or shared object depending on the binding's scope, so a second
    // injection can replace the earlier values.
    injectCourseRepository(instance, courseRepositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectCourseRepository(LanguagesSettingDialog instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }

  public static void injectSharedPrefs(LanguagesSettingDialog instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}

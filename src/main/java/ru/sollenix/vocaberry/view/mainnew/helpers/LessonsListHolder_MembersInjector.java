/*
 * Implements Dagger's MembersInjector for LessonsListHolder. It keeps providers for the repository
 * and the preferences and assigns one value from each to the holder's package-visible fields.
 */
package ru.sollenix.vocaberry.view.mainnew.helpers;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public final class LessonsListHolder_MembersInjector implements MembersInjector<LessonsListHolder> {
  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public LessonsListHolder_MembersInjector(Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<LessonsListHolder> create(
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new LessonsListHolder_MembersInjector(courseRepositoryProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(LessonsListHolder instance) {
    // The repository is assigned before the preferences. Each value is taken from its provider at
    // injection time.
    injectCourseRepository(instance, courseRepositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * These static setters let a component fill each field directly, without creating an injector.
   */
  public static void injectCourseRepository(LessonsListHolder instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }

  public static void injectSharedPrefs(LessonsListHolder instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}

/*
 * Assigns LessonsDifficultiesAdapter's two @Inject fields from providers. The constructor, or
 * create, keeps one provider per field. injectMembers asks each provider for a value once per call
 * and hands it to that field's static setter, which writes the package-private field directly. The
 * static setters also work alone when given a ready value.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.LessonsDifficultyUtils;
import ru.sollenix.vocaberry.view.mainnew.utils.ResourcesUtils;

public final class LessonsDifficultiesAdapter_MembersInjector implements MembersInjector<LessonsDifficultiesAdapter> {
  private final Provider<LessonsDifficultyUtils> lessonsDifficultyUtilsProvider;

  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  public LessonsDifficultiesAdapter_MembersInjector(
      Provider<LessonsDifficultyUtils> lessonsDifficultyUtilsProvider,
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    this.lessonsDifficultyUtilsProvider = lessonsDifficultyUtilsProvider;
    this.resourcesUtilsProvider = resourcesUtilsProvider;
  }

  public static MembersInjector<LessonsDifficultiesAdapter> create(
      Provider<LessonsDifficultyUtils> lessonsDifficultyUtilsProvider,
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    return new LessonsDifficultiesAdapter_MembersInjector(lessonsDifficultyUtilsProvider, resourcesUtilsProvider);
  }

  @Override
  public void injectMembers(LessonsDifficultiesAdapter instance) {
    // lessonsDifficultyUtils is assigned before resourcesUtils. Each get() runs on every
    // injectMembers call, so whether instances are shared depends on the provider.
    injectLessonsDifficultyUtils(instance, lessonsDifficultyUtilsProvider.get());
    injectResourcesUtils(instance, resourcesUtilsProvider.get());
  }

  public static void injectLessonsDifficultyUtils(LessonsDifficultiesAdapter instance,
      LessonsDifficultyUtils lessonsDifficultyUtils) {
    instance.lessonsDifficultyUtils = lessonsDifficultyUtils;
  }

  public static void injectResourcesUtils(LessonsDifficultiesAdapter instance,
      ResourcesUtils resourcesUtils) {
    instance.resourcesUtils = resourcesUtils;
  }
}

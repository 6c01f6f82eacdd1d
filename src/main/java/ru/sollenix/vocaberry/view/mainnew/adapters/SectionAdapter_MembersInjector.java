/*
 * Sets SectionAdapter's lessonsDifficultyUtils field from a provider. injectMembers takes one
 * value from the provider per call and passes it to the static injectLessonsDifficultyUtils, which
 * writes the field directly. That setter also works alone when given a ready value.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.LessonsDifficultyUtils;

public final class SectionAdapter_MembersInjector implements MembersInjector<SectionAdapter> {
  private final Provider<LessonsDifficultyUtils> lessonsDifficultyUtilsProvider;

  public SectionAdapter_MembersInjector(Provider<LessonsDifficultyUtils> lessonsDifficultyUtilsProvider) {
    this.lessonsDifficultyUtilsProvider = lessonsDifficultyUtilsProvider;
  }

  public static MembersInjector<SectionAdapter> create(
      Provider<LessonsDifficultyUtils> lessonsDifficultyUtilsProvider) {
    return new SectionAdapter_MembersInjector(lessonsDifficultyUtilsProvider);
  }

  @Override
  public void injectMembers(SectionAdapter instance) {
    injectLessonsDifficultyUtils(instance, lessonsDifficultyUtilsProvider.get());
  }

  public static void injectLessonsDifficultyUtils(SectionAdapter instance,
      LessonsDifficultyUtils lessonsDifficultyUtils) {
    instance.lessonsDifficultyUtils = lessonsDifficultyUtils;
  }
}

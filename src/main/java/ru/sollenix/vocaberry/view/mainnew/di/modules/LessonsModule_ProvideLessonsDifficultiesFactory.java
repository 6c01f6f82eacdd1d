/*
 * Supplies the lesson difficulty list by calling LessonsModule.provideLessonsDifficulties. get
 * goes through provideInstance to proxyProvideLessonsDifficulties, which rejects a null list. Each
 * call builds a new five-element list. Sharing one list within a lesson scope therefore depends on
 * the @LessonsScope binding, not on this factory.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import ru.sollenix.vocaberry.view.mainnew.models.LessonDifficulty;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LessonsModule_ProvideLessonsDifficultiesFactory implements Factory<List<LessonDifficulty>> {
  private final LessonsModule module;

  public LessonsModule_ProvideLessonsDifficultiesFactory(LessonsModule module) {
    this.module = module;
  }

  @Override
  public List<LessonDifficulty> get() {
    return provideInstance(module);
  }

  public static List<LessonDifficulty> provideInstance(LessonsModule module) {
    return proxyProvideLessonsDifficulties(module);
  }

  public static LessonsModule_ProvideLessonsDifficultiesFactory create(LessonsModule module) {
    return new LessonsModule_ProvideLessonsDifficultiesFactory(module);
  }

  public static List<LessonDifficulty> proxyProvideLessonsDifficulties(LessonsModule instance) {
    // If the module returns null instead of the list, a NullPointerException with this message is
    // thrown.
    return Preconditions.checkNotNull(instance.provideLessonsDifficulties(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

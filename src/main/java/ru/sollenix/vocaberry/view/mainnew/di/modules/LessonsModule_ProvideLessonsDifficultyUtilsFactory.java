/*
 * Builds a LessonsDifficultyUtils for injection by handing the lesson difficulty list, a
 * ResourcesUtils and a DensityUtils to LessonsModule.provideLessonsDifficultyUtils. Control runs
 * from get() to provideInstance, which pulls one value from each of the three providers, and then
 * to proxyProvideLessonsDifficultyUtils, which calls the module and rejects a null result. The
 * factory holds only the module and the providers and stores no result, so every get() asks the
 * module again.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.models.LessonDifficulty;
import ru.sollenix.vocaberry.view.mainnew.utils.DensityUtils;
import ru.sollenix.vocaberry.view.mainnew.utils.LessonsDifficultyUtils;
import ru.sollenix.vocaberry.view.mainnew.utils.ResourcesUtils;

public final class LessonsModule_ProvideLessonsDifficultyUtilsFactory implements Factory<LessonsDifficultyUtils> {
  private final LessonsModule module;

  private final Provider<List<LessonDifficulty>> lessonDifficultiesProvider;

  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  private final Provider<DensityUtils> densityUtilsProvider;

  public LessonsModule_ProvideLessonsDifficultyUtilsFactory(LessonsModule module,
      Provider<List<LessonDifficulty>> lessonDifficultiesProvider,
      Provider<ResourcesUtils> resourcesUtilsProvider,
      Provider<DensityUtils> densityUtilsProvider) {  
    this.module = module;
    this.lessonDifficultiesProvider = lessonDifficultiesProvider;
    this.resourcesUtilsProvider = resourcesUtilsProvider;
    this.densityUtilsProvider = densityUtilsProvider;
  }

  @Override 
  public LessonsDifficultyUtils get() {  
    // Passes the stored providers themselves rather than their values, so nothing is resolved
    // until provideInstance runs.
    return provideInstance(
        module,
        lessonDifficultiesProvider,
        resourcesUtilsProvider,
        densityUtilsProvider);
  }

  public static LessonsDifficultyUtils provideInstance(
      LessonsModule module,
      Provider<List<LessonDifficulty>> lessonDifficultiesProvider,
      Provider<ResourcesUtils> resourcesUtilsProvider,
      Provider<DensityUtils> densityUtilsProvider) {  
    // Each provider is read once per call, in argument order: difficulties first, then resources
    // utils, then density utils.
    return proxyProvideLessonsDifficultyUtils(
        module,
        lessonDifficultiesProvider.get(),
        resourcesUtilsProvider.get(),
        densityUtilsProvider.get());
  }

  /**
   * Only wraps the references; no provider is touched here, so creating the factory never triggers
   * building any dependency.
   */
  public static LessonsModule_ProvideLessonsDifficultyUtilsFactory create(
      LessonsModule module,
      Provider<List<LessonDifficulty>> lessonDifficultiesProvider,
      Provider<ResourcesUtils> resourcesUtilsProvider,
      Provider<DensityUtils> densityUtilsProvider) {  
    return new LessonsModule_ProvideLessonsDifficultyUtilsFactory(
        module,
        lessonDifficultiesProvider,
        resourcesUtilsProvider,
        densityUtilsProvider);
  }

  public static LessonsDifficultyUtils proxyProvideLessonsDifficultyUtils(
      LessonsModule instance,
      List<LessonDifficulty> lessonDifficulties,
      ResourcesUtils resourcesUtils,
      DensityUtils densityUtils) {  
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message, so callers never receive null.
    return Preconditions.checkNotNull(
        instance.provideLessonsDifficultyUtils(lessonDifficulties, resourcesUtils, densityUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

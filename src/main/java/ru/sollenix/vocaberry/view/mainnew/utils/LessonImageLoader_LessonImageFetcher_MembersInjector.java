/*
 * Dagger members injector that fills the context and resources fields of LessonImageFetcher from
 * two providers. injectMembers sets context first and then resources, calling each provider once
 * per call. The static inject methods write the package-visible fields directly, so they work
 * without an injector instance and need those fields to stay non-private.
 */
package ru.sollenix.vocaberry.view.mainnew.utils;

import android.content.Context;
import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LessonImageLoader_LessonImageFetcher_MembersInjector implements MembersInjector<LessonImageLoader.LessonImageFetcher> {
  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  public LessonImageLoader_LessonImageFetcher_MembersInjector(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider) {
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<LessonImageLoader.LessonImageFetcher> create(
      Provider<Context> contextProvider, Provider<Resources> resourcesProvider) {
    // Holds the providers only. Nothing is fetched until injectMembers runs.
    return new LessonImageLoader_LessonImageFetcher_MembersInjector(contextProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(LessonImageLoader.LessonImageFetcher instance) {
    injectContext(instance, contextProvider.get());
    injectResources(instance, resourcesProvider.get());
  }

  public static void injectContext(LessonImageLoader.LessonImageFetcher instance, Context context) {
    instance.context = context;
  }

  public static void injectResources(LessonImageLoader.LessonImageFetcher instance,
      Resources resources) {
    instance.resources = resources;
  }
}

/*
 * Dagger members injector that assigns a ResourcesUtils to the resourcesUtils field of
 * DifficultiesItemDecoration.
 */
package ru.sollenix.vocaberry.view.mainnew.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DifficultiesItemDecoration_MembersInjector implements MembersInjector<DifficultiesItemDecoration> {
  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  public DifficultiesItemDecoration_MembersInjector(
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    this.resourcesUtilsProvider = resourcesUtilsProvider;
  }

  public static MembersInjector<DifficultiesItemDecoration> create(
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    return new DifficultiesItemDecoration_MembersInjector(resourcesUtilsProvider);
  }

  @Override
  public void injectMembers(DifficultiesItemDecoration instance) {
    // Each call fetches from the provider again, so whether instances are shared depends on how
    // that provider is scoped.
    injectResourcesUtils(instance, resourcesUtilsProvider.get());
  }

  public static void injectResourcesUtils(DifficultiesItemDecoration instance,
      ResourcesUtils resourcesUtils) {
    // Static, so a known value can be injected directly. The field must stay non-private for this
    // assignment to compile from the same package.
    instance.resourcesUtils = resourcesUtils;
  }
}

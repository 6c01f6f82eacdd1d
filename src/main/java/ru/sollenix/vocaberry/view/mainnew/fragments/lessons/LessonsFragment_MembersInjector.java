/*
 * Sets the fragment's resourcesUtils field from a Dagger provider. injectMembers takes a fresh
 * value from the provider on each call, and the static setter lets a component assign the field
 * directly.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lessons;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.ResourcesUtils;

public final class LessonsFragment_MembersInjector implements MembersInjector<LessonsFragment> {
  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  public LessonsFragment_MembersInjector(Provider<ResourcesUtils> resourcesUtilsProvider) {
    this.resourcesUtilsProvider = resourcesUtilsProvider;
  }

  public static MembersInjector<LessonsFragment> create(
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    return new LessonsFragment_MembersInjector(resourcesUtilsProvider);
  }

  @Override
  public void injectMembers(LessonsFragment instance) {
    // Any scoping decides whether each call gets the same ResourcesUtils instance; that lives in
    // the provider, not here.
    injectResourcesUtils(instance, resourcesUtilsProvider.get());
  }

  public static void injectResourcesUtils(LessonsFragment instance, ResourcesUtils resourcesUtils) {
    instance.resourcesUtils = resourcesUtils;
  }
}

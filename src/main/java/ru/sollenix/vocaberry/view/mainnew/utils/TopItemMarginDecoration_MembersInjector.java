/*
 * Dagger members injector that sets the resourcesUtils field of a TopItemMarginDecoration from a
 * Provider. injectMembers asks the provider for a value on each call and passes it to the static
 * injectResourcesUtils, which can also be called directly with a ready value.
 */
package ru.sollenix.vocaberry.view.mainnew.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopItemMarginDecoration_MembersInjector implements MembersInjector<TopItemMarginDecoration> {
  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  public TopItemMarginDecoration_MembersInjector(
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    this.resourcesUtilsProvider = resourcesUtilsProvider;
  }

  public static MembersInjector<TopItemMarginDecoration> create(
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    return new TopItemMarginDecoration_MembersInjector(resourcesUtilsProvider);
  }

  @Override
  public void injectMembers(TopItemMarginDecoration instance) {
    injectResourcesUtils(instance, resourcesUtilsProvider.get());
  }

  public static void injectResourcesUtils(TopItemMarginDecoration instance,
      ResourcesUtils resourcesUtils) {
    instance.resourcesUtils = resourcesUtils;
  }
}

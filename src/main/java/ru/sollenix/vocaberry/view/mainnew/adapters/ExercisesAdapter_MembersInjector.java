/*
 * Supplies ExercisesAdapter's resourcesUtils field through Dagger. create and the constructor only
 * wrap the provider. injectMembers pulls one ResourcesUtils from it per call and passes it to the
 * static helper, which writes the package-visible field directly.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.ResourcesUtils;

public final class ExercisesAdapter_MembersInjector implements MembersInjector<ExercisesAdapter> {
  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  public ExercisesAdapter_MembersInjector(Provider<ResourcesUtils> resourcesUtilsProvider) {
    this.resourcesUtilsProvider = resourcesUtilsProvider;
  }

  public static MembersInjector<ExercisesAdapter> create(
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    return new ExercisesAdapter_MembersInjector(resourcesUtilsProvider);
  }

  @Override
  public void injectMembers(ExercisesAdapter instance) {
    injectResourcesUtils(instance, resourcesUtilsProvider.get());
  }

  public static void injectResourcesUtils(ExercisesAdapter instance, ResourcesUtils resourcesUtils) {
    // Overwrites any value the field held before, so repeated injection leaves the last one
    // supplied.
    instance.resourcesUtils = resourcesUtils;
  }
}

/*
 * Injects ExerciseFromZeroAdapter's single dependency, a ResourcesUtils, from the provider given
 * to create or the constructor. injectMembers takes a value from the provider on each call and
 * hands it to the static helper, which writes the package-visible field directly.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.ResourcesUtils;

public final class ExerciseFromZeroAdapter_MembersInjector implements MembersInjector<ExerciseFromZeroAdapter> {
  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  public ExerciseFromZeroAdapter_MembersInjector(
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    this.resourcesUtilsProvider = resourcesUtilsProvider;
  }

  public static MembersInjector<ExerciseFromZeroAdapter> create(
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    return new ExerciseFromZeroAdapter_MembersInjector(resourcesUtilsProvider);
  }

  @Override
  public void injectMembers(ExerciseFromZeroAdapter instance) {
    // The field is overwritten on every call.
    injectResourcesUtils(instance, resourcesUtilsProvider.get());
  }

  public static void injectResourcesUtils(ExerciseFromZeroAdapter instance,
      ResourcesUtils resourcesUtils) {
    instance.resourcesUtils = resourcesUtils;
  }
}

/*
 * Sets the ResourcesUtils field of an EducationFromZeroFragment that already exists, taking the
 * value from a single Provider. injectMembers calls get() on each run and passes the value to a
 * static setter that writes the field directly.
 */
package ru.sollenix.vocaberry.view.mainnew.education_from_zero;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.ResourcesUtils;

public final class EducationFromZeroFragment_MembersInjector implements MembersInjector<EducationFromZeroFragment> {
  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  public EducationFromZeroFragment_MembersInjector(
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    this.resourcesUtilsProvider = resourcesUtilsProvider;
  }

  public static MembersInjector<EducationFromZeroFragment> create(
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    return new EducationFromZeroFragment_MembersInjector(resourcesUtilsProvider);
  }

  @Override
  public void injectMembers(EducationFromZeroFragment instance) {
    // A new get() on each call, so injecting twice may replace the earlier value.
    injectResourcesUtils(instance, resourcesUtilsProvider.get());
  }

  public static void injectResourcesUtils(EducationFromZeroFragment instance,
      ResourcesUtils resourcesUtils) {
    instance.resourcesUtils = resourcesUtils;
  }
}

/*
 * Fills DictionaryAdapter's resourcesUtils field for Dagger. create and the constructor only wrap
 * a provider. injectMembers takes one ResourcesUtils from it per call and assigns it through the
 * static helper, which other code can also call with a value it already has.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.ResourcesUtils;

public final class DictionaryAdapter_MembersInjector implements MembersInjector<DictionaryAdapter> {
  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  public DictionaryAdapter_MembersInjector(Provider<ResourcesUtils> resourcesUtilsProvider) {
    this.resourcesUtilsProvider = resourcesUtilsProvider;
  }

  public static MembersInjector<DictionaryAdapter> create(
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    return new DictionaryAdapter_MembersInjector(resourcesUtilsProvider);
  }

  @Override
  public void injectMembers(DictionaryAdapter instance) {
    injectResourcesUtils(instance, resourcesUtilsProvider.get());
  }

  public static void injectResourcesUtils(DictionaryAdapter instance,
      ResourcesUtils resourcesUtils) {
    // This is a direct field write, so the field must stay non-private and in this package.
    instance.resourcesUtils = resourcesUtils;
  }
}

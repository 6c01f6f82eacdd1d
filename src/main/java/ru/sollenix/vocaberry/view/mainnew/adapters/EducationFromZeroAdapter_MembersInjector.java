/*
 * Sets the two injected fields of EducationFromZeroAdapter, a Context and a ResourcesUtils, each
 * drawn from its own provider. injectMembers fetches and assigns them one after the other, and the
 * static helpers let either field be set on its own with a ready value.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.ResourcesUtils;

public final class EducationFromZeroAdapter_MembersInjector implements MembersInjector<EducationFromZeroAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  public EducationFromZeroAdapter_MembersInjector(Provider<Context> contextProvider,
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    this.contextProvider = contextProvider;
    this.resourcesUtilsProvider = resourcesUtilsProvider;
  }

  public static MembersInjector<EducationFromZeroAdapter> create(Provider<Context> contextProvider,
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    return new EducationFromZeroAdapter_MembersInjector(contextProvider, resourcesUtilsProvider);
  }

  @Override
  public void injectMembers(EducationFromZeroAdapter instance) {
    // Context is assigned before ResourcesUtils, and each call rewrites both fields, replacing any
    // earlier values.
    injectContext(instance, contextProvider.get());
    injectResourcesUtils(instance, resourcesUtilsProvider.get());
  }

  public static void injectContext(EducationFromZeroAdapter instance, Context context) {
    // Package-level access on the field is what allows this assignment from outside the adapter.
    instance.context = context;
  }

  public static void injectResourcesUtils(EducationFromZeroAdapter instance,
      ResourcesUtils resourcesUtils) {
    instance.resourcesUtils = resourcesUtils;
  }
}

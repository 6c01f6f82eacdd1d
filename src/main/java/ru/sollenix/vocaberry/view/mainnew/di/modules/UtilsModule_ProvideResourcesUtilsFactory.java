/*
 * Supplies ResourcesUtils by resolving Resources from its provider and passing them to
 * UtilsModule.provideResourcesUtils. get() goes through provideInstance, which reads the provider
 * once per call, to the proxy method, which rejects a null result.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.ResourcesUtils;

public final class UtilsModule_ProvideResourcesUtilsFactory implements Factory<ResourcesUtils> {
  private final UtilsModule module;

  /**
   * Read lazily inside provideInstance, so Resources are not requested while the factory is being
   * built.
   */
  private final Provider<Resources> resourcesProvider;

  public UtilsModule_ProvideResourcesUtilsFactory(UtilsModule module,
      Provider<Resources> resourcesProvider) {  
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override 
  public ResourcesUtils get() {  
    return provideInstance(module, resourcesProvider);
  }

  public static ResourcesUtils provideInstance(UtilsModule module,
                                               Provider<Resources> resourcesProvider) {  
    return proxyProvideResourcesUtils(module, resourcesProvider.get());
  }

  public static UtilsModule_ProvideResourcesUtilsFactory create(UtilsModule module,
      Provider<Resources> resourcesProvider) {  
    // Keeps the references only; no dependency is resolved here.
    return new UtilsModule_ProvideResourcesUtilsFactory(module, resourcesProvider);
  }

  public static ResourcesUtils proxyProvideResourcesUtils(UtilsModule instance,
      Resources resources) {  
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideResourcesUtils(resources),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies DensityUtils by resolving Resources from its provider and passing them to
 * UtilsModule.provideDensityUtils. get() goes through provideInstance, which reads the provider
 * once per call, to the proxy method, which rejects a null result.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.DensityUtils;

public final class UtilsModule_ProvideDensityUtilsFactory implements Factory<DensityUtils> {
  private final UtilsModule module;

  /**
   * Read lazily inside provideInstance, so Resources are not requested while the factory is being
   * built.
   */
  private final Provider<Resources> resourcesProvider;

  public UtilsModule_ProvideDensityUtilsFactory(UtilsModule module,
      Provider<Resources> resourcesProvider) {  
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override 
  public DensityUtils get() {  
    return provideInstance(module, resourcesProvider);
  }

  public static DensityUtils provideInstance(UtilsModule module,
                                             Provider<Resources> resourcesProvider) {  
    return proxyProvideDensityUtils(module, resourcesProvider.get());
  }

  public static UtilsModule_ProvideDensityUtilsFactory create(UtilsModule module,
      Provider<Resources> resourcesProvider) {  
    // Keeps the references only; no dependency is resolved here.
    return new UtilsModule_ProvideDensityUtilsFactory(module, resourcesProvider);
  }

  public static DensityUtils proxyProvideDensityUtils(UtilsModule instance, Resources resources) {  
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideDensityUtils(resources),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

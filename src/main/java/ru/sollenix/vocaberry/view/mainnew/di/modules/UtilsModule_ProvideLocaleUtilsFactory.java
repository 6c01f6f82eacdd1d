/*
 * Supplies LocaleUtils by resolving a Context from its provider and passing it to
 * UtilsModule.provideLocaleUtils. get() goes through provideInstance, which reads the provider
 * once per call, to the proxy method, which rejects a null result.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.LocaleUtils;

public final class UtilsModule_ProvideLocaleUtilsFactory implements Factory<LocaleUtils> {
  private final UtilsModule module;

  /**
   * Read lazily inside provideInstance, so no Context is requested while the factory is being
   * built.
   */
  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideLocaleUtilsFactory(UtilsModule module,
      Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public LocaleUtils get() {  
    return provideInstance(module, contextProvider);
  }

  public static LocaleUtils provideInstance(UtilsModule module,
                                            Provider<Context> contextProvider) {  
    return proxyProvideLocaleUtils(module, contextProvider.get());
  }

  public static UtilsModule_ProvideLocaleUtilsFactory create(UtilsModule module,
      Provider<Context> contextProvider) {  
    return new UtilsModule_ProvideLocaleUtilsFactory(module, contextProvider);
  }

  public static LocaleUtils proxyProvideLocaleUtils(UtilsModule instance, Context context) {  
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideLocaleUtils(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

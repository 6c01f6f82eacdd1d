/*
 * Supplies SharedPrefs by resolving a Context and a LocaleUtils from two providers and passing
 * both to UtilsModule.provideSharedPrefs. get() goes through provideInstance, which reads each
 * provider once per call, to the proxy method, which rejects a null result. The factory stores no
 * instance, so each get() asks the module again.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.LocaleUtils;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public final class UtilsModule_ProvideSharedPrefsFactory implements Factory<SharedPrefs> {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the LocaleUtils that SharedPrefs is built with; it is resolved only when get() runs.
   */
  private final Provider<LocaleUtils> localeUtilsProvider;

  public UtilsModule_ProvideSharedPrefsFactory(UtilsModule module,
      Provider<Context> contextProvider,
      Provider<LocaleUtils> localeUtilsProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  @Override 
  public SharedPrefs get() {  
    return provideInstance(module, contextProvider, localeUtilsProvider);
  }

  public static SharedPrefs provideInstance(
      UtilsModule module,
      Provider<Context> contextProvider,
      Provider<LocaleUtils> localeUtilsProvider) {  
    // The Context is resolved before the LocaleUtils, matching the argument order of
    // provideSharedPrefs.
    return proxyProvideSharedPrefs(module, contextProvider.get(), localeUtilsProvider.get());
  }

  public static UtilsModule_ProvideSharedPrefsFactory create(
      UtilsModule module,
      Provider<Context> contextProvider,
      Provider<LocaleUtils> localeUtilsProvider) {  
    return new UtilsModule_ProvideSharedPrefsFactory(module, contextProvider, localeUtilsProvider);
  }

  public static SharedPrefs proxyProvideSharedPrefs(UtilsModule instance, Context context,
      LocaleUtils localeUtils) {  
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideSharedPrefs(context, localeUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

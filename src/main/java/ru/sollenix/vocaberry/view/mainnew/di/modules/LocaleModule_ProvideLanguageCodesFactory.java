/*
 * Supplies the LOCALE_ENTRY_VALUES list by taking a Context from its provider and passing it to
 * LocaleModule.provideLanguageCodes. get() delegates to provideInstance, which resolves the
 * Context once per call, and then to the proxy method, which rejects a null list.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class LocaleModule_ProvideLanguageCodesFactory implements Factory<List<String>> {
  private final LocaleModule module;

  private final Provider<Context> contextProvider;

  public LocaleModule_ProvideLanguageCodesFactory(LocaleModule module,
      Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public List<String> get() {  
    return provideInstance(module, contextProvider);
  }

  public static List<String> provideInstance(LocaleModule module,
                                             Provider<Context> contextProvider) {  
    return proxyProvideLanguageCodes(module, contextProvider.get());
  }

  /**
   * Keeps the references only; no Context is requested until get() runs.
   */
  public static LocaleModule_ProvideLanguageCodesFactory create(LocaleModule module,
      Provider<Context> contextProvider) {  
    return new LocaleModule_ProvideLanguageCodesFactory(module, contextProvider);
  }

  public static List<String> proxyProvideLanguageCodes(LocaleModule instance, Context context) {  
    // A null list raises NullPointerException with this message instead of reaching the injection
    // site.
    return Preconditions.checkNotNull(
        instance.provideLanguageCodes(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
